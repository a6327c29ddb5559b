/*
 * Defines the singleton-scoped app component, an injector for the application class, with a nested
 * builder that takes the Application and then produces the component.
 */
package com.velnevio.mydefaultpname.di;

import android.app.Application;

import com.velnevio.mydefaultpname.EventScribeApplication;

import javax.inject.Singleton;

import dagger.android.AndroidInjector;

/**
 * The main app component
 */
@Singleton
public interface AppComponent extends AndroidInjector<EventScribeApplication> {
    /**
     * Builds {@link AppComponent}.
     */
    public interface AppComponentBuilder {
        /**
         * Supplies the Application instance; call this before build().
         */
        AppComponentBuilder application(Application app);

        AppComponent build();
    }
}
