package app.di2;

import android.app.Activity;

import app.cache2.AppCacheKeys;
import app.charging2.RennoFenFlowFactory;
import app.parking4.AppComponentRegistry;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.b_2;

import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner;
import dk.brarono.okbilistkit.serialization.SerializationComponent;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import shape.dk.okbil.pages.MainActivity;
import shape.dk.okbil.pages.MainActivityModule_Companion_FindViewModelPagerFactory;
import shape.dk.okbil.pages.MainActivityModule_Companion_MainActFactory;
import shape.dk.okbil.pages.MainActivityModule_Companion_ProcessIndicatorContainerViewModelFactory;
import shape.dk.okbil.pages.MainViewModel;
import shape.dk.okbil.pages.MainViewModel_Factory;
import shape.dk.okbil.pages.find.FindViewModelPager;
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel;
import shape.dk.okbil.pages.frontpage.FrontPageStationObserverComponent_Factory;
import shape.dk.okbil.pages.frontpage.FrontPageViewModel;
import shape.dk.okbil.pages.frontpage.FrontPageViewModel_Factory;
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions;
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActionsImp_Factory;
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActionsImp_Factory;
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState;
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelStateImp_Factory;
import shape.dk.okbil.pages.frontpage.foryou.ForYouFrontPageComponent_Factory;
import shape.dk.okbil.pages.frontpage.nearby_services.FrontPageNearbyServicesComponent_Factory;
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBannerTriggerComponent_Factory;
import shape.dk.okbil.pages.microonboarding.domain.MicroOnboardingGuideVisibilityCache;
import shape.dk.okbil.pages.multipleevstations.MultipleIxneRenSelectionComponent_Factory;

/**
 * The main activity's part of the graph (MainActivityModule's bindings), made for one MainActivity
 * as AppComponent injects it: the activity itself as the station information transitioner, and
 * its one MainViewModel with the front page, the EV filter and search, and the home chargers' map
 * view model it is built from. The view model's pager and its process indicators are the module's
 * providers over that one view model; the front page reads its active transaction panel through
 * them lazily, as the view model is still being built when the front page is.
 */
public final class MainActivityViewModelComponent {
  public final AppComponent component;

  public final Activity activity;

  /** The activity (MainActivityModule.mainAct), as the transitioner and activity starter. */
  public final Provider<MainActivity> mainActProvider;

  /** The main view model: one for the activity. */
  public final Provider<MainViewModel> mainViewModelProvider;

  /** The main view model's find pager (MainActivityModule.findViewModelPager). */
  public final Provider<FindViewModelPager> findViewModelPagerProvider;

  /** The pager's process indicators (MainActivityModule.processIndicatorContainerViewModel). */
  public final Provider<ProcessIndicatorContainerViewModel> processIndicatorContainerViewModelProvider;

  /** The front page's active transaction panel over the process indicators. */
  public final Provider<ActiveTransactionPanelState> activeTransactionPanelStateProvider;

  /** The front page's active transaction panel's actions. */
  public final Provider<ActiveTransactionPanelActions> activeTransactionPanelActionsProvider;

  /** The what's-new sheet's trigger: one for the activity, shared by its front page and the activity. */
  public final shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBannerTriggerComponent whatsNewBannerTriggerComponent =
      WhatsNewBannerTriggerComponent_Factory.newInstance();

  public MainActivityViewModelComponent(AppComponent component, Activity activity) {
    this.component = component;
    this.activity = activity;
    this.mainActProvider = new SwitchingProvider<MainActivity>(this, 1);
    this.mainViewModelProvider = DoubleCheck.provider(new SwitchingProvider<MainViewModel>(this, 0));
    this.findViewModelPagerProvider = new SwitchingProvider<FindViewModelPager>(this, 2);
    this.processIndicatorContainerViewModelProvider =
        new SwitchingProvider<ProcessIndicatorContainerViewModel>(this, 3);
    this.activeTransactionPanelStateProvider = new SwitchingProvider<ActiveTransactionPanelState>(this, 4);
    this.activeTransactionPanelActionsProvider = new SwitchingProvider<ActiveTransactionPanelActions>(this, 5);
  }

