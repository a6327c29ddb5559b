/*
 * A Dagger Factory with no dependencies, kept as one lazily created instance in the holder class
 * and returned by create. Each get call still builds a new GcmRegistrationStoreImpl.
 */
package com.velnevio.mydefaultpname.lead.di.mode;

import dagger.internal.Factory;

public final class GcmRegistrationStoreImpl_Factory implements Factory {

    private static final class InstanceHolder {
        private static final GcmRegistrationStoreImpl_Factory INSTANCE = new GcmRegistrationStoreImpl_Factory();
    }

    public static GcmRegistrationStoreImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new GcmRegistrationStoreImpl();
    }
}
