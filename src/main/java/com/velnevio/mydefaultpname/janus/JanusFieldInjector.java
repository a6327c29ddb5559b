/*
 * Static setters that hand injected dependencies to package-visible fields: the app DAO to the QR
 * scanner activity, and the config manager to the find-events fragment and the load activity.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;

public final class JanusFieldInjector {

  public static void injectAppDao(JanusQrScannerActivity activity, JanusAppDao appDataDao) {
    activity.appDataDao = appDataDao;
  }

  public static void injectFragmentConfigManager(JanusFindEventsFragment fragment, JanusConfigManager configManager) {
    fragment.repository = configManager;
  }

  public static void injectActivityConfigManager(JanusLoadActivity activity, JanusConfigManager configManager) {
    activity.jsonProvider = configManager;
  }
}
