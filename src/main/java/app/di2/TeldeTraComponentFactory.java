/*
 * Assisted factory for OKTeldeTraComponent, combining the caller's EVChargingTransaction with
 * collaborators from the application component behind the parent SwitchingProvider.
 */
package app.di2;

import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingReceiptRequestComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

import torsaria.definitions.ev.EVChargingTransaction;
import torsaria.flowcomponents.ActivityLedgerComponent;
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponent;
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraStatusComponentForEV2;
import torsaria.flowcomponents.ev2.transaction.progress.OKTeldeTraComponent;

import coroutines.AppCoroutineScopeProvider;

public final class TeldeTraComponentFactory implements OKTeldeTraComponent.Factory {
  public final SwitchingProvider parent;

  public TeldeTraComponentFactory(SwitchingProvider parent) {
    
    
    this.parent = parent;
  }

  @Override()
  public OKTeldeTraComponent create(EVChargingTransaction transaction) {
    // Unlike the roaming factory, the receipt chain here is an EVTorriLorComponent over a new
    // EVChargingReceiptRequestComponent over the endpoint wrapper. The ledger cast throws
    // ClassCastException if the bound object has another type.
    return new OKTeldeTraComponent(transaction, parent.component.teldeTraStatusComponentForEV2Provider.get(), parent.component.createStopRequestComponent(), new EVTorriLorComponent(new EVChargingReceiptRequestComponent(parent.component.evEndpointWrapperProvider.get())), parent.component.appCoroutineScopeProviderProvider.get(), (ActivityLedgerComponent) parent.component.activityLedgerComponentProvider.get());
  }
}
