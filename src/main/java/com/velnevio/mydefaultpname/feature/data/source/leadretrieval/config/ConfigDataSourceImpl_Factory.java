/*
 * A Dagger Factory with no dependencies, kept as one lazily created instance through the holder
 * class. The JVM initialises InstanceHolder on first use, and create returns that shared factory,
 * while each get still constructs a new ConfigDataSourceImpl.
 */
package com.velnevio.mydefaultpname.feature.data.source.leadretrieval.config;

import com.velnevio.mydefaultpname.data.source.leadretrieval.config.ConfigDataSourceImpl;

import dagger.internal.Factory;

public final class ConfigDataSourceImpl_Factory implements Factory {

    private static final class InstanceHolder {
        private static final ConfigDataSourceImpl_Factory INSTANCE = new ConfigDataSourceImpl_Factory();
    }

    public static ConfigDataSourceImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new ConfigDataSourceImpl();
    }
}
