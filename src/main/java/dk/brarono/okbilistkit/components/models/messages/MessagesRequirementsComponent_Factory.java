/*
 * Produces MessagesRequirementsComponent objects that depend only on a location component. On each
 * get() call that component is fetched from one stored e_2 source and passed through newInstance
 * to the constructor.
 */
package dk.brarono.okbilistkit.components.models.messages;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;

public final class MessagesRequirementsComponent_Factory implements e_2 {
  private final e_2 locationComponentProvider;

  private MessagesRequirementsComponent_Factory(e_2 locationComponentProvider) {
    this.locationComponentProvider = locationComponentProvider;
  }

  public static MessagesRequirementsComponent_Factory create(
      e_2 locationComponentProvider) {
    return new MessagesRequirementsComponent_Factory(locationComponentProvider);
  }

  public static MessagesRequirementsComponent newInstance(LocationComponentInterface locationComponent) {
    return new MessagesRequirementsComponent(locationComponent);
  }

  @Override
  public MessagesRequirementsComponent get() {
    // The source is queried again on every call, and its value must implement
    // LocationComponentInterface, otherwise the cast throws ClassCastException.
    return newInstance((LocationComponentInterface) locationComponentProvider.get());
  }
}
