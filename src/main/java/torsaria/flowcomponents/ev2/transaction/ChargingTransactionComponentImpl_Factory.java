/*
 * Builds ChargingTransactionComponentImpl objects from seven stored provider fields: policy
 * authorization, payment authorization objects, charging start, the activity ledger, resources,
 * the app coroutine scope and tracking. get reads each field, casts the result to the type the
 * constructor expects and forwards all seven to newInstance in the same order. Because the
 * constructor is private, the static create is the only way to build the factory from outside.
 */
package torsaria.flowcomponents.ev2.transaction;

import resources.ResourceProvider;

import dagger.internal.e_2;

import coroutines.AppCoroutineScopeProvider;

import torsaria.definitions.ev.EVChargingProduct;
import torsaria.flowcomponents.ActivityLedgerComponentInterface;
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol;
import torsaria.flowcomponents.ev2.start.ChargingStartComponent;
import torsaria.paymentauthorization.PaymentAuthObjectFactory;
import torsaria.policy.PolicyAuthorizationComponentInterface;

public final class ChargingTransactionComponentImpl_Factory implements e_2 {
  private final e_2 policyProvider;

  private final e_2 paymentAuthObjFactoryProvider;

  private final e_2 startCompProvider;

  private final e_2 activityLedgerProvider;

  private final e_2 resourceProvider;

  /**
   * Its value goes to the constructor as the AppCoroutineScopeProvider argument, sixth of seven.
   */
  private final e_2 appCoroutineScopeProvider;

  private final e_2 trackingProvider;

  private ChargingTransactionComponentImpl_Factory(
      e_2 policyProvider,
      e_2 paymentAuthObjFactoryProvider,
      e_2 startCompProvider,
      e_2 activityLedgerProvider,
      e_2 resourceProvider,
      e_2 appCoroutineScopeProvider,
      e_2 trackingProvider) {
    this.policyProvider = policyProvider;
    this.paymentAuthObjFactoryProvider = paymentAuthObjFactoryProvider;
    this.startCompProvider = startCompProvider;
    this.activityLedgerProvider = activityLedgerProvider;
    this.resourceProvider = resourceProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public ChargingTransactionComponentImpl get() {
    // Fields are read left to right, policy first and tracking last, once per call. Any result of
    // the wrong type throws ClassCastException before the constructor runs.
    return newInstance((PolicyAuthorizationComponentInterface) policyProvider.get(), (PaymentAuthObjectFactory) paymentAuthObjFactoryProvider.get(), (ChargingStartComponent) startCompProvider.get(), (ActivityLedgerComponentInterface) activityLedgerProvider.get(), (ResourceProvider) resourceProvider.get(), (AppCoroutineScopeProvider) appCoroutineScopeProvider.get(), (EVChargingTrackingProtocol) trackingProvider.get());
  }

  public static ChargingTransactionComponentImpl_Factory create(
      e_2 policyProvider,
      e_2 paymentAuthObjFactoryProvider,
      e_2 startCompProvider,
      e_2 activityLedgerProvider,
      e_2 resourceProvider,
      e_2 appCoroutineScopeProvider,
      e_2 trackingProvider) {
    return new ChargingTransactionComponentImpl_Factory(policyProvider, paymentAuthObjFactoryProvider, startCompProvider, activityLedgerProvider, resourceProvider, appCoroutineScopeProvider, trackingProvider);
  }

  /**
   * The parameter order here is the constructor's order, and create and get use the same order for
   * the providers, so reordering one of them means reordering all three.
   */
  public static ChargingTransactionComponentImpl newInstance(
      PolicyAuthorizationComponentInterface<EVChargingProduct> policyAuthorization,
      PaymentAuthObjectFactory paymentAuthObjectFactory, ChargingStartComponent startComponent,
      ActivityLedgerComponentInterface activityLedger, ResourceProvider resourceProvider,
      AppCoroutineScopeProvider appCoroutineScopeProvider, EVChargingTrackingProtocol tracking) {
    return new ChargingTransactionComponentImpl(policyAuthorization, paymentAuthObjectFactory, startComponent, activityLedger, resourceProvider, appCoroutineScopeProvider, tracking);
  }
}
