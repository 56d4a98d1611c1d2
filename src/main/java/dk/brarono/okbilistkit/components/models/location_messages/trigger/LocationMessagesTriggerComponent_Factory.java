/*
 * Builds LocationMessagesTriggerComponent objects from two e_2 sources. create stores the sources,
 * and each get() call pulls one value from each, casts them to the status and state interfaces,
 * and hands both to newInstance. The constructor is private, so create is the only way to obtain a
 * factory from outside.
 */
package dk.brarono.okbilistkit.components.models.location_messages.trigger;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.StateComponentInterface;
import dk.brarono.okbilistkit.components.models.location_messages.status.LocationMessagesStatusComponentInterface;

public final class LocationMessagesTriggerComponent_Factory implements e_2 {
  private final e_2 locationMessagesStatusComponentProvider;

  private final e_2 stateComponentProvider;

  private LocationMessagesTriggerComponent_Factory(
      e_2 locationMessagesStatusComponentProvider,
      e_2 stateComponentProvider) {
    this.locationMessagesStatusComponentProvider = locationMessagesStatusComponentProvider;
    this.stateComponentProvider = stateComponentProvider;
  }

  public static LocationMessagesTriggerComponent_Factory create(
      e_2 locationMessagesStatusComponentProvider,
      e_2 stateComponentProvider) {
    return new LocationMessagesTriggerComponent_Factory(locationMessagesStatusComponentProvider, stateComponentProvider);
  }

  public static LocationMessagesTriggerComponent newInstance(
      LocationMessagesStatusComponentInterface locationMessagesStatusComponent,
      StateComponentInterface stateComponent) {
    return new LocationMessagesTriggerComponent(locationMessagesStatusComponent, stateComponent);
  }

  @Override
  public LocationMessagesTriggerComponent get() {
    // Arguments are evaluated left to right, so the status source is queried before the state
    // source. A value of the wrong type fails here with ClassCastException.
    return newInstance((LocationMessagesStatusComponentInterface) locationMessagesStatusComponentProvider.get(), (StateComponentInterface) stateComponentProvider.get());
  }
}
