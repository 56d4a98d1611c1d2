/*
 * Builds MainViewModel instances from thirteen providers, one for each MainViewModel constructor
 * argument. create passes the providers to the private constructor, which only stores them. Each
 * call to get asks every provider for its value and hands the values to newInstance, which calls
 * the MainViewModel constructor. Callers that already hold the values can call newInstance
 * directly and skip the providers. The argument order must match MainViewModel's constructor in
 * create, the constructor, get and newInstance, or values reach the wrong parameters.
 */
package shape.dk.okbil.pages;

import app.evcharging.navigation.Marker;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.StateComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner;

import app.assistance2.FaqRepository;
import app.bindings.AppConfigurationComponent;
import app.bindings.DebugFeatureFlags;
import app.parking.search.EVSearchViewModel;
import app.station.purchase.StationPurchaseComponent;
import ev.filter.ui.BrameZaViewModel;
import shape.dk.okbil.pages.frontpage.FrontPageViewModel;
import shape.dk.okbil.pages.multipleevstations.MultipleEVStationSelectionComponentProtocol;
import viewmodels.SessionViewModel;

/**
 * Its only instance method is get, so the factory can stand wherever an e_2<MainViewModel> is
 * expected and yields a MainViewModel on each get call.
 */
public final class MainViewModel_Factory implements e_2<MainViewModel> {
  /**
   * Holds the SessionViewModel provider; its value becomes the first MainViewModel constructor
   * argument.
   */
  private final e_2<SessionViewModel> rennoFenChargingMapViewModelProvider;

  private final e_2<StationInformationTransitioner> stationInformationTransitionerProvider;

  /**
   * Holds the DebugFeatureFlags provider; its value becomes the third constructor argument.
   */
  private final e_2<DebugFeatureFlags> roamingFeatureAvailabilityProvider;

  private final e_2<StationPurchaseComponent> stationPurchaseFlowCreatorComponentProvider;

  private final e_2<FrontPageViewModel> frontPageViewModelProvider;

  private final e_2<MultipleEVStationSelectionComponentProtocol> multipleStationEVSelectionComponentProvider;

  /**
   * Holds the BrameZaViewModel provider; its value becomes the seventh constructor argument.
   */
  private final e_2<BrameZaViewModel> brameZaViewModelProvider;

  private final e_2<EVSearchViewModel> evSearchViewModelProvider;

  private final e_2<AppConfigurationComponent> appConfigurationComponentProvider;

  private final e_2<StateComponentInterface> stateComponentProvider;

  private final e_2<MessagesComponentInterface> messagesComponentProvider;

  /**
   * Holds the provider of app.evcharging.navigation.Marker, which is not the map Marker type; its
   * value becomes the twelfth constructor argument.
   */
  private final e_2<Marker> profileNavigationCoordinatorProvider;

  /**
   * Holds the FaqRepository provider; its value becomes the thirteenth and last constructor
   * argument.
   */
  private final e_2<FaqRepository> assistanceNavigationCoordinatorProvider;

  /**
   * Private, so instances come only from create; storing the references calls no provider, so
   * nothing is resolved before get runs.
   */
  private MainViewModel_Factory(e_2<SessionViewModel> rennoFenChargingMapViewModelProvider,
      e_2<StationInformationTransitioner> stationInformationTransitionerProvider,
      e_2<DebugFeatureFlags> roamingFeatureAvailabilityProvider,
      e_2<StationPurchaseComponent> stationPurchaseFlowCreatorComponentProvider,
      e_2<FrontPageViewModel> frontPageViewModelProvider,
      e_2<MultipleEVStationSelectionComponentProtocol> multipleStationEVSelectionComponentProvider,
      e_2<BrameZaViewModel> brameZaViewModelProvider,
      e_2<EVSearchViewModel> evSearchViewModelProvider,
      e_2<AppConfigurationComponent> appConfigurationComponentProvider,
      e_2<StateComponentInterface> stateComponentProvider,
      e_2<MessagesComponentInterface> messagesComponentProvider,
      e_2<Marker> profileNavigationCoordinatorProvider,
      e_2<FaqRepository> assistanceNavigationCoordinatorProvider) {
    this.rennoFenChargingMapViewModelProvider = rennoFenChargingMapViewModelProvider;
    this.stationInformationTransitionerProvider = stationInformationTransitionerProvider;
    this.roamingFeatureAvailabilityProvider = roamingFeatureAvailabilityProvider;
    this.stationPurchaseFlowCreatorComponentProvider = stationPurchaseFlowCreatorComponentProvider;
    this.frontPageViewModelProvider = frontPageViewModelProvider;
    this.multipleStationEVSelectionComponentProvider = multipleStationEVSelectionComponentProvider;
    this.brameZaViewModelProvider = brameZaViewModelProvider;
    this.evSearchViewModelProvider = evSearchViewModelProvider;
    this.appConfigurationComponentProvider = appConfigurationComponentProvider;
    this.stateComponentProvider = stateComponentProvider;
    this.messagesComponentProvider = messagesComponentProvider;
    this.profileNavigationCoordinatorProvider = profileNavigationCoordinatorProvider;
    this.assistanceNavigationCoordinatorProvider = assistanceNavigationCoordinatorProvider;
  }

