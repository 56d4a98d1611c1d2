package app.di2;

/**
 * What a view-model factory needs to build a view-model component: the application component and
 * the activity's retained component. The Hilt view-model factories (ActivityViewModelFactory,
 * FragmentFactoryProvider, an injected activity's default factory) make one per factory, and
 * HiltViewModelFactory builds an EVChargingViewModelScope over it for each view model.
 */
public final class ViewModelComponentBuilder {
  public final AppComponent applicationComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public ViewModelComponentBuilder(AppComponent applicationComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
