/*
 * Builds WashProgressComponent from one held provider. Each get() call fetches the emergency-stop
 * dependency, casts it to its interface and passes it to a new component.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.wash;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderInterface;

public final class WashProgressComponent_Factory implements e_2 {
  private final e_2 washEmergencyStopProviderComponentProvider;

  private WashProgressComponent_Factory(
      e_2 washEmergencyStopProviderComponentProvider) {
    this.washEmergencyStopProviderComponentProvider = washEmergencyStopProviderComponentProvider;
  }

  @Override
  public WashProgressComponent get() {
    // The cast runs on every call, so a provider bound to the wrong type fails only when get() is
    // first used, with ClassCastException.
    return new WashProgressComponent((WashEmergencyStopProviderInterface) this.washEmergencyStopProviderComponentProvider.get());
  }

  public static WashProgressComponent_Factory create(
      e_2 washEmergencyStopProviderComponentProvider) {
    return new WashProgressComponent_Factory(washEmergencyStopProviderComponentProvider);
  }

  public static WashProgressComponent newInstance(
      WashEmergencyStopProviderInterface washEmergencyStopProviderInterface) {
    return new WashProgressComponent(washEmergencyStopProviderInterface);
  }
}
