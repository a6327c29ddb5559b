package com.velnevio.stsevents.host;

import com.velnevio.stsevents.standin.EventServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric, with the stand-in event server started outside the app's sandbox and every host the app names
 * pointed at it (EventServer.pointAppHostsHere) before the app is created.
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
}
