/*
 * Builds an AppParkingActivityLedgerSubscriber from one ActivityLedgerComponentInterface. get()
 * pulls that dependency from the stored provider on each call and passes it to newInstance, which
 * calls the subscriber's constructor. The factory itself can only be made through create().
 */
package dk.brarono.okbilistkit.components.parking;

import dagger.internal.e_2;

import torsaria.flowcomponents.ActivityLedgerComponentInterface;

public final class AppParkingActivityLedgerSubscriber_Factory implements e_2 {
  private final e_2 activityLedgerComponentProvider;

  private AppParkingActivityLedgerSubscriber_Factory(
      e_2 activityLedgerComponentProvider) {
    this.activityLedgerComponentProvider = activityLedgerComponentProvider;
  }

  @Override
  public AppParkingActivityLedgerSubscriber get() {
    // The provider result is cast. A value of any other type throws ClassCastException here.
    return newInstance((ActivityLedgerComponentInterface) activityLedgerComponentProvider.get());
  }

  public static AppParkingActivityLedgerSubscriber_Factory create(
      e_2 activityLedgerComponentProvider) {
    return new AppParkingActivityLedgerSubscriber_Factory(activityLedgerComponentProvider);
  }

  public static AppParkingActivityLedgerSubscriber newInstance(
      ActivityLedgerComponentInterface activityLedgerComponent) {
    return new AppParkingActivityLedgerSubscriber(activityLedgerComponent);
  }
}
