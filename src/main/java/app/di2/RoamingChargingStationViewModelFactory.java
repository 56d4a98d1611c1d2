/*
 * Assisted factory for RoamingChargingStationViewModel, taking the flow input from the caller and
 * the rest from the application component that the parent SwitchingProvider holds.
 */
package app.di2;

import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent;
import dk.brarono.okbilistkit.components.models.parking.UserLocationComponent;

import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorsFilteredCellViewModel;
import shape.dk.okbil.pages.find.ev_charging.popover.RoamingChargingStationViewModel;

import torsaria.flowcomponents.ev2.EVChargingFlowInput;

public final class RoamingChargingStationViewModelFactory implements RoamingChargingStationViewModel.Factory {
  public final SwitchingProvider parent;

  public RoamingChargingStationViewModelFactory(SwitchingProvider parent) {
    
    
    this.parent = parent;
  }

  @Override()
  public RoamingChargingStationViewModel create(EVChargingFlowInput inputData) {
    // Same wiring as the EV station factory minus two arguments, the guide-visibility cache and
    // the flow view-model provider. A fresh UserLocationComponent and a fresh
    // EVChargingConnectorsFilteredCellViewModel are built on every call.
    return new RoamingChargingStationViewModel(inputData, parent.component.brameZaComponentProvider.get(),new UserLocationComponent(parent.component.locationComponentProvider.get()),parent.component.microOnboardingFlowComponentProvider.get(),parent.component.microOnboardingFinishedComponentProvider.get(),new EVChargingConnectorsFilteredCellViewModel());
  }
}
