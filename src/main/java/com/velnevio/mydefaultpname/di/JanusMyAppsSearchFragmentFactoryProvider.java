package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

/**
 * Supplies a new subcomponent factory bound to the app component.
 */
class JanusMyAppsSearchFragmentFactoryProvider implements Provider {
	final AppComponentImpl component;

	JanusMyAppsSearchFragmentFactoryProvider(AppComponentImpl component) {
		this.component = component;
	}

	@Override
	public Object get() {
		// Each call returns a fresh factory for the search fragment, and every factory shares the
		// same app component instance.
		return new AppComponentImpl.JanusMyAppsSearchFragmentInjectorFactory(component.appComponent, null);
	}
}
