/*
 * Robolectric calls onSetupApplicationState before each test's application is set up, and this
 * plugin resets through reflection the process-wide state that would otherwise carry over between
 * tests. The order matters. Earlier background threads are waited for before the database helper
 * is dropped. WorkManager's earlier instance is asked to cancel its work before its static fields
 * are nulled.
 */
package com.velnevio.stsevents.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part before each test's application is made, as a fresh start of the app's process would be: the
 * stand-in event server is up, as if started anew, with every host pointed at it (URLs sent as Android's connections
 * send them, AndroidUrlHandlers), and the app's process-wide singletons that Robolectric doesn't renew (the database
 * helper and ORMLite's DAO cache, the default event bus, the application's cached rows) are dropped, so no earlier
 * test's database or screen is reached; WorkManager starts afresh, its earlier work stopped.
 */
public class FreshAppState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            // App classes are looked up through the thread's context loader. The server and the
            // URL handlers go through the system loader, so every test reaches one shared copy.
            ClassLoader app = Thread.currentThread().getContextClassLoader();
            Object server = ClassLoader.getSystemClassLoader().loadClass("com.velnevio.stsevents.standin.EventServer")
                    .getMethod("pointAppHostsHere").invoke(null);
            server.getClass().getMethod("reset").invoke(server);
            ClassLoader.getSystemClassLoader().loadClass("com.velnevio.stsevents.host.AndroidUrlHandlers")
                    .getMethod("install").invoke(null);
            awaitEarlierAppWork();
            clear(app, "com.velnevio.mydefaultpname.database.EventDatabaseHelper", "instance");
            clear(app, "org.greenrobot.eventbus.EventBus", "defaultInstance");
            app.loadClass("com.j256.ormlite.dao.DaoManager").getMethod("clearCache").invoke(null);
            app.loadClass("com.velnevio.mydefaultpname.EventScribeApplication").getMethod("clearCachedInfo")
                    .invoke(null);
            // WorkManager keeps one instance, bound to the application it first saw: the earlier test's work is
            // stopped and the next getInstance sets WorkManager up on the new application, as a new process would.
            Class<?> work = app.loadClass("androidx.work.impl.WorkManagerImpl");
            Object earlier = work.getMethod("getInstance").invoke(null);
            if (earlier != null) work.getMethod("cancelAllWork").invoke(earlier);
            clear(app, "androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
            clear(app, "androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
        } catch (ReflectiveOperationException e) {
            // A missing class, method or field fails the setup at once, so no test runs on
            // leftover state.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the background threads that an earlier test left inside the app's code finish (2 s at most), so that
     * none of them reopens the database after it is dropped below and writes into the next test's rows.
     */
    private static void awaitEarlierAppWork() {
        long end = System.currentTimeMillis() + 2000;
        // Polls every 20 ms. An interrupt ends the wait early, and the reset goes on regardless.
        while (System.currentTimeMillis() < end && appWorkRunning()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean appWorkRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : t.getValue()) {
                // Any frame from the app's package counts, so a thread blocked inside a library
                // call made by app code also keeps the wait going.
                if (frame.getClassName().startsWith("com.velnevio.mydefaultpname.")) return true;
            }
        }
        return false;
    }

    private static void clear(ClassLoader loader, String type, String field) throws ReflectiveOperationException {
        Field f = loader.loadClass(type).getDeclaredField(field);
        f.setAccessible(true);
        // Passing null as the receiver works only for static fields, so only those can be cleared
        // this way.
        f.set(null, null);
    }
}