  /**
   * Nothing is cached here: each call resolves all thirteen providers again and builds a new
   * MainViewModel.
   */
  @Override
  public MainViewModel get() {
    // The providers are called left to right, one call each; if one throws, the later ones are not
    // called and the MainViewModel constructor never runs.
    return newInstance(rennoFenChargingMapViewModelProvider.get(), stationInformationTransitionerProvider.get(), roamingFeatureAvailabilityProvider.get(), stationPurchaseFlowCreatorComponentProvider.get(), frontPageViewModelProvider.get(), multipleStationEVSelectionComponentProvider.get(), brameZaViewModelProvider.get(), evSearchViewModelProvider.get(), appConfigurationComponentProvider.get(), stateComponentProvider.get(), messagesComponentProvider.get(), profileNavigationCoordinatorProvider.get(), assistanceNavigationCoordinatorProvider.get());
  }

  /**
   * The static entry point that takes the thirteen providers in constructor order and returns a
   * new factory holding them.
   */
  public static MainViewModel_Factory create(
      e_2<SessionViewModel> rennoFenChargingMapViewModelProvider,
      e_2<StationInformationTransitioner> stationInformationTransitionerProvider,
      e_2<DebugFeatureFlags> roamingFeatureAvailabilityProvider,
      e_2<StationPurchaseComponent> stationPurchaseFlowCreatorComponentProvider,
      e_2<FrontPageViewModel> frontPageViewModelProvider,
      e_2<MultipleEVStationSelectionComponentProtocol> multipleStationEVSelectionComponentProvider,
      e_2<BrameZaViewModel> brameZaViewModelProvider,
      e_2<EVSearchViewModel> evSearchViewModelProvider,
      e_2<AppConfigurationComponent> appConfigurationComponentProvider,
      e_2<StateComponentInterface> stateComponentProvider,
      e_2<MessagesComponentInterface> messagesComponentProvider,
      e_2<Marker> profileNavigationCoordinatorProvider,
      e_2<FaqRepository> assistanceNavigationCoordinatorProvider) {
    return new MainViewModel_Factory(rennoFenChargingMapViewModelProvider, stationInformationTransitionerProvider, roamingFeatureAvailabilityProvider, stationPurchaseFlowCreatorComponentProvider, frontPageViewModelProvider, multipleStationEVSelectionComponentProvider, brameZaViewModelProvider, evSearchViewModelProvider, appConfigurationComponentProvider, stateComponentProvider, messagesComponentProvider, profileNavigationCoordinatorProvider, assistanceNavigationCoordinatorProvider);
  }

  /**
   * Builds a MainViewModel from values that are already resolved; get delegates here, so the
   * construction call exists in one place.
   */
  public static MainViewModel newInstance(SessionViewModel rennoFenChargingMapViewModel,
      StationInformationTransitioner stationInformationTransitioner,
      DebugFeatureFlags roamingFeatureAvailability,
      StationPurchaseComponent stationPurchaseFlowCreatorComponent,
      FrontPageViewModel frontPageViewModel,
      MultipleEVStationSelectionComponentProtocol multipleStationEVSelectionComponent,
      BrameZaViewModel brameZaViewModel, EVSearchViewModel evSearchViewModel,
      AppConfigurationComponent appConfigurationComponent, StateComponentInterface stateComponent,
      MessagesComponentInterface messagesComponent, Marker profileNavigationCoordinator,
      FaqRepository assistanceNavigationCoordinator) {
    // Each argument goes to the constructor in the order it was received, with no checks or
    // conversions, so a null value is passed on unchanged.
    return new MainViewModel(rennoFenChargingMapViewModel, stationInformationTransitioner, roamingFeatureAvailability, stationPurchaseFlowCreatorComponent, frontPageViewModel, multipleStationEVSelectionComponent, brameZaViewModel, evSearchViewModel, appConfigurationComponent, stateComponent, messagesComponent, profileNavigationCoordinator, assistanceNavigationCoordinator);
  }
}
