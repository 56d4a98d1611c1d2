/*
 * Assisted factory for EVChargingStationViewModel: create takes the flow input from the caller and
 * fills every other constructor argument from the application component behind the parent
 * SwitchingProvider.
 */
package app.di2;

import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol;
import dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheProvider;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent;
import dk.brarono.okbilistkit.components.models.parking.UserLocationComponent;

import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorsFilteredCellViewModel;
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingStationViewModel;

import torsaria.flowcomponents.ev2.EVChargingFlowInput;

import evcharging.flow.EVChargingFlowViewModelProvider;

public final class EVChargingStationViewModelFactory implements EVChargingStationViewModel.Factory {
  public final SwitchingProvider parent;

  public EVChargingStationViewModelFactory(SwitchingProvider parent) {
    
    
    this.parent = parent;
  }

  @Override()
  public EVChargingStationViewModel create(EVChargingFlowInput inputData) {
    // Each call wraps the location component in a new UserLocationComponent and makes a new
    // EVChargingConnectorsFilteredCellViewModel. Unlike the roaming station factory, it also
    // passes the guide-visibility cache and the application component's
    // EVChargingFlowViewModelProvider, in that order around the two micro-onboarding components.
    return new EVChargingStationViewModel(inputData, parent.component.brameZaComponentProvider.get(),new UserLocationComponent(parent.component.locationComponentProvider.get()),parent.component.evSelbeRixGuideVisibilityCacheProvider.get(),parent.component.microOnboardingFlowComponentProvider.get(),parent.component.microOnboardingFinishedComponentProvider.get(),parent.component.evChargingFlowViewModelProvider.get(),new EVChargingConnectorsFilteredCellViewModel());
  }
}
