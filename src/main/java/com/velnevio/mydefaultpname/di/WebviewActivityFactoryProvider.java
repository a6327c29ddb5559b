package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

/**
 * Supplies a new subcomponent factory bound to the app component.
 */
class WebviewActivityFactoryProvider implements Provider {
	final AppComponentImpl component;

	WebviewActivityFactoryProvider(AppComponentImpl component) {
		this.component = component;
	}

	@Override
	public Object get() {
		// Each call returns a fresh factory, and all of them share the same app component rather
		// than copies.
		return new AppComponentImpl.WebviewActivityInjectorFactory(component.appComponent, null);
	}
}
