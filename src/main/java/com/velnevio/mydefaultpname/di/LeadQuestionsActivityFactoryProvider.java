package com.velnevio.mydefaultpname.di;

import javax.inject.Provider;

/**
 * Supplies a new subcomponent factory bound to the app component.
 */
class LeadQuestionsActivityFactoryProvider implements Provider {
	final AppComponentImpl component;

	LeadQuestionsActivityFactoryProvider(AppComponentImpl component) {
		this.component = component;
	}

	@Override
	public Object get() {
		// Each call returns a fresh factory, and every factory shares the same app component
		// rather than holding its own copy.
		return new AppComponentImpl.LeadQuestionsActivityInjectorFactory(component.appComponent, null);
	}
}
