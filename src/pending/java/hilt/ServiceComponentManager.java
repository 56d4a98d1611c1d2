/*
 * Lazily builds a subcomponent for a car app service from the application component. Before
 * building, it passes pb_2.a the check that the service's Application is a
 * GeneratedComponentManager, together with a message and the application's class. The result is
 * cached in an unsynchronized field and returned on later calls.
 */
package hilt;

import android.app.Application;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.bindingadapters.EntryPointLocator;

import app.car.GeneratedCarAppService;

import app.di2.AppComponent;
import app.di2.AppSubcomponent;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ServiceComponentManager implements GeneratedComponentManager {
	public final GeneratedCarAppService service;
	public AppSubcomponent component;

	public ServiceComponentManager(GeneratedCarAppService service) {
		this.service = service;
	}

	@Override
	public final Object generatedComponent() {
		if (this.component == null) {
			Object[] args = new Object[1];
			Application app = this.service.getApplication();
			boolean attachedToHiltApp = app instanceof GeneratedComponentManager;
			// The application's class goes into a one-element array that fills the %s in the
			// message.
			args[0] = app.getClass();
			pb_2.a(attachedToHiltApp, "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s", args);
			// The application is the lookup target, so the subcomponent's parent is the
			// application-level component, not one tied to an activity.
			AndroidAutoSettingsViewModel entryPoint = (AndroidAutoSettingsViewModel) EntryPointLocator.getEntryPoint(app, AndroidAutoSettingsViewModel.class);
			AppComponent appComponent = ((AppComponent) entryPoint).component;
			this.component = new AppSubcomponent(appComponent);
		}

		return this.component;
	}
}
