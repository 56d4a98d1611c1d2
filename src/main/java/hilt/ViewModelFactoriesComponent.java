package hilt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di2.ActivityRetainedComponent;
import app.di2.AppComponent;
import app.di2.EVChargingViewModelScope;
import app.hilt.HiltViewModelFactory;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component as Hilt's own view-model factory (the one hiltViewModel() makes for a
 * navigation entry) builds it: the app's view-model scope over the view model's saved-state
 * handle, with the same view-model providers and assisted factories that the app's factory
 * (app.hilt.HiltViewModelFactory) hands out, keyed by class.
 */
public final class ViewModelFactoriesComponent implements GeneratedComponent, ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  public final EVChargingViewModelScope scope;

  public ViewModelFactoriesComponent(EVChargingViewModelScope scope) {
    this.scope = scope;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    return LazyClassKeyMap.of((Map<String, Provider<ViewModel>>) (Map) HiltViewModelFactory.viewModelProviders(scope));
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return LazyClassKeyMap.of(HiltViewModelFactory.assistedFactories(scope));
  }

  /**
   * Builds the component for one view model, over the application component and the activity's
   * retained component (an activity's component hands one to Hilt's factory).
   */
  public static final class Builder implements ViewModelComponentBuilder {
    public final AppComponent applicationComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public Builder(AppComponent applicationComponent, ActivityRetainedComponent activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public Builder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public Builder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
    }

    @Override
    public ViewModelComponent build() {
      return new ViewModelFactoriesComponent(
          new EVChargingViewModelScope(applicationComponent, activityRetainedComponent, savedStateHandle));
    }
  }
}
