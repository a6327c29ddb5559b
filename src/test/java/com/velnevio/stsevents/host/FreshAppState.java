package com.velnevio.stsevents.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part before each test's application is made, as a fresh start of the app's process would be: the
 * stand-in event server is up with every host pointed at it, and the app's process-wide singletons that Robolectric
 * doesn't renew (the database helper and ORMLite's DAO cache, the default event bus, the application's cached rows)
 * are dropped, so no earlier test's database or screen is reached.
 */
public class FreshAppState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader app = Thread.currentThread().getContextClassLoader();
            ClassLoader.getSystemClassLoader().loadClass("com.velnevio.stsevents.standin.EventServer")
                    .getMethod("pointAppHostsHere").invoke(null);
            clear(app, "com.velnevio.mydefaultpname.database.EventDatabaseHelper", "instance");
            clear(app, "org.greenrobot.eventbus.EventBus", "defaultInstance");
            app.loadClass("com.j256.ormlite.dao.DaoManager").getMethod("clearCache").invoke(null);
            app.loadClass("com.velnevio.mydefaultpname.EventScribeApplication").getMethod("clearCachedInfo")
                    .invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(ClassLoader loader, String type, String field) throws ReflectiveOperationException {
        Field f = loader.loadClass(type).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
