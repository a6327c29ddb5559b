/*
 * Static setters that fill injection fields directly. The apps fragment gets its config manager,
 * and JanusMyAppsSearchFragment gets its id store, config manager and app DAO. They depend on
 * those fields being reachable from this package.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.velnevio.mydefaultpname.janus.EventIdStore;
import com.velnevio.mydefaultpname.janus.JanusConfigManager;

public final class JanusFragmentInjector {
    public static void injectAppsConfigManager(JanusAppsFragment fragment, JanusConfigManager repository) {
        fragment.repository = repository;
    }

    public static void injectEventIdStore(JanusMyAppsSearchFragment jmasf, EventIdStore eventIdStore) {
        jmasf.eventIdDao = eventIdStore;
    }

    public static void injectSearchConfigManager(JanusMyAppsSearchFragment jmsaf, JanusConfigManager janusConfigManager) {
        jmsaf.janusJsonManager = janusConfigManager;
    }

    public static void injectAppDao(JanusMyAppsSearchFragment jmsaf, JanusAppDao janusAppDao) {
        jmsaf.appDao = janusAppDao;
    }
}
