/*
 * Builds EVChargingActivityLedgerSubscriber around an ActivityLedgerComponentInterface. The single
 * e_2 field supplies that component on each get() call, and newInstance wraps it in a new
 * subscriber, so two get() calls give two subscribers.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.transaction;

import dagger.internal.e_2;

import torsaria.flowcomponents.ActivityLedgerComponentInterface;

public final class EVChargingActivityLedgerSubscriber_Factory implements e_2 {
  private final e_2 activityLedgerComponentProvider;

  private EVChargingActivityLedgerSubscriber_Factory(
      e_2 activityLedgerComponentProvider) {
    this.activityLedgerComponentProvider = activityLedgerComponentProvider;
  }

  @Override
  public EVChargingActivityLedgerSubscriber get() {
    // A value that is not an ActivityLedgerComponentInterface fails here with ClassCastException.
    return newInstance((ActivityLedgerComponentInterface) activityLedgerComponentProvider.get());
  }

  public static EVChargingActivityLedgerSubscriber_Factory create(
      e_2 activityLedgerComponentProvider) {
    return new EVChargingActivityLedgerSubscriber_Factory(activityLedgerComponentProvider);
  }

  public static EVChargingActivityLedgerSubscriber newInstance(
      ActivityLedgerComponentInterface activityLedgerComponent) {
    return new EVChargingActivityLedgerSubscriber(activityLedgerComponent);
  }
}
