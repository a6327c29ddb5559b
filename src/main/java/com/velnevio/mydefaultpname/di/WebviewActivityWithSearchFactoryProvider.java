package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

/**
 * Supplies a new subcomponent factory bound to the app component.
 */
class WebviewActivityWithSearchFactoryProvider implements Provider {
	final AppComponentImpl component;

	WebviewActivityWithSearchFactoryProvider(AppComponentImpl component) {
		this.component = component;
	}

	@Override
	public Object get() {
		// Each call returns a fresh factory for the search variant, and every factory shares the
		// same app component instance.
		return new AppComponentImpl.WebviewActivityWithSearchInjectorFactory(component.appComponent, null);
	}
}
