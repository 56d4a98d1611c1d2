/*
 * Builds LocationMessagesStatusComponent objects for Dagger from three dependencies: the location
 * messages component, the location component and the lifecycle events observer. create() stores
 * the providers. get() reads them in field order, and newInstance() forwards the values, in that
 * order, to the LocationMessagesStatusComponent constructor.
 */
package dk.brarono.okbilistkit.components.models.location_messages.status;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesComponentInterface;

public final class LocationMessagesStatusComponent_Factory implements Provider<LocationMessagesStatusComponent> {
  private final Provider<LocationMessagesComponentInterface> locationMessagesComponentProvider;

  private final Provider<LocationComponentInterface> locationComponentProvider;

  /**
   * Supplies the lifecycle observer from the application lifecycle package. Its value becomes the
   * third constructor argument.
   */
  private final Provider<LifeCycleEventsObserverComponentInterface> lifeCycleEventsObserverComponentProvider;

  private LocationMessagesStatusComponent_Factory(
      Provider<LocationMessagesComponentInterface> locationMessagesComponentProvider,
      Provider<LocationComponentInterface> locationComponentProvider,
      Provider<LifeCycleEventsObserverComponentInterface> lifeCycleEventsObserverComponentProvider) {
    this.locationMessagesComponentProvider = locationMessagesComponentProvider;
    this.locationComponentProvider = locationComponentProvider;
    this.lifeCycleEventsObserverComponentProvider = lifeCycleEventsObserverComponentProvider;
  }

  @Override
  public LocationMessagesStatusComponent get() {
    // Arguments are evaluated left to right, so the messages provider is asked before the location
    // and lifecycle providers. An exception in one leaves the later providers unasked and builds
    // no component.
    return newInstance(
        locationMessagesComponentProvider.get(), locationComponentProvider.get(), lifeCycleEventsObserverComponentProvider.get());
  }

  /**
   * Stores the providers as given, without null checks. A null provider shows up only later, as a
   * NullPointerException in get().
   */
  public static LocationMessagesStatusComponent_Factory create(
      Provider<LocationMessagesComponentInterface>locationMessagesComponentProvider,
      Provider<LocationComponentInterface>locationComponentProvider,
      Provider<LifeCycleEventsObserverComponentInterface>lifeCycleEventsObserverComponentProvider) {
    return new LocationMessagesStatusComponent_Factory(locationMessagesComponentProvider, locationComponentProvider, lifeCycleEventsObserverComponentProvider);
  }

  public static LocationMessagesStatusComponent newInstance(
      LocationMessagesComponentInterface locationMessagesComponent,
      LocationComponentInterface locationComponent,
      LifeCycleEventsObserverComponentInterface lifeCycleEventsObserverComponent) {
    return new LocationMessagesStatusComponent(locationMessagesComponent, locationComponent, lifeCycleEventsObserverComponent);
  }
}