  /**
   * Fills the activity's injected members: its main view model, and the app's location component,
   * user consents and the date the user-consent notice was last shown, the onboarding trigger over
   * a new onboarding flow, the onboarding settings (6351) and the launch mode (156), and the
   * what's-new sheet's trigger its front page reads.
   */
  public void injectMainActivity(MainActivity mainActivity) {
    mainActivity.mainViewModel = mainViewModelProvider.get();
    mainActivity.locationComponent = component.locationComponentProvider.get();
    mainActivity.userConsentComponent = component.userConsentComponentProvider.get();
    mainActivity.userConsentCache = component.userConsentCacheProvider.get();
    mainActivity.onboardingTriggerComponent = shape.dk.okbil.pages.onboarding.OnboardingTriggerComponent_Factory.newInstance(
        component.createOnboardingFlowController(),
        component.onboardingCacheProvider.get(),
        component.appLaunchComponentProvider.get());
    mainActivity.whatsNewBannerTriggerComponent = whatsNewBannerTriggerComponent;
  }

  /**
   * The home chargers on the find map: their mini card's view model over the home-charging
   * repository (6300), the chargers' unlock settings and the app scope, and the repository's
   * stations.
   */
  viewmodels.SessionViewModel rennoFenChargingMapViewModel() {
    RennoFenFlowFactory rennoFenChargingComponent = component.rennoFenFlowFactoryProvider.get();
    analytics2.DelegatingHomeChargingTracker tracker = component.homeChargingTracker();
    return new viewmodels.SessionViewModel(
        tracker,
        new app.compose.lambdas2.StationViewModel(
            tracker,
            new app.codeless.EventHolder(
                rennoFenChargingComponent,
                component.homeChargingSettingsProvider.get(),
                component.appCoroutineScopeProviderProvider.get().getScope())),
        new app.adapter.GenericAdapter(
            new evcharging.EvHomeChargingComponentImpl(rennoFenChargingComponent.getStationFlow())));
  }

  /**
   * The front page: a station purchase of its own, the nearby services over the app's one arrival
   * (1006, which the main activity configures), the active transaction panel read lazily, the "For you" messages, the station
   * transaction cache in the keychain, the micro onboarding guide's visibility in the app's
   * preferences and the app's one tab bar controller.
   */
  FrontPageViewModel frontPageViewModel() {
    return FrontPageViewModel_Factory.newInstance(
        component.createStationComponent(),
        component.evChargingComponentProvider.get(),
        FrontPageNearbyServicesComponent_Factory.newInstance(
            component.arrivalComponentProvider.get(),
            component.okStationsComponentProvider.get(),
            component.evChargingComponentProvider.get(),
            component.rennoFenFlowFactoryProvider.get(),
            (app.dravorix.FetchSource) component.fetchSourceProvider.get()),
        b_2.a(activeTransactionPanelStateProvider),
        b_2.a(activeTransactionPanelActionsProvider),
        component.locationNavigatorProvider.get(),
        component.rennoFenFlowFactoryProvider.get(),
        component.chargingEvents(),
        component.frontPageSettingsCacheProvider.get(),
        component.createParkingAreaPriceComponent(),
        (app.navigation.routing.BottomNavigationDispatcher) AppComponentRegistry.lazyFlowCreator.getValue(),
        ForYouFrontPageComponent_Factory.newInstance(
            component.messagesComponentProvider.get(),
            component.messagesPermissionComponentProvider.get(),
            component.appLaunchComponentProvider.get()),
        FrontPageStationObserverComponent_Factory.newInstance(
            dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionCacheComponent_Factory.newInstance(
                component.keychainCacheComponentProvider.get(), new SerializationComponent(), new AppCacheKeys())),
        component.microOnboardingFlowComponentProvider.get(),
        component.sheetContractProvider.get(),
        component.microOnboardingFinishedComponentProvider.get(),
        new MicroOnboardingGuideVisibilityCache(component.okCacheDataStoreFactoryProvider.get().makeCacheFor(
            BuiltinSerializersKt.serializer(kotlin.jvm.internal.BooleanCompanionObject.INSTANCE),
            MicroOnboardingGuideVisibilityCache.prefKey)),
        component.evRestrictedLocationsComponentProvider.get(),
        whatsNewBannerTriggerComponent,
        component.appDemoComponentProvider.get());
  }

