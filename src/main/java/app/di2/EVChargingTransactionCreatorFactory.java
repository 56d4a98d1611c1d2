/*
 * Builds an EVChargingTransactionCreator for each session passed to create and takes every other
 * collaborator from the AppComponent reached through the parent SwitchingProvider. Nothing is
 * cached here. Each call reads the component again and asks its providers and factory methods
 * anew, so whether two creators share an object depends on how those providers are scoped.
 */
package app.di2;

import dk.brarono.okbilistkit.components.models.purchase.policy.EVChargingPolicyAuthorizationComponent;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_MobilePayOrderComponentFactory;

import app.errors.Marker;
import app.tracking2.EVChargingTracker;
import app.tracking2.PaymentAuthorizationTracker;

import torsaria.flowcomponents.ActivityLedgerComponentInterface;
import torsaria.flowcomponents.ev.progress.creator.EVTeldeTraCreatorProtocol;
import torsaria.flowcomponents.ev.transaction.creator.EVChargingTransactionCreator;
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent;

public final class EVChargingTransactionCreatorFactory implements EVChargingTransactionCreator.Factory {
  /**
   * Read on every create call rather than at construction, so its component must be set by the
   * first call.
   */
  public final SwitchingProvider parent;

  public EVChargingTransactionCreatorFactory(SwitchingProvider parent) {
    this.parent = parent;
  }

  @Override
  public final EVChargingTransactionCreator create(EVTeldeTraCreatorProtocol session) {
    AppComponent component = parent.component;
    EVChargingPolicyAuthorizationComponent policyAuthorizationComponent = component.provideChargingDependencies();
    ActivityLedgerComponentInterface activityLedger = component.activityLedgerComponentProvider.get();
    // Comes from a factory method on the component, unlike the provider lookups around it.
    EVChargingTracker tracker = component.createSharedVehicleComponent();
    Marker errorReporter = component.errorHandlerProvider.get();
    // Java evaluates these arguments left to right. So the mobile pay order component and the
    // start request component are obtained after the tracker above. The payment authorization
    // tracker is a new one with its defaults.
    return new EVChargingTransactionCreator(session, policyAuthorizationComponent, activityLedger, tracker, errorReporter, new PaymentAuthorizationTracker(), OKBilistModule_Companion_MobilePayOrderComponentFactory.mobilePayOrderComponent(component.mobilePayOrderComponentFactoryProvider.get()), component.createStartRequestComponent());
  }
}
