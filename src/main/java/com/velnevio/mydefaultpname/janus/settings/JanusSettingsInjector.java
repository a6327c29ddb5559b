/*
 * Sets the config manager on a settings fragment; it must run before the fragment's activity is
 * created.
 */
package com.velnevio.mydefaultpname.janus.settings;

import com.velnevio.mydefaultpname.janus.JanusConfigManager;

public final class JanusSettingsInjector {
  public static void injectConfigManager(JanusSettingsFragment fragment, JanusConfigManager repository) {
    fragment.janusRepository = repository;
  }
}
