package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;

/**
 * Hand-written member injection for the Janus screens' dependencies.
 */
public final class JanusFieldInjector {

  public static void injectAppDataDao(JanusQrScannerActivity activity, JanusAppDao appDataDao) {
    activity.appDataDao = appDataDao;
  }

  public static void injectFragmentConfig(JanusFindEventsFragment fragment, JanusConfigManager configManager) {
    fragment.repository = configManager;
  }

  public static void injectLoadActivityConfig(JanusLoadActivity activity, JanusConfigManager configManager) {
    activity.jsonProvider = configManager;
  }
}
