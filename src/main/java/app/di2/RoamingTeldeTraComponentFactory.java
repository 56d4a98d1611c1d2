/*
 * Assisted factory for RoamingTeldeTraComponent: create takes an EVChargingTransaction and gathers
 * the status, stop-request, receipt, coroutine-scope and ledger collaborators from the application
 * component behind the parent SwitchingProvider. The receipt side is assembled here on each call,
 * with a station resolver over the EV charging protocol feeding an EVRoamingTorriLorComponent
 * together with the application context.
 */
package app.di2;

import android.content.Context;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStopRequestComponent;

import torsaria.definitions.ev.EVChargingTransaction;
import torsaria.flowcomponents.ActivityLedgerComponent;
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingTorriLorComponent;
import torsaria.flowcomponents.ev.receipt.roaming.station_resolver.AppEVRoamingStationResolver;
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraStatusComponentForEV2;
import torsaria.flowcomponents.ev2.transaction.progress.RoamingTeldeTraComponent;

import coroutines.AppCoroutineScopeProvider;

public final class RoamingTeldeTraComponentFactory implements RoamingTeldeTraComponent.Factory {
  public final SwitchingProvider parent;

  public RoamingTeldeTraComponentFactory(SwitchingProvider parent) {
    
    
    this.parent = parent;
  }

  @Override()
  public RoamingTeldeTraComponent create(EVChargingTransaction transaction) {
    AppComponent component = parent.component;
    TeldeTraStatusComponentForEV2 statusComponent = component.teldeTraStatusComponentForEV2Provider.get();
    // A method call on the component, not a provider lookup, so the stop-request component is
    // whatever createStopRequestComponent returns at each call.
    EVChargingStopRequestComponent stopRequestComponent = component.createStopRequestComponent();
    EVChargingComponentProtocol protocol = component.evChargingComponentProvider.get();
    AppEVRoamingStationResolver resolver = new AppEVRoamingStationResolver(protocol);
    Context context = component.applicationContext;
    EVRoamingTorriLorComponent receiptComponent = new EVRoamingTorriLorComponent(resolver, context);
    AppCoroutineScopeProvider scopeProvider = component.appCoroutineScopeProviderProvider.get();
    // If the bound object is not an ActivityLedgerComponent, this cast throws ClassCastException
    // and create fails before anything is returned.
    ActivityLedgerComponent ledgerComponent = (ActivityLedgerComponent) component.activityLedgerComponentProvider.get();
    return new RoamingTeldeTraComponent(transaction, statusComponent, stopRequestComponent, receiptComponent, scopeProvider, ledgerComponent);
  }
}
