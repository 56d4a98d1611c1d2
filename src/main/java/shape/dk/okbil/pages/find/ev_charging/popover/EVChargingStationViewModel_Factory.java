/*
 * Assembles EVChargingStationViewModel from one EVChargingFlowInput given per call plus seven
 * dependencies held in holders fixed by create. The class does not implement e_2, because its get
 * needs the flow input, so EVChargingStationViewModel_Factory_Impl adapts it to
 * EVChargingStationViewModel.Factory. Each get() fetches every dependency again. It then passes
 * them, with the input first, to newInstance, which calls the view model constructor with the same
 * arguments in the same order.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol;
import dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheProvider;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent;

import torsaria.flowcomponents.UserLocationComponentProtocol;
import torsaria.flowcomponents.ev2.EVChargingFlowInput;

import evcharging.flow.EVChargingFlowViewModelProvider;

public final class EVChargingStationViewModel_Factory {
  private final e_2 brameZaComponentProvider;

  private final e_2 userLocationComponentProvider;

  private final e_2 evChargingGuideVisibilityCacheProvider;

  private final e_2 microOnboardingFlowComponentProvider;

  private final e_2 microOnboardingFinishedComponentProvider;

  /**
   * The name refers to a page component factory, but get() casts this holder's value to
   * EVChargingFlowViewModelProvider.
   */
  private final e_2 eVChargingStationPageComponentFactoryProvider;

  /**
   * Its value is cast to EVChargingConnectorsFilteredCellViewModel, the same type that
   * RoamingChargingStationViewModel_Factory asks for.
   */
  private final e_2 filterConnectorCellVMProvider;

  /**
   * The constructor is private, so instances come only from create, which takes the seven holders
   * in the order the fields are declared.
   */
  private EVChargingStationViewModel_Factory(e_2 brameZaComponentProvider,
      e_2 userLocationComponentProvider,
      e_2 evChargingGuideVisibilityCacheProvider,
      e_2 microOnboardingFlowComponentProvider,
      e_2 microOnboardingFinishedComponentProvider,
      e_2 eVChargingStationPageComponentFactoryProvider,
      e_2 filterConnectorCellVMProvider) {
    this.brameZaComponentProvider = brameZaComponentProvider;
    this.userLocationComponentProvider = userLocationComponentProvider;
    this.evChargingGuideVisibilityCacheProvider = evChargingGuideVisibilityCacheProvider;
    this.microOnboardingFlowComponentProvider = microOnboardingFlowComponentProvider;
    this.microOnboardingFinishedComponentProvider = microOnboardingFinishedComponentProvider;
    this.eVChargingStationPageComponentFactoryProvider = eVChargingStationPageComponentFactoryProvider;
    this.filterConnectorCellVMProvider = filterConnectorCellVMProvider;
  }

  /**
   * Queries each holder once per call, left to right in argument order, so any side effects of the
   * holders happen in that order. A holder that yields the wrong type throws ClassCastException
   * before the view model is built. evInput is passed through unchanged as the first constructor
   * argument.
   */
  public EVChargingStationViewModel get(EVChargingFlowInput evInput) {
    return newInstance(evInput, (BrameZaComponentProtocol) brameZaComponentProvider.get(), (UserLocationComponentProtocol) userLocationComponentProvider.get(), (EVSelbeRixGuideVisibilityCacheProvider) evChargingGuideVisibilityCacheProvider.get(), (MicroOnboardingFlowComponent) microOnboardingFlowComponentProvider.get(), (MicroOnboardingFinishedComponent) microOnboardingFinishedComponentProvider.get(), (EVChargingFlowViewModelProvider) eVChargingStationPageComponentFactoryProvider.get(), (EVChargingConnectorsFilteredCellViewModel) filterConnectorCellVMProvider.get());
  }

  /**
   * Only stores the holders, and none of them is queried until get().
   */
  public static EVChargingStationViewModel_Factory create(
      e_2 brameZaComponentProvider,
      e_2 userLocationComponentProvider,
      e_2 evChargingGuideVisibilityCacheProvider,
      e_2 microOnboardingFlowComponentProvider,
      e_2 microOnboardingFinishedComponentProvider,
      e_2 eVChargingStationPageComponentFactoryProvider,
      e_2 filterConnectorCellVMProvider) {
    return new EVChargingStationViewModel_Factory(brameZaComponentProvider, userLocationComponentProvider, evChargingGuideVisibilityCacheProvider, microOnboardingFlowComponentProvider, microOnboardingFinishedComponentProvider, eVChargingStationPageComponentFactoryProvider, filterConnectorCellVMProvider);
  }

  /**
   * get() uses this method, and it can also be called directly with ready values. It does nothing
   * beyond the constructor call.
   */
  public static EVChargingStationViewModel newInstance(EVChargingFlowInput evInput,
      BrameZaComponentProtocol brameZaComponent,
      UserLocationComponentProtocol userLocationComponent,
      EVSelbeRixGuideVisibilityCacheProvider evChargingGuideVisibilityCache,
      MicroOnboardingFlowComponent microOnboardingFlowComponent,
      MicroOnboardingFinishedComponent microOnboardingFinishedComponent,
      EVChargingFlowViewModelProvider eVChargingStationPageComponentFactory,
      EVChargingConnectorsFilteredCellViewModel filterConnectorCellVM) {
    return new EVChargingStationViewModel(evInput, brameZaComponent, userLocationComponent, evChargingGuideVisibilityCache, microOnboardingFlowComponent, microOnboardingFinishedComponent, eVChargingStationPageComponentFactory, filterConnectorCellVM);
  }
}
