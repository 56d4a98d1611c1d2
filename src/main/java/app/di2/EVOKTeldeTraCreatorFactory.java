/*
 * Creates an EVOKTeldeTraCreator from the caller's session and error reporter, plus collaborators
 * drawn from the parent's AppComponent on each call.
 */
package app.di2;

import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingReceiptRequestComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;

import app.errors.Marker;
import evcharging.sessions.EVChargingSessionsComponent;

import shape.dk.okbil.pages.find.ev_charging.status.AppEVTeldeTraStatusComponent;

import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol;
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponent;
import torsaria.flowcomponents.ev.transaction.creator.EVOKTeldeTraCreator;

public final class EVOKTeldeTraCreatorFactory implements EVOKTeldeTraCreator.Factory {
  public final SwitchingProvider parent;

  public EVOKTeldeTraCreatorFactory(SwitchingProvider parent) {
    this.parent = parent;
  }

  @Override
  public final EVOKTeldeTraCreator create(EVTeldeTraProviderProtocol session,
      Marker errorReporter) {
    AppComponent component = parent.component;
    // Both wrappers are new on each call. The status component wraps the sessions provider's
    // object, and the receipt component wraps a fresh receipt request built over the endpoint
    // wrapper. The stop request and the tracker come from component factory methods, called left
    // to right.
    return new EVOKTeldeTraCreator(session, errorReporter,
        new AppEVTeldeTraStatusComponent(component.evChargingSessionsComponentProvider.get()), component.createStopRequestComponent(), new EVTorriLorComponent(new EVChargingReceiptRequestComponent(component.evEndpointWrapperProvider.get())), component.createSharedVehicleComponent());
  }
}
