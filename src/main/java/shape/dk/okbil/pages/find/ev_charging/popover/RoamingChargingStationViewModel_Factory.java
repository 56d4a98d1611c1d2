/*
 * Assembles RoamingChargingStationViewModel from one EVChargingFlowInput given per call and five
 * dependencies held in holders fixed by create. It mirrors EVChargingStationViewModel_Factory but
 * takes neither a guide visibility cache nor a flow view model provider. The class does not
 * implement e_2, because get needs the input, so RoamingChargingStationViewModel_Factory_Impl
 * adapts it to RoamingChargingStationViewModel.Factory.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent;

import torsaria.flowcomponents.UserLocationComponentProtocol;
import torsaria.flowcomponents.ev2.EVChargingFlowInput;

public final class RoamingChargingStationViewModel_Factory {
  private final e_2 brameZaComponentProvider;

  private final e_2 userLocationComponentProvider;

  private final e_2 microOnboardingFlowComponentProvider;

  private final e_2 microOnboardingFinishedComponentProvider;

  /**
   * Its value is cast to EVChargingConnectorsFilteredCellViewModel, the same type that the EV
   * station factory requests.
   */
  private final e_2 filterConnectorCellVMProvider;

  /**
   * The constructor is private and is reached only through create, which passes the five holders
   * in field order.
   */
  private RoamingChargingStationViewModel_Factory(e_2 brameZaComponentProvider,
      e_2 userLocationComponentProvider,
      e_2 microOnboardingFlowComponentProvider,
      e_2 microOnboardingFinishedComponentProvider,
      e_2 filterConnectorCellVMProvider) {
    this.brameZaComponentProvider = brameZaComponentProvider;
    this.userLocationComponentProvider = userLocationComponentProvider;
    this.microOnboardingFlowComponentProvider = microOnboardingFlowComponentProvider;
    this.microOnboardingFinishedComponentProvider = microOnboardingFinishedComponentProvider;
    this.filterConnectorCellVMProvider = filterConnectorCellVMProvider;
  }

  /**
   * Each call fetches all five holders left to right and builds a new view model, with
   * roamingInput passed through unchanged as the first argument. Any holder that yields the wrong
   * type throws ClassCastException before construction.
   */
  public RoamingChargingStationViewModel get(EVChargingFlowInput roamingInput) {
    return newInstance(roamingInput, (BrameZaComponentProtocol) brameZaComponentProvider.get(), (UserLocationComponentProtocol) userLocationComponentProvider.get(), (MicroOnboardingFlowComponent) microOnboardingFlowComponentProvider.get(), (MicroOnboardingFinishedComponent) microOnboardingFinishedComponentProvider.get(), (EVChargingConnectorsFilteredCellViewModel) filterConnectorCellVMProvider.get());
  }

  public static RoamingChargingStationViewModel_Factory create(
      e_2 brameZaComponentProvider,
      e_2 userLocationComponentProvider,
      e_2 microOnboardingFlowComponentProvider,
      e_2 microOnboardingFinishedComponentProvider,
      e_2 filterConnectorCellVMProvider) {
    // Only stores the holders, and none of them is queried until get().
    return new RoamingChargingStationViewModel_Factory(brameZaComponentProvider, userLocationComponentProvider, microOnboardingFlowComponentProvider, microOnboardingFinishedComponentProvider, filterConnectorCellVMProvider);
  }

  /**
   * Constructs the view model directly from ready values. get() calls it after fetching the
   * holders.
   */
  public static RoamingChargingStationViewModel newInstance(EVChargingFlowInput roamingInput,
      BrameZaComponentProtocol brameZaComponent,
      UserLocationComponentProtocol userLocationComponent,
      MicroOnboardingFlowComponent microOnboardingFlowComponent,
      MicroOnboardingFinishedComponent microOnboardingFinishedComponent,
      EVChargingConnectorsFilteredCellViewModel filterConnectorCellVM) {
    return new RoamingChargingStationViewModel(roamingInput, brameZaComponent, userLocationComponent, microOnboardingFlowComponent, microOnboardingFinishedComponent, filterConnectorCellVM);
  }
}
