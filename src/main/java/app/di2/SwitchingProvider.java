package app.di2;

import app.di.AppDependenciesImpl;
import app.di.ScopeProviderImpl;
import coroutines.AppCoroutineScopeProvider;
import coroutines.AppCoroutineScopeProviderImpl;
import dagger.internal.Provider;
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponent;
import dk.brarono.okbilistkit.components.models.onboarding.WidgetSelectedLinkTypeObserverComponent_Factory;
import dk.brarono.parkingkit.components.ParkingAgreementSuggestionShownMemoryCache_Factory;
import killswitch.ResourceStringProvider;

/**
 * Dagger switching provider of the application component: builds the binding selected by [id]
 * from the component's other bindings. Every get() builds a new object; the component wraps each
 * of these in DoubleCheck so that it makes the instance once and holds it.
 */
public final class SwitchingProvider<T> implements Provider<T> {
  public final AppComponent component;

  public final int id;

  public SwitchingProvider(AppComponent component, int id) {
    this.component = component;
    this.id = id;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    switch (id) {
      case 0:
        return (T) new AppCoroutineScopeProviderImpl();
      case 1:
        return (T) new ResourceStringProvider(component.applicationContext);
      case 2:
        return (T) ParkingAgreementSuggestionShownMemoryCache_Factory.newInstance();
      case 3:
        return (T) new ScopeProviderImpl();
      case 4:
        return (T) new AppDependenciesImpl((AppCoroutineScopeProvider) component.appCoroutineScopeProviderProvider.get());
      case 5:
        return (T) new LifeCycleEventsObserverComponent();
      case 200:
        return (T) WidgetSelectedLinkTypeObserverComponent_Factory.newInstance();
      default:
        throw new AssertionError(id);
    }
  }
}
