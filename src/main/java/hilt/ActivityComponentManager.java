/*
 * Lazily supplies the activity-retained component for one activity, creating it at most once per
 * manager. The component is read from a ComponentViewModel obtained through a ViewModelProvider
 * backed by HiltViewModelFactory. Because the provider returns the ViewModel already held in the
 * activity's store when there is one, the same component is handed back across recreations for as
 * long as that store keeps it; the factory only runs when no instance is stored yet.
 */
package hilt;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di2.ActivityRetainedComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityComponentManager implements GeneratedComponentManager {
	public final AppCompatActivity activity;
	public final AppCompatActivity hostActivity;
	public volatile ActivityRetainedComponent component;
	public final Object lock = new Object();

	public ActivityComponentManager(AppCompatActivity activity) {
		this.activity = activity;
		this.hostActivity = activity;
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field lets calls after the first skip the lock
		// entirely.
		if (this.component == null) {
			synchronized (this.lock) {
				if (this.component == null) {
					AppCompatActivity owner = this.activity;
					AppCompatActivity activity = this.hostActivity;
					HiltViewModelFactory factory = new HiltViewModelFactory(activity);
					ViewModelProvider viewModelProvider = new ViewModelProvider(owner, factory);

					ComponentViewModel componentViewModel = viewModelProvider.get(ComponentViewModel.class);
					this.component = componentViewModel.component;
				}
			}
		}
		return this.component;
	}
}
