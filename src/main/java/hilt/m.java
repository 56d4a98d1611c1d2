package hilt;

import android.app.Service;

import app.di2.AppComponent;
import app.di2.AppSubcomponent;
import app.wash.api.ServiceLocator;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The component manager of a Hilt service (the car app service): its component is the car
 * subcomponent, built once, on first use, over the application's AppComponent. Services are
 * created and injected on the main thread, so no lock is taken.
 */
public final class m implements GeneratedComponentManager<Object> {
	public final Service service;
	public Object component;

	public m(Service service) {
		this.service = service;
	}

	@Override
	public final Object generatedComponent() {
		if (this.component == null) {
			AppComponent appComponent = ServiceLocator.getComponent();
			this.component = new AppSubcomponent(appComponent);
		}
		return this.component;
	}
}
