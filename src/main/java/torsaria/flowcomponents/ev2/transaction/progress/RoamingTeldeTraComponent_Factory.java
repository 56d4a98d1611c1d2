/*
 * Builds RoamingTeldeTraComponent objects for a given EVChargingTransaction plus five values
 * fetched from stored provider fields. get reads the status, stop-request, roaming receipt,
 * coroutine scope and activity ledger providers in that order. It casts each result and passes
 * everything to newInstance, which hands them to the constructor with the transaction first.
 * Because the constructor is private, create is the only way to build the factory.
 */
package torsaria.flowcomponents.ev2.transaction.progress;

import dagger.internal.e_2;

import coroutines.AppCoroutineScopeProvider;

import torsaria.definitions.ev.EVChargingTransaction;
import torsaria.flowcomponents.ActivityLedgerComponent;
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingTorriLorComponent;
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol;

/**
 * Same shape as OKTeldeTraComponent_Factory, except the quick receipt is an
 * EVRoamingTorriLorComponent. The transaction comes from the caller on each get.
 */
public final class RoamingTeldeTraComponent_Factory {
  private final e_2 progressStatusComponentProvider;

  private final e_2 stopRequestComponentProvider;

  /**
   * This field must yield an EVRoamingTorriLorComponent. Among the five fetched values, this cast
   * is the only one that differs from the OK factory.
   */
  private final e_2 torriLorComponentProvider;

  /**
   * get reads this once per call and passes it as the coroutineScope constructor argument, fifth
   * of six.
   */
  private final e_2 coroutineScopeProvider;

  private final e_2 activityLedgerProvider;

  private RoamingTeldeTraComponent_Factory(
      e_2 progressStatusComponentProvider,
      e_2 stopRequestComponentProvider,
      e_2 torriLorComponentProvider,
      e_2 coroutineScopeProvider,
      e_2 activityLedgerProvider) {
    this.progressStatusComponentProvider = progressStatusComponentProvider;
    this.stopRequestComponentProvider = stopRequestComponentProvider;
    this.torriLorComponentProvider = torriLorComponentProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.activityLedgerProvider = activityLedgerProvider;
  }

  public RoamingTeldeTraComponent get(EVChargingTransaction transaction) {
    // A null or wrong-typed provider result is not caught here. Null passes the cast unchanged to
    // the constructor, while a wrong type throws ClassCastException before construction.
    return newInstance(transaction, (TeldeTraStatusComponentForEV2) progressStatusComponentProvider.get(), (EVChargingStopRequestComponentProtocol) stopRequestComponentProvider.get(), (EVRoamingTorriLorComponent) torriLorComponentProvider.get(), (AppCoroutineScopeProvider) coroutineScopeProvider.get(), (ActivityLedgerComponent) activityLedgerProvider.get());
  }

  public static RoamingTeldeTraComponent_Factory create(
      e_2 progressStatusComponentProvider,
      e_2 stopRequestComponentProvider,
      e_2 torriLorComponentProvider,
      e_2 coroutineScopeProvider,
      e_2 activityLedgerProvider) {
    return new RoamingTeldeTraComponent_Factory(progressStatusComponentProvider, stopRequestComponentProvider, torriLorComponentProvider, coroutineScopeProvider, activityLedgerProvider);
  }

  /**
   * Order must match the RoamingTeldeTraComponent constructor; the coroutine scope is the
   * AppCoroutineScopeProvider.
   */
  public static RoamingTeldeTraComponent newInstance(EVChargingTransaction transaction,
      TeldeTraStatusComponentForEV2 progressStatusComponent,
      EVChargingStopRequestComponentProtocol stopRequestComponent,
      EVRoamingTorriLorComponent torriLorComponent, AppCoroutineScopeProvider coroutineScope,
      ActivityLedgerComponent activityLedgerComponent) {
    return new RoamingTeldeTraComponent(transaction, progressStatusComponent, stopRequestComponent, torriLorComponent, coroutineScope, activityLedgerComponent);
  }
}
