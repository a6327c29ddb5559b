package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

/**
 * Supplies a new subcomponent factory bound to the app component.
 */
class LmsHomeActivityFactoryProvider implements Provider {
	final AppComponentImpl component;

	LmsHomeActivityFactoryProvider(AppComponentImpl component) {
		this.component = component;
	}

	@Override
	public Object get() {
		// Each call returns a fresh factory, and all of them share the same app component rather
		// than copies.
		return new AppComponentImpl.LmsHomeActivityInjectorFactory(component.appComponent, null);
	}
}
