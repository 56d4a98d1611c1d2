/*
 * Implements EVChargingFlowViewModelProvider by assembling an EVChargingFlowComponent from the
 * caller's flow input plus collaborators taken from the application component that the parent
 * SwitchingProvider holds.
 */
package app.di2;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface;
import dk.brarono.okbilistkit.components.models.location.GPSComponentInterface;
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface;

import torsaria.flowcomponents.ev2.EVChargingFlowInput;

import app.map.LocationRepository;
import evcharging.flow.EVChargingFlowComponent;
import evcharging.flow.EVChargingFlowViewModelProvider;
import evcharging.flow.StationDistanceComponent;

public final class EVChargingFlowViewModelFactory implements EVChargingFlowViewModelProvider {
  public final SwitchingProvider parent;

  public EVChargingFlowViewModelFactory(SwitchingProvider parent) {
    
    
    this.parent = parent;
  }

  public EVChargingFlowComponent createComponent(EVChargingFlowInput inputData) {
    // get() runs on each provider at every call, and a new StationDistanceComponent is built over
    // the location repository each time. The arguments follow the EVChargingFlowComponent
    // constructor's order, with the input first.
    return new EVChargingFlowComponent(inputData, parent.component.evChargingComponentProvider.get(), parent.component.productLocationStatusComponentProvider.get(), parent.component.preferredPaymentMethodComponentProvider.get(), parent.component.gpsComponentProvider.get(), parent.component.locationPermissionComponentProvider.get(), new StationDistanceComponent(parent.component.locationRepositoryProvider.get()));
  }
}
