/*
 * Creates an EVRoamingTeldeTraCreator from the caller's session and error reporter, plus
 * collaborators read from the parent's AppComponent on each call. It matches
 * EVOKTeldeTraCreatorFactory argument for argument except for the receipt component.
 */
package app.di2;

import app.errors.Marker;
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import evcharging.sessions.EVChargingSessionsComponent;

import shape.dk.okbil.pages.find.ev_charging.status.AppEVTeldeTraStatusComponent;

import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol;
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingTorriLorComponent;
import torsaria.flowcomponents.ev.receipt.roaming.station_resolver.AppEVRoamingStationResolver;
import torsaria.flowcomponents.ev.transaction.creator.roaming.EVRoamingTeldeTraCreator;

public final class EVRoamingTeldeTraCreatorFactory implements EVRoamingTeldeTraCreator.Factory {
  public final SwitchingProvider parent;

  public EVRoamingTeldeTraCreatorFactory(SwitchingProvider parent) {
    this.parent = parent;
  }

  @Override
  public final EVRoamingTeldeTraCreator create(EVTeldeTraProviderProtocol session,
      Marker errorReporter) {
    AppComponent component = parent.component;
    // The roaming receipt component needs a station resolver built over the EV charging component,
    // plus the application context. The status component, stop request and tracker are obtained
    // the same way as in the non-roaming factory.
    return new EVRoamingTeldeTraCreator(session, errorReporter,
        new AppEVTeldeTraStatusComponent(component.evChargingSessionsComponentProvider.get()), component.createStopRequestComponent(), new EVRoamingTorriLorComponent(new AppEVRoamingStationResolver(component.evChargingComponentProvider.get()), component.applicationContext), component.createSharedVehicleComponent());
  }
}
