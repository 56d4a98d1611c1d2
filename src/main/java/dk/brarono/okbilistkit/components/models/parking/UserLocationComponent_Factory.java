/*
 * Builds a new UserLocationComponent on each get, wrapping the LocationComponentInterface read
 * from the provider that create stores.
 */
package dk.brarono.okbilistkit.components.models.parking;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;

public final class UserLocationComponent_Factory implements Provider {

  private final Provider locationComponentProvider;

  private UserLocationComponent_Factory(Provider locationComponentProvider) {
    this.locationComponentProvider = locationComponentProvider;
  }

  public static UserLocationComponent_Factory create(Provider locationComponentProvider) {
    return new UserLocationComponent_Factory(locationComponentProvider);
  }

  public static UserLocationComponent newInstance(LocationComponentInterface locationComponent) {
    return new UserLocationComponent(locationComponent);
  }

  @Override
  public UserLocationComponent get() {
    // The cast throws ClassCastException if the provider yields anything other than a
    // LocationComponentInterface.
    return newInstance((LocationComponentInterface) locationComponentProvider.get());
  }
}