  /**
   * The EV map's search: places autocomplete and lookup over one places client, the search history
   * on disk under the app's cache key, the EV filter, the map's zone arithmetic and the EV
   * locations request on the EV geo service.
   */
  app.parking.search.EVSearchViewModel evSearchViewModel() {
    dk.brarono.okbilistkit.components.models.places_search.PlacesSearchClientProvider clientProvider =
        new dk.brarono.okbilistkit.components.models.places_search.PlacesSearchClientProvider();
    return new app.parking.search.EVSearchViewModel(
        dk.brarono.okbilistkit.components.models.places_search.PlacesSearchAutocompleteComponent_Factory.newInstance(
            new dk.brarono.okbilistkit.components.models.places_search.PlacesSearchSearchSessionTokenProvider(), clientProvider),
        dk.brarono.okbilistkit.components.models.places_search.PlacesSearchLookupComponent_Factory.newInstance(
            new dk.brarono.okbilistkit.components.models.places_search.PlacesSearchSearchSessionTokenProvider(), clientProvider),
        dk.brarono.okbilistkit.components.models.parking.search.PlacesSearchCacheComponent_Factory.newInstance(
            component.diskCacheComponentProvider.get(), new SerializationComponent(), new AppCacheKeys()),
        component.brameZaComponentProvider.get(),
        component.getEvChargingMapRectComponent(),
        component.evChargingLocationsRequest(),
        component.resourceProviderProvider.get());
  }

  /** Builds the binding selected by [id] from the activity and the app component. */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final MainActivityViewModelComponent graph;

    public final int id;

    public SwitchingProvider(MainActivityViewModelComponent graph, int id) {
      this.graph = graph;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      AppComponent component = graph.component;
      switch (id) {
        case 0:
          return (T) MainViewModel_Factory.newInstance(
              graph.rennoFenChargingMapViewModel(),
              (StationInformationTransitioner) graph.mainActProvider.get(),
              component.evChargingRoamingFeatureAvailabilityProvider.get(),
              component.createStationComponent(),
              graph.frontPageViewModel(),
              MultipleIxneRenSelectionComponent_Factory.newInstance(
                  component.evChargingComponentProvider.get(), component.locationNavigatorProvider.get()),
              new ev.filter.ui.BrameZaViewModel(
                  component.brameZaComponentProvider.get(), component.eventTracker(),
                  component.filterSheetVisibilityProvider.get()),
              graph.evSearchViewModel(),
              component.appSettingsComponentProvider.get(),
              component.stateComponentProvider.get(),
              component.messagesComponentProvider.get(),
              component.navigationEventSenderProvider.get(),
              component.assistanceCoordinatorProvider.get());
        case 1:
          return (T) MainActivityModule_Companion_MainActFactory.mainAct(graph.activity);
        case 2:
          return (T) MainActivityModule_Companion_FindViewModelPagerFactory.findViewModelPager(
              graph.mainViewModelProvider.get());
        case 3:
          return (T) MainActivityModule_Companion_ProcessIndicatorContainerViewModelFactory.processIndicatorContainerViewModel(
              graph.findViewModelPagerProvider.get());
        case 4:
          return (T) ActiveTransactionPanelStateImp_Factory.newInstance(
              graph.processIndicatorContainerViewModelProvider.get());
        case 5:
          return (T) ActiveTransactionPanelActionsImp_Factory.newInstance(
              ActiveTransactionCardActionsImp_Factory.newInstance());
        default:
          throw new AssertionError(id);
      }
    }
  }
}
