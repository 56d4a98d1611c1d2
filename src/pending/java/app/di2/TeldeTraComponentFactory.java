package app.di2;

import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingReceiptRequestComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

import torsaria.definitions.ev.EVChargingTransaction;
import torsaria.flowcomponents.ActivityLedgerComponent;
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponent;
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraStatusComponentForEV2;
import torsaria.flowcomponents.ev2.transaction.progress.OKTeldeTraComponent;

import coroutines.AppCoroutineScopeProvider;

/**
 * Builds a new progress component per transaction.
 */
public final class TeldeTraComponentFactory implements OKTeldeTraComponent.Factory {
  public final SwitchingProvider parent;

  public TeldeTraComponentFactory(SwitchingProvider parent) {
    
    
    this.parent = parent;
  }

  /**
   * The stop-request component comes from a component method rather than a provider. The
   * quick-receipt component and its request component are created fresh on every call, around the
   * shared endpoint wrapper. Arguments follow the constructor's order.
   */
  @Override()
  public OKTeldeTraComponent create(EVChargingTransaction transaction) {
    return new OKTeldeTraComponent(transaction, (TeldeTraStatusComponentForEV2) parent.component.teldeTraStatusComponentForEV2$app_releaseProvider.get(), parent.component.eVChargingStopRequestComponent(), new EVTorriLorComponent(new EVChargingReceiptRequestComponent((EVEndpointWrapper) parent.component.eVEndpointWrapper$app_releaseProvider.get())), (AppCoroutineScopeProvider) parent.component.appCoroutineScopeProvider$app_releaseProvider.get(), (ActivityLedgerComponent) parent.component.activityLedgerComponent$app_releaseProvider.get());
  }
}
