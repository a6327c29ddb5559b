package com.velnevio.stsevents.host;

import com.velnevio.stsevents.standin.EventServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in event server started outside the app's sandbox and every host the app names
 * pointed at it (EventServer.pointAppHostsHere) before the app is created. The tests see that same server: the
 * sandbox leaves the stand-in's package to the JVM's own class loader.
 */
public class StandInRunner extends RobolectricTestRunner {
    public StandInRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            EventServer.pointAppHostsHere();
        } catch (java.io.IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.velnevio.stsevents.standin").build();
    }
}
