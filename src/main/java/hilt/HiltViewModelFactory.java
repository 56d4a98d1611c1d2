/*
 * Builds the ComponentViewModel that ActivityComponentManager requests: each create call wraps the
 * extras, fetches the application component through an application-level entry point, and wraps it
 * in a new activity-retained component.
 */
package hilt;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.EntryPointAccessors;

import app.di2.AppComponent;
import app.di2.ActivityRetainedComponent;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
	public final AppCompatActivity activity;

	public HiltViewModelFactory(AppCompatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final ViewModel create(Class modelClass, CreationExtras extras) {
		CreationExtrasHolder extrasHolder = new CreationExtrasHolder(extras);
		AutomaticCameraLabel applicationViewModel = EntryPointAccessors.fromApplication(
				activity,
				AutomaticCameraLabel.class
		);
		AppComponent component = ((AppComponent) applicationViewModel).component;
		ActivityRetainedComponent activityRetained = new ActivityRetainedComponent(
				component
		);
		return new ComponentViewModel(activityRetained, extrasHolder);
	}
}
