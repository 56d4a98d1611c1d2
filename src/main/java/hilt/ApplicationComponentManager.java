/*
 * Builds the application component on first request by calling the factory's createComponent, and
 * returns that same instance on every later call.
 */
package hilt;

import app.di2.AppComponent;

import listeners.CompoundListener;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ApplicationComponentManager implements GeneratedComponentManager {
	public final CompoundListener componentFactory;
	/**
	 * Volatile, so a component assigned under the lock is visible to threads that read it without
	 * taking the lock.
	 */
	public volatile AppComponent component;
	public final Object lock = new Object();

	public ApplicationComponentManager(CompoundListener componentFactory) {
		this.componentFactory = componentFactory;
	}

	@Override
	public final Object generatedComponent() {
		if (component == null) {
			synchronized(this.lock) {
				if (this.component == null) {
					this.component = this.componentFactory.createComponent();
				}
			}
		}

		return this.component;
	}
}
