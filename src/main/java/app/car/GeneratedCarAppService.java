/*
 * Lazily builds the service's dependency component and injects two fields into the concrete
 * service before the framework's onCreate runs. The component manager is created at most once,
 * through double-checked locking on lock, and the field is volatile so other threads see a fully
 * built manager. Injection casts this to OkCarAppService, so only that subclass can use this base.
 */
package app.car;

import androidx.car.app.CarAppService;

import app.di2.AppSubcomponent;

import dk.ok.carappservice.OkCarAppService;

import kotlinx.coroutines.CoroutineScope;

import hilt.m;

import dagger.hilt.internal.GeneratedComponentManager;

@SuppressWarnings({"SamePackagePathPattern", "ComplexNullCondition"})
public abstract class GeneratedCarAppService extends CarAppService implements GeneratedComponentManager {
	public final Object lock = new Object();
	public boolean injected = false;
	public volatile m componentManager;

	@Override
	public final Object generatedComponent() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new m(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	@Override
	public final void onCreate() {
		// The flag keeps a repeated onCreate from injecting a second time.
		if (!this.injected) {
			this.injected = true;
			ComponentHolder holder = (ComponentHolder) generatedComponent();
			OkCarAppService service = (OkCarAppService) this;
			AppSubcomponent component = (AppSubcomponent) holder;
			service.applicationScope = (CoroutineScope) component.provider17.get();
			service.injectedDependency = component.switchingProvider1;
		}
		// Fields are set first so that code run by the superclass's onCreate already sees them.
		super.onCreate();
	}
}
