package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

/**
 * Supplies a new subcomponent factory bound to the app component.
 */
class JanusMyAppsFragmentFactoryProvider implements Provider {
	final AppComponentImpl component;

	JanusMyAppsFragmentFactoryProvider(AppComponentImpl component) {
		this.component = component;
	}

	@Override
	public Object get() {
		// Each call returns a fresh factory, and every factory shares the same app component
		// rather than holding its own copy.
		return new AppComponentImpl.JanusAppsFragmentInjectorFactory(component.appComponent, null);
	}
}
