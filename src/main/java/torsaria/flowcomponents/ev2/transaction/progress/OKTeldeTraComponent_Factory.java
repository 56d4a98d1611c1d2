/*
 * Builds OKTeldeTraComponent objects for a given EVChargingTransaction, combining it with five
 * values fetched from stored provider fields: a TeldeTraStatusComponentForEV2, a stop-request
 * component, an EVTorriLorComponent, an AppCoroutineScopeProvider and an ActivityLedgerComponent.
 * get does the fetching and casting. newInstance calls the constructor with the transaction first
 * and the remaining five in field order.
 */
package torsaria.flowcomponents.ev2.transaction.progress;

import dagger.internal.e_2;

import coroutines.AppCoroutineScopeProvider;

import torsaria.definitions.ev.EVChargingTransaction;
import torsaria.flowcomponents.ActivityLedgerComponent;
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponent;
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol;

/**
 * get needs an EVChargingTransaction from the caller, so one instance serves many transactions.
 * Callers reach it through OKTeldeTraComponent_Factory_Impl.
 */
public final class OKTeldeTraComponent_Factory {
  private final e_2 progressStatusComponentProvider;

  private final e_2 stopRequestComponentProvider;

  /**
   * Its result is cast to EVTorriLorComponent, the non-roaming receipt type.
   * RoamingTeldeTraComponent_Factory casts its own to EVRoamingTorriLorComponent instead.
   */
  private final e_2 torriLorComponentProvider;

  private final e_2 coroutineScopeProvider;

  private final e_2 activityLedgerProvider;

  /**
   * The constructor is private, so instances come only from create, which passes the providers
   * through in the same order.
   */
  private OKTeldeTraComponent_Factory(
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

  public OKTeldeTraComponent get(EVChargingTransaction transaction) {
    // Each call fetches all five provider values again, in field order, after the transaction
    // argument. A wrong-typed result throws ClassCastException, and no component is built.
    return newInstance(transaction, (TeldeTraStatusComponentForEV2) progressStatusComponentProvider.get(), (EVChargingStopRequestComponentProtocol) stopRequestComponentProvider.get(), (EVTorriLorComponent) torriLorComponentProvider.get(), (AppCoroutineScopeProvider) coroutineScopeProvider.get(), (ActivityLedgerComponent) activityLedgerProvider.get());
  }

  public static OKTeldeTraComponent_Factory create(
      e_2 progressStatusComponentProvider,
      e_2 stopRequestComponentProvider,
      e_2 torriLorComponentProvider,
      e_2 coroutineScopeProvider,
      e_2 activityLedgerProvider) {
    return new OKTeldeTraComponent_Factory(progressStatusComponentProvider, stopRequestComponentProvider, torriLorComponentProvider, coroutineScopeProvider, activityLedgerProvider);
  }

  /**
   * The sixth argument is an AppCoroutineScopeProvider, handed to the component as coroutineScope.
   * Order must match the OKTeldeTraComponent constructor.
   */
  public static OKTeldeTraComponent newInstance(EVChargingTransaction transaction,
      TeldeTraStatusComponentForEV2 progressStatusComponent,
      EVChargingStopRequestComponentProtocol stopRequestComponent,
      EVTorriLorComponent torriLorComponent, AppCoroutineScopeProvider coroutineScope,
      ActivityLedgerComponent activityLedgerComponent) {
    return new OKTeldeTraComponent(transaction, progressStatusComponent, stopRequestComponent, torriLorComponent, coroutineScope, activityLedgerComponent);
  }
}
