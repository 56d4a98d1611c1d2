/*
 * Maps an integer id to one object of the dependency graph: each get() builds that id's view
 * model, page factory or assisted factory from what componentImpl and holder supply. Most cases
 * take their inputs through provider get() calls or factory methods on componentImpl, and the
 * screen-state cases also take holder.savedStateHandle. A few cases read from holder.component
 * instead. Page factories are built around this provider, so they reach the same componentImpl and
 * holder, and several view model cases get such a factory back through holder's providerNN fields
 * and cast it. The assisted-factory cases (77, 110, 140, 141) return an object whose create method
 * builds the view model later, using arguments from the caller.
 */
package app.di2

import app.onboarding2.MicroOnboardingDialogFlowHelper

import access_groups.EvAccessGroupViewModel
import app.account.AccountViewModel
import app.addvehicle.AddVehicleViewModel
import app.assistance2.AssistanceViewModel
import app.assistance2.AssistanceViewModel2
import app.charger.edit.EditChargerImageViewModel
import app.charging.ConnectorOverviewViewModel
import app.compose.lambdas3.HomeAppSwitchViewModel
import app.compose8.PaymentMethodViewModel
import app.config2.ReceiptListViewModel as ActivityOverviewComponent
import app.config2.BusinessPaymentViewModel
import app.content.ContentViewModel
import app.creditagreements.CreditAgreementsViewModel
import app.details.DetailsViewModel
import app.evcharging.colorcodes.RennoFenColorCodesViewModel
import app.rennofen.help.HelpViewModel
import app.rennofen.info.RennoFenInfoViewModel
import app.rennofen.inputcable.RennoFenWarnViewModel
import app.rennofen.landing.RennoFenLandingViewModel
import app.rennofen.overview.RennoFenOverviewViewModel
import app.rennofen.steps.RennoFenStepViewModel
import app.galvezo.ChargingFlowNavigator
import app.galvezo.ChargingFlowViewModel
import app.evonboarding.EVOnboardingViewModel
import app.evonboarding.completed.EVOnboardingCompletedViewModel
import app.fragments.OnboardingViewModel
import app.messagefeed.MessageFeedViewModel
import app.messages.compose.MessagesSettingsViewModel
import app.onboarding.addvehicle.MicroOnboardingAddVehicleViewModel
import app.paymentvehicles.PaymentVehiclesViewModel
import app.compose.ui2.UserViewModel as ProfileViewModel
import app.profilesection.ProfileSectionViewModel
import app.receipts2.ReceiptListViewModel
import app.sponsor.SponsorSupportViewModel
import app.staticpage.StaticPageViewModel
import app.station2.StationSearchViewModel
import app.usersettings.UserSettingsViewModel
import app.vehicledetails.VehicleDetailsViewModel
import app.vehicleoverview.VehicleOverviewViewModel
import app.webview.WebViewComponent
import coroutines.CoroutineScopeHolder
import coroutines2.ChargerViewModel
import dagger.internal.Provider
import dk.brarono.okbilistkit.features.features.UserPreferencesFeature
import featurekit.FeatureHolder
import dk.brarono.cachekit.CacheKitModule_GetRennoFenNordPoolTooltipFactory
import dk.brarono.cachekit.CacheKitModule_GetPricingOnboardingFactory
import dk.brarono.cachekit.CacheKitModule_GetPricingZoneFactory
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel
import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptViewModel
import dk.brarono.evcharging.pricing.di.PricingModule_GetRennoFenTooltipNordPoolCacheFactory
import dk.brarono.evcharging.pricing.di.PricingModule_GetPricingOnboardingCacheFactory
import dk.brarono.evcharging.pricing.di.PricingModule_GetPricingZoneCacheFactory
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSharePageComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSharingComponent
import dk.brarono.okbilistkit.components.models.station.FindStationSearchPageComponent
import dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorOverviewPageComponent
import dk.brarono.okbilistkit.components.pages.user.vehicles.VehiclesPageComponent
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_GetUserConsentNoticeKeyFactory
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_GetUserConsentNoticeShownDateFactory
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_UserFeatureFactory
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_UserPreferencesFeatureFactory
import dk.brarono.profile.vehicles.VehicleListViewModel
import dk.brarono.profile.wash_preferences.WashPreferencesViewModel
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import renvazo.RenvaZoViewModel
import evcharging.lock.LockSettingsViewModel
import factorylambdas.FactoryLambdaGroup
import paymentconfirm.PaymentMethodConfirmationViewModel
import paymentmethods.navigation.PaymentMethodsViewModel
import tallenor.ui.RalriTecViewModel
import providerlambdas.ProviderLambdaGroup
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenViewModel
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel
import shape.dk.okbil.pages.frontpage.DebugMenuViewModel
import shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedViewModel
import shape.dk.okbil.pages.user_consent.UserConsentViewModel
import app.action.EventDispatcher as ScreenTracker
import ui.ChargingViewModel

/**
 * Dagger switching provider that creates the binding selected by [id].
 */
class SwitchingProvider3<T>(
    @JvmField val componentImpl: AppComponent,
    val holder: EVChargingViewModelScope,
    val id: Int
) : Provider<T> {

    /**
     * The when's result is cast to T once at the end. T is erased at runtime, so this cast checks
     * nothing here: a provider whose T disagrees with its id fails with ClassCastException only
     * where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Each id is fixed to one binding, and any provider built with an id outside 0..86, 110 and 190 throws
        // AssertionError(id) on its first get(). Every call builds a fresh object, and this class
        // keeps no reference to what it returns.
        return when(id) {
            // All three dependencies come from componentImpl providers and nothing from holder, so
            // this view model gets no saved state.
            0 -> {
                val viewModel = RalriTecViewModel(
                    navigator = componentImpl.carOnboardingNavigatorProvider.get(),
                    ralriTecMethodPermissionComponent = componentImpl.ralriTecMethodPermissionComponentProvider.get(),
                    carPreferredPaymentMethodComponent = componentImpl.carPreferredPaymentMethodComponentProvider.get()
                )
                viewModel
            }
            // The coordinator comes from componentImpl, while the saved state is holder's own
            // handle, passed in directly.
            1 -> {
                val viewModel = AssistanceViewModel(
                    coordinator = componentImpl.assistanceCoordinatorProvider.get(),
                    savedStateHandle = holder.savedStateHandle
                )
                viewModel
            }
            // AssistanceViewModel2 is a different class from case 1's AssistanceViewModel; it gets
            // only the app store review presenter.
            2 -> {
                val viewModel = AssistanceViewModel2(
                    appStoreReviewPresenterComponent = componentImpl.appStoreReviewPresenterComponentProvider.get()
                )
                viewModel
            }
            // A new WebViewComponent is constructed inline for orderRecoveryDelegate rather than
            // fetched from the graph, so each BusinessPaymentViewModel gets its own;
            // userOkServicesDelegate is filled from uiEventProvider.
            3 -> {
                val viewModel = BusinessPaymentViewModel(
                    userOkServicesDelegate = componentImpl.uiEventProvider.get(),
                    orderRecoveryDelegate = WebViewComponent()
                )
                viewModel
            }
            // Two inputs are provider get() calls, and the third is a method call on
            // componentImpl.
            4 -> {
                // The details component comes from detailsPaymentMethodComponent().
                val viewModel = PaymentMethodViewModel(
                    paymentMethodComponent = componentImpl.paymentMethodFlowComponentProvider.get(),
                    cameraParkingComponent = componentImpl.cameraParkingComponentProvider.get(),
                    detailsComponent = componentImpl.detailsPaymentMethodComponent()
                )
                viewModel
            }
            // The consent cache is built in two static steps: the notice key is computed first,
            // then passed with the data store from okCacheDataStoreFactoryProvider to the
            // shown-date factory. exceptionScreenObserver is passed as it is, without a get()
            // call, unlike the other arguments.
            5 -> {
                val viewModel = DebugMenuViewModel(
                    userConsentCache = OKBilistModule_Companion_GetUserConsentNoticeShownDateFactory.getUserConsentNoticeShownDate(
                        OKBilistModule_Companion_GetUserConsentNoticeKeyFactory.getUserConsentNoticeKey(),
                        componentImpl.okCacheDataStoreFactoryProvider.get()
                    ),
                    carPreferredPaymentMethodComponent = componentImpl.carPreferredPaymentMethodComponentProvider.get(),
                    appCoroutineScopeProvider = componentImpl.appCoroutineScopeProviderProvider.get(),
                    cameraParkingMicroOnboardingDialogComponentProvider = componentImpl.exceptionScreenObserver
                )
                viewModel
            }
            // The drive screen takes the vehicles, drive in/out and parking debug event log
            // components, each through a get() on its componentImpl provider.
            6 -> {
                val viewModel = DriveScreenViewModel(
                    vehicleComp = componentImpl.vehiclesComponentProvider.get(),
                    driveInOut = componentImpl.driveInOutComponentProvider.get(),
                    eventLogRepo = componentImpl.parkingDebugEventLogRepoProvider.get()
                )
                viewModel
            }
            // All five collaborators come through get() on componentImpl providers. The restricted
            // onboarding slot is filled from sheetContractProvider, so any change to that binding
            // reaches this view model.
            7 -> {
                val viewModel = EvAccessGroupViewModel(
                    service = componentImpl.evAccessGroupComponentProvider.get(),
                    evRestrictedOnBoardingComponent = componentImpl.sheetContractProvider.get(),
                    restrictedLocationsComponent = componentImpl.evRestrictedLocationsComponentProvider.get(),
                    onboardingFinishedComponent = componentImpl.microOnboardingFinishedComponentProvider.get(),
                    evFlowCreatorWrapper = componentImpl.evFlowCreatorHolderProvider.get()
                )
                viewModel
            }
            // Unlike most cases, the navigator's inputs come from holder.component rather than
            // componentImpl. A ChargingFlowNavigator is built inline, so each view model owns its
            // own navigator next to holder's saved state.
            8 -> {
                val viewModel = ChargingFlowViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    navigator = ChargingFlowNavigator(
                        rennoFenComponent = holder.component.rennoFenFlowFactoryProvider.get(),
                        tracker = holder.component.homeChargingTracker(),
                        context = holder.component.publisher()
                    )
                )
                viewModel
            }
            // Only the RennoFen flow factory is injected. The same provider also feeds cases 10,
            // 12, 15, 16 and 21, among others.
            9 -> {
                val viewModel = RennoFenColorCodesViewModel(
                    rennoFenComp = componentImpl.rennoFenFlowFactoryProvider.get()
                )
                viewModel
            }
            // The page factory is not built here. It comes from holder.provider11 and is cast to
            // SuggestionFactory, the type case 11 constructs; if provider11 yields another type,
            // the cast throws ClassCastException during this get().
            10 -> {
                val viewModel = ChargerViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    pageComponentFactory = holder.provider11.get() as SuggestionFactory,
                    homeChargingTracker = componentImpl.homeChargingTracker(),
                    rennoFenComponent = componentImpl.rennoFenFlowFactoryProvider.get()
                )
                viewModel
            }
            // SuggestionFactory is given this provider, and through its public fields the factory
            // can reach componentImpl and holder.
            11 -> {
                val viewModel = SuggestionFactory(
                    this
                )
                viewModel
            }
            // The inputs and the factory source are the same as in case 10, except that the
            // tracker goes into the parameter named dependencies.
            12 -> {
                val viewModel = ConnectorOverviewViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    pageComponentFactory = holder.provider11.get() as SuggestionFactory,
                    dependencies = componentImpl.homeChargingTracker(),
                    rennoFenComponent = componentImpl.rennoFenFlowFactoryProvider.get()
                )
                viewModel
            }
            // The factory comes from holder.provider14 and is cast to the EditChargerImageFactory
            // that case 14 constructs; the image component slot is filled with
            // homeChargingTracker().
            13 -> {
                val viewModel = EditChargerImageViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    pageComponentFactory = holder.provider14.get() as EditChargerImageFactory,
                    imageComponent = componentImpl.homeChargingTracker()
                )
                viewModel
            }
            // Like the other factory cases (11, 18, 20, 23, 26, 29), this one builds the factory
            // around this provider and fetches no dependency itself.
            14 -> {
                val viewModel = EditChargerImageFactory(
                    this
                )
                viewModel
            }
            // Only the flow factory is injected, the same provider as in case 9.
            15 -> {
                val viewModel = HelpViewModel(
                    rennoFenComp = componentImpl.rennoFenFlowFactoryProvider.get()
                )
                viewModel
            }
            // This is the one view model here given componentImpl.publisher() as its dispatcher;
            // case 8 uses holder.component.publisher() for its navigator's context.
            16 -> {
                val viewModel = RennoFenWarnViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    rennoFenChargingComponent = componentImpl.rennoFenFlowFactoryProvider.get(),
                    appConfigurationModule = componentImpl.appConfigurationModuleProvider.get(),
                    dispatcher = componentImpl.publisher()
                )
                viewModel
            }
            // The factory is read from holder.provider18 and cast to LockSettingsFactory, the type
            // case 18 builds; chargingComponent is filled with homeChargingTracker().
            17 -> {
                val viewModel = LockSettingsViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    chargingComponent = componentImpl.homeChargingTracker(),
                    pageComponentFactory = holder.provider18.get() as LockSettingsFactory
                )
                viewModel
            }
            18 -> {
                val viewModel = LockSettingsFactory(
                    this
                )
                viewModel
            }
            // The page factory comes from holder.provider20 (case 20 builds OnboardingFactory).
            // Message display comes from componentImpl.messageDisplayComponent(), where case 79
            // calls createMessageDisplayComponent() instead.
            19 -> {
                val viewModel = OnboardingViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    rennoFenOnboardingPageComponentFactory = holder.provider20.get() as OnboardingFactory,
                    config = componentImpl.homeChargingTracker(),
                    messageDisplay = componentImpl.messageDisplayComponent()
                )
                viewModel
            }
            // Case 20 wraps this provider in OnboardingFactory, which case 19 casts back from
            // holder.provider20.
            20 -> {
                val viewModel = OnboardingFactory(
                    this
                )
                viewModel
            }
            // It takes the saved state, the tracker and the flow factory, but no page factory,
            // unlike cases 10, 12 and 22.
            21 -> {
                val viewModel = ChargingViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    homeChargingTracker = componentImpl.homeChargingTracker(),
                    rennoFenChargingComponent = componentImpl.rennoFenFlowFactoryProvider.get()
                )
                viewModel
            }
            // The progress screen's factory is read from holder.provider23 and cast to
            // RennoFenProgressFactory; the connectorRepository slot is filled with
            // homeChargingTracker().
            22 -> {
                val viewModel = RennoFenProgressViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    pageComponentFactory = holder.provider23.get() as RennoFenProgressFactory,
                    connectorRepository = componentImpl.homeChargingTracker()
                )
                viewModel
            }
            // RennoFenProgressFactory is built around this provider, the counterpart of case 22's
            // cast.
            23 -> {
                val viewModel = RennoFenProgressFactory(
                    this
                )
                viewModel
            }
            // The receipt screen is built from the saved state alone.
            24 -> {
                val viewModel = RennoFenReceiptViewModel(
                    savedStateHandle = holder.savedStateHandle
                )
                viewModel
            }
            25 -> {
                // The arguments are positional, so their order must match the RennoFenStepViewModel
                // constructor: saved state, step factory, then tracker.
                val viewModel = RennoFenStepViewModel(
                    holder.savedStateHandle,
                    holder.provider26.get() as RennoFenStepFactory,
                    componentImpl.homeChargingTracker()
                )
                viewModel
            }
            // Case 26 builds the RennoFenStepFactory that case 25 casts from holder.provider26.
            26 -> {
                val viewModel = RennoFenStepFactory(
                    this
                )
                viewModel
            }
            // As in case 24, only the saved state is injected, here as a positional argument.
            27 -> {
                val viewModel = RennoFenInfoViewModel(
                    holder.savedStateHandle
                )
                viewModel
            }
            // The arguments are positional: saved state, factory from holder.provider29, Nord Pool
            // tooltip cache, tracker, then flow factory. The cache is made by passing
            // cacheKitModule's tooltip into the pricing module's factory, and case 260 repeats
            // this exact chain.
            28 -> {
                val viewModel = RennoFenOverviewViewModel(
                    holder.savedStateHandle,
                    holder.provider29.get() as RennoFenOverviewFactory,
                    PricingModule_GetRennoFenTooltipNordPoolCacheFactory.getRennoFenTooltipNordPoolCache(
                        componentImpl.pricingModule,
                        CacheKitModule_GetRennoFenNordPoolTooltipFactory.getRennoFenNordPoolTooltip(componentImpl.cacheKitModule)
                    ),
                    componentImpl.homeChargingTracker(),
                    componentImpl.rennoFenFlowFactoryProvider.get()
                )
                viewModel
            }
            // Case 29 wraps this provider in RennoFenOverviewFactory, the type case 28 expects
            // from holder.provider29.
            29 -> {
                val viewModel = RennoFenOverviewFactory(
                    this
                )
                viewModel
            }
            // showScreen runs inside get(), so every get() on this provider reports the screen
            // again: two calls log it twice, and the event fires even if the view model is then
            // dropped.
            30 -> {
                componentImpl.evOnboardingTrackingProviderProvider.get()
                val viewModel = EVOnboardingCompletedViewModel()
                // The completed screen is tracked as soon as the view model is created.
                ScreenTracker.instance.showScreen(AnalyticsTracker.Screen.evOnboardingCompleted)
                viewModel
            }
            // All five arguments are positional. Case 85 passes the same first four in the same
            // order and differs only in the last, reportStoreProvider instead of
            // evOnboardingStateProvider.
            31 -> {
                val viewModel = EVOnboardingViewModel(
                    componentImpl.microOnboardingFinishedComponentProvider.get(),
                    componentImpl.evSelbeRixInvitationComponentProvider.get(),
                    holder.savedStateHandle,
                    componentImpl.evOnboardingTrackingProviderProvider.get(),
                    componentImpl.evOnboardingStateProvider.get()
                )
                viewModel
            }
            // ContentViewModel, StaticPageViewModel (case 54) and AddVehicleViewModel (case 59)
            // take no arguments, so these cases touch neither componentImpl nor holder.
            32 -> {
                val viewModel = ContentViewModel()
                viewModel
            }
            // The account repository and the event tracker come from method calls on
            // componentImpl, and the router from a provider get().
            33 -> {
                val viewModel = ProfileSectionViewModel(
                    componentImpl.accountRepository(),
                    componentImpl.routerProvider.get(),
                    componentImpl.eventTracker()
                )
                viewModel
            }
            // The details screen restores its state from holder.savedStateHandle and gets its data
            // from detailsRepositoryProvider.
            34 -> {
                val viewModel = DetailsViewModel(
                    holder.savedStateHandle,
                    componentImpl.detailsRepositoryProvider.get()
                )
                viewModel
            }
            // FindStationSearchPageComponent is constructed inline from three station components,
            // so each StationSearchViewModel gets its own page component; the application context
            // goes first.
            35 -> {
                val viewModel = StationSearchViewModel(
                    componentImpl.applicationContext,
                    FindStationSearchPageComponent(
                        componentImpl.okStationsComponentProvider.get(),
                        componentImpl.stationSortComponentProvider.get(),
                        componentImpl.stationSearchCacheComponentProvider.get()
                    )
                )
                viewModel
            }
            // The three inputs for the dependency holder come from holder.component, while the
            // vehicle repository and the vehicles component come from componentImpl.
            36 -> {
                val preferencesStore = holder.component.preferencesStore()
                val eventTracker = holder.component.eventTracker()
                val appCoroutineScopeProvider = holder.component.appCoroutineScopeProviderProvider.get()
                // Fills the dependency holder passed to the view model.
                val dependencies = com.google.firebase.messaging.q()
                dependencies.a = preferencesStore
                dependencies.b = eventTracker
                // This cast throws ClassCastException if appCoroutineScopeProviderProvider
                // supplies anything other than a CoroutineScopeHolder. Only its scope is kept, in
                // field d.
                dependencies.d = (appCoroutineScopeProvider as CoroutineScopeHolder).scope
                val viewModel = VehicleOverviewViewModel(
                    dependencies,
                    componentImpl.vehicleRepositoryProvider.get(),
                    componentImpl.vehiclesComponentProvider.get()
                )
                viewModel
            }
            // The combined registered payment methods and credit agreements component is also
            // fetched by cases 52 and 80.
            37 -> {
                val viewModel = CreditAgreementsViewModel(
                    componentImpl.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get()
                )
                viewModel
            }
            // Case 79 builds its guide view model from the same five inputs, except that it calls
            // createMessageDisplayComponent() and a cast parkingOnboardingComponentProvider, where
            // this case calls messageDisplayComponent() and parkingOnboardingComponent().
            38 -> {
                val viewModel = MessageFeedViewModel(
                    componentImpl.messagesComponentProvider.get(),
                    componentImpl.rennoFenFlowFactoryProvider.get(),
                    componentImpl.messageDisplayComponent(),
                    componentImpl.parkingOnboardingComponent(),
                    componentImpl.homeChargingTracker()
                )
                viewModel
            }
            // homeAppSwitchProvider also feeds cases 56 and 141.
            39 -> {
                val viewModel = HomeAppSwitchViewModel(
                    componentImpl.homeAppSwitchProvider.get()
                )
                viewModel
            }
            // The landing screen takes only the home-charging tracker, with no saved state.
            40 -> {
                val viewModel = RennoFenLandingViewModel(
                    componentImpl.homeChargingTracker()
                )
                viewModel
            }
            // The settings page component comes from a provider get(); nothing is built inline.
            41 -> {
                val viewModel = MessagesSettingsViewModel(
                    componentImpl.messagesSettingsPageComponentProvider.get()
                )
                viewModel
            }
            // All six components come from providers. The payment method flow provider also feeds
            // cases 4, 45, 46 and 140.
            42 -> {
                val viewModel = MicroOnboardingAddVehicleViewModel(
                    componentImpl.deviceComponentProvider.get(),
                    componentImpl.deviceCacheComponentProvider.get(),
                    componentImpl.addVehicleComponentProvider.get(),
                    componentImpl.errorHandlerProvider.get(),
                    componentImpl.preferredVehicleComponentProvider.get(),
                    componentImpl.paymentMethodFlowComponentProvider.get()
                )
                viewModel
            }
            43 -> {
                val viewModel = MicroOnboardingFinishedViewModel(
                    componentImpl.userStoreComponentProvider.get(),
                    componentImpl.microOnboardingStateProvider.get()
                )
                viewModel
            }
            // This takes the parking debug request component; case 6's drive screen takes the
            // separate parkingDebugEventLogRepo.
            44 -> {
                val viewModel = ParkedVehicleListViewModel(
                    componentImpl.parkingDebugRequestComponentProvider.get()
                )
                viewModel
            }
            // Five providers are passed as positional arguments. The universal link handling
            // provider here is the same one that case 77 casts to DeepLinkHandlingComponent.
            45 -> {
                val viewModel = PaymentMethodConfirmationViewModel(
                    componentImpl.paymentConfirmationProviderProvider.get(),
                    componentImpl.paymentMethodFlowComponentProvider.get(),
                    componentImpl.mobilePayComponentProvider.get(),
                    componentImpl.nonPhysicalCardPaymentMethodUsageProviderProvider.get(),
                    componentImpl.universalLinkHandlingComponentProvider.get()
                )
                viewModel
            }
            // Only the payment method flow component is injected.
            46 -> {
                val viewModel = PaymentMethodsViewModel(
                    componentImpl.paymentMethodFlowComponentProvider.get()
                )
                viewModel
            }
            // Both caches are built the way case 28 builds its tooltip cache: a cache kit value
            // from cacheKitModule is fed into the matching pricing module factory. The onboarding
            // cache comes before the zone cache.
            47 -> {
                val viewModel = RenvaZoViewModel(
                    PricingModule_GetPricingOnboardingCacheFactory.getPricingOnboardingCache(
                        componentImpl.pricingModule,
                        CacheKitModule_GetPricingOnboardingFactory.getPricingOnboarding(componentImpl.cacheKitModule)
                    ),
                    PricingModule_GetPricingZoneCacheFactory.getPricingZoneCache(
                        componentImpl.pricingModule,
                        CacheKitModule_GetPricingZoneFactory.getPricingZone(componentImpl.cacheKitModule)
                    ),
                    componentImpl.homeChargingTracker()
                )
                viewModel
            }
            // Here the saved state is the last argument, whereas in most cases here it comes
            // first.
            48 -> {
                val viewModel = VehicleDetailsViewModel(
                    componentImpl.vehicleEditorProvider.get(),
                    componentImpl.userStoreComponentProvider.get(),
                    componentImpl.vehicleRepositoryProvider.get(),
                    holder.savedStateHandle
                )
                viewModel
            }
            // This ReceiptListViewModel is the one from app.receipts2.
            // app.config2.ReceiptListViewModel is imported as ActivityOverviewComponent and used
            // in case 56, so the two are different classes.
            49 -> {
                val viewModel = ReceiptListViewModel(
                    componentImpl.receiptListPageComponentProvider.get()
                )
                viewModel
            }
            // The vehicle repository and the vehicles component are also used by cases 36 and 48.
            50 -> {
                val viewModel = PaymentVehiclesViewModel(
                    componentImpl.registeredPaymentMethodComponentProvider.get(),
                    componentImpl.vehicleRepositoryProvider.get(),
                    componentImpl.vehiclesComponentProvider.get()
                )
                viewModel
            }
            // Ten positional arguments. Case 83's SettingsViewModel takes an overlapping set in a
            // different order, so the two lists cannot be swapped argument for argument.
            51 -> {
                val viewModel = AccountViewModel(
                    componentImpl.deviceComponentProvider.get(),
                    componentImpl.eventTracker(),
                    componentImpl.loginNavigationItemsCreatorProvider.get(),
                    componentImpl.routerProvider.get(),
                    componentImpl.userStoreComponentProvider.get(),
                    componentImpl.logoutUserComponentProvider.get(),
                    componentImpl.featureFlagsProvider.get(),
                    componentImpl.accountSettings(),
                    componentImpl.resourceProviderProvider.get(),
                    componentImpl.appFeatureProvider.get()
                )
                viewModel
            }
            // At runtime the cast to FeatureHolder<UserPreferencesFeature> is checked only as far
            // as FeatureHolder, because the type argument is erased.
            // sponsorClubComponentProvider.get() is called three times: for each page component
            // and for the sharing component inside.
            52 -> {
                val viewModel = SponsorSupportViewModel(
                    OKBilistModule_Companion_UserPreferencesFeatureFactory.userPreferencesFeature(componentImpl.appFeatureProvider.get()) as FeatureHolder<UserPreferencesFeature>,
                    SponsorOverviewPageComponent(
                        componentImpl.sponsorClubComponentProvider.get(),
                        componentImpl.stateComponentProvider.get(),
                        componentImpl.appConfigurationModuleProvider.get()
                    ),
                    SponsorSharePageComponent(
                        componentImpl.sponsorClubComponentProvider.get(),
                        componentImpl.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(),
                        SponsorSharingComponent(
                            componentImpl.sponsorClubComponentProvider.get(),
                            componentImpl.errorHandlerProvider.get(),
                            componentImpl.userStoreComponentProvider.get()
                        )
                    ),
                    componentImpl.createSessionComponent(),
                    componentImpl.getAppStateComponent()
                )
                viewModel
            }
            // The settings cache, the event tracker and the router are injected; the tracker comes
            // from a method call, not a provider.
            53 -> {
                val viewModel = UserSettingsViewModel(
                    componentImpl.userSettingsCacheProvider.get(),
                    componentImpl.eventTracker(),
                    componentImpl.routerProvider.get()
                )
                viewModel
            }
            54 -> {
                val viewModel = StaticPageViewModel()
                viewModel
            }
            // Only the consent component is injected.
            55 -> {
                val viewModel = UserConsentViewModel(
                    componentImpl.userConsentComponentProvider.get()
                )
                viewModel
            }
            // ProfileViewModel is the import alias for app.compose.ui2.UserViewModel. The eight
            // inputs of ActivityOverviewComponent come from holder.component, while the rest come
            // from componentImpl. A new MicroOnboardingDialogFlowHelper and a new WebViewComponent
            // are built on each call.
            56 -> {
                val viewModel = ProfileViewModel(
                    OKBilistModule_Companion_UserFeatureFactory.userFeature(componentImpl.appFeatureProvider.get()),
                    componentImpl.userStoreComponentProvider.get(),
                    componentImpl.microOnboardingFinishedComponentProvider.get(),
                    componentImpl.microOnboardingFlowComponentProvider.get(),
                    MicroOnboardingDialogFlowHelper(componentImpl.microOnboardingStateProvider.get()),
                    componentImpl.uiEventProvider.get(),
                    componentImpl.homeChargerProvider.get(),
                    componentImpl.profileSectionsProvider.get(),
                    componentImpl.deviceComponentProvider.get(),
                    ActivityOverviewComponent(
                        holder.component.receiptListComponentProvider.get(),
                        holder.component.userStoreComponentProvider.get(),
                        holder.component.stationActivityLedgerSubscriberProvider.get(),
                        holder.component.transactionStoreProvider.get(),
                        holder.component.rennoFenFlowFactoryProvider.get(),
                        holder.component.parkingSessionsComponentProvider.get(),
                        holder.component.registeredPaymentMethodComponentProvider.get(),
                        holder.component.activityCacheStoreProvider.get()
                    ),
                    componentImpl.sponsorClubComponentProvider.get(),
                    componentImpl.homeAppSwitchProvider.get(),
                    componentImpl.notificationSettings(),
                    WebViewComponent(),
                    componentImpl.activitySummaryCacheProvider.get(),
                    componentImpl.profileCacheStoreProvider.get()
                )
                viewModel
            }
            // VehiclesPageComponent is built inline from the vehicles component and the model
            // feature; dispatcherProvider() is a method call, not a provider get().
            57 -> {
                val viewModel = VehicleListViewModel(
                    componentImpl.cameraParkingComponentProvider.get(),
                    componentImpl.resourceProviderProvider.get(),
                    VehiclesPageComponent(
                        componentImpl.vehiclesComponentProvider.get(),
                        componentImpl.modelFeatureProvider.get()
                    ),
                    componentImpl.dispatcherProvider()
                )
                viewModel
            }
            // preferencesStore() also feeds case 82, and through holder.component it also feeds
            // case 36.
            58 -> {
                val viewModel = WashPreferencesViewModel(
                    componentImpl.preferencesStore()
                )
                viewModel
            }
            59 -> {
                val viewModel = AddVehicleViewModel()
                viewModel
            }
            // Cases 60, 62 to 68 and 70 to 75 each wrap this provider in a view model factory.
            // Case 260 builds its own ChargingSessionViewModelFactory(this) rather than going
            // through this case.
            60 -> {
                val viewModel = ChargingSessionViewModelFactory(
                    this
                )
                viewModel
            }
            // Cases 61 and 69 take neither this provider nor the component, only a fixed
            // constructor argument.
            61 -> {
                val viewModel = FactoryLambdaGroup(
                    26
                )
                viewModel
            }
            62 -> {
                val viewModel = EmailChooserViewModelFactory(
                    this
                )
                viewModel
            }
            63 -> {
                val viewModel = FavoriteLocationsViewModelFactory(
                    this
                )
                viewModel
            }
            64 -> {
                val viewModel = FilterViewModelFactory(
                    this
                )
                viewModel
            }
            65 -> {
                val viewModel = VelteTecSubscriptionsViewModelFactory(
                    this
                )
                viewModel
            }
            66 -> {
                val viewModel = GiftCardsViewModelFactory(
                    this
                )
                viewModel
            }
            67 -> {
                val viewModel = GuideDetailsViewModelFactory(
                    this
                )
                viewModel
            }
            68 -> {
                val viewModel = InvitationViewModelFactory(
                    this
                )
                viewModel
            }
            69 -> {
                val viewModel = ProviderLambdaGroup(
                    26
                )
                viewModel
            }
            70 -> {
                val viewModel = MarketingViewModelFactory(
                    this
                )
                viewModel
            }
            71 -> {
                val viewModel = NavigationViewModelFactory(
                    this
                )
                viewModel
            }
            72 -> {
                val viewModel = ReceiptFilterViewModelFactory(
                    this
                )
                viewModel
            }
            73 -> {
                val viewModel = SettingsViewModelFactory(
                    this
                )
                viewModel
            }
            74 -> {
                val viewModel = MicroOnboardingFlowViewModelFactory(
                    this
                )
                viewModel
            }
            75 -> {
                val viewModel = MicroOnboardingWelcomeViewModelFactory(
                    this
                )
                viewModel
            }
            // Unlike the other saved-state cases, the chargingRepository slot is filled from
            // rennoFenStartComponentProvider.
            76 -> {
                // The home charger's payment confirmation: the charger from the saved state, the
                // home-charging repository and start component, and the home-charging tracker.
                val viewModel = app.charging.ConfirmationViewModel(
                    savedStateHandle = holder.savedStateHandle,
                    rennoFenComponent = componentImpl.rennoFenFlowFactoryProvider.get(),
                    chargingRepository = componentImpl.rennoFenStartComponentProvider.get(),
                    tracker = componentImpl.homeChargingTracker()
                )
                viewModel
            }
            // Case 84 constructs WashProductsLoader from the same four inputs, so a change to the
            // loader's constructor must be made in both places; each case gets its own loader.
            // fetchSourceProvider's result is cast, and a value of another type throws
            // ClassCastException.
            78 -> {
                // The profile tab's navigation: the navigation events' sender, the user store and
                // the wash products over the free-wash subscriptions (690), the wash products
                // request and the MobilePay token (1172), in the app scope.
                val viewModel = app.evcharging.navigation.NavigationViewModel(
                    componentImpl.navigationEventSenderProvider.get(),
                    componentImpl.userStoreComponentProvider.get(),
                    app.evcharging.navigation.WashProductsLoader(
                        componentImpl.fetchSourceProvider.get() as app.dravorix.VelteTecSubscriptionsComponent,
                        componentImpl.appCoroutineScopeProviderProvider.get(),
                        componentImpl.createWashProductsRequestComponent(),
                        componentImpl.paymentAuthorizationTokenProvider.get()
                    ),
                    holder.savedStateHandle
                )
                viewModel
            }
            // parkingOnboardingComponentProvider.get() is cast to ParkingOnboardingComponent, and
            // a value of another type throws ClassCastException when this case runs.
            79 -> {
                // The assistance tab's guides: the messages (533), the home chargers, a new message
                // display, the parking onboarding (253) and the home-charging tracker.
                val viewModel = guidedetail.GuideDetailsViewModel(
                    componentImpl.messagesComponentProvider.get(),
                    componentImpl.rennoFenFlowFactoryProvider.get(),
                    componentImpl.createMessageDisplayComponent(),
                    componentImpl.parkingOnboardingComponentProvider.get() as dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponent,
                    componentImpl.homeChargingTracker()
                )
                viewModel
            }
            // This id appears after 79 in the source, but a when on an Int matches by value, so
            // the order of the branches makes no difference.
            77 -> {
                // The consumption overview's assisted factory: each view model over a new sheet
                // repository of the consumption sheets, the universal link handling (969) and the
                // feature cards' dialog register, opening on the sheet it is given.
                val viewModel = object : app.consumption.action.BrareRixViewModel2.Factory {
                    // The caller supplies the initial sheet, which may be null. Nothing is fetched
                    // when the factory is made, only in create, so each create call yields a
                    // separate view model with its own dependencies.
                    override fun create(
                        initialSheetIdentifier: dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier?
                    ): app.consumption.action.BrareRixViewModel2 {
                        // sheetsData is fetched once per create call and shared by the new
                        // SheetRepository and, through its cacheProvider, by the page component,
                        // so both work on the same object. Each view model also gets its own
                        // OKInMemoryCache.
                        val sheetsData = componentImpl.consumptionSheetsDataProvider.get()
                        return app.consumption.action.BrareRixViewModel2(
                            pagecomponent.PageComponent(
                                app.consumption2.SheetRepository(sheetsData, dk.brarono.cachekit.data_store.OKInMemoryCache()),
                                sheetsData.cacheProvider
                            ),
                            componentImpl.universalLinkHandlingComponentProvider.get() as app.deeplink.DeepLinkHandlingComponent,
                            app.consumption.navigation.WrapLayoutHelper(componentImpl.dialogRegisterProvider.get()),
                            initialSheetIdentifier
                        )
                    }
                }
                viewModel
            }

            // The registered payment methods and credit agreements component is the same provider
            // that cases 37 and 52 use.
            80 -> {
                // The profile's gift cards: the registered payment methods and credit agreements.
                val viewModel = giftcards.GiftCardsViewModel(
                    componentImpl.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get()
                )
                viewModel
            }
            81 -> {
                // The profile's favourite locations: the add-favourite-location flow over the
                // user's favourite locations, the user flow and the two dialog factories.
                val favoriteLocations = componentImpl.favoriteLocationsProvider.get()
                val viewModel = app.favoritelocations.FavoriteLocationsViewModel(
                    app.favorite.add.FavoriteLocationFlowComponent(
                        componentImpl.loginNavigationItemsCreatorProvider.get(),
                        dk.brarono.okbilistkit.components.pages.find.station.popover.StationPopoverFavoriteLocationSelectionComponent(favoriteLocations),
                        app.favorite.add.AddFavoriteLocationDependencies(
                            componentImpl.createAddFavoriteLocationComponent(),
                            componentImpl.createSessionComponent(),
                            componentImpl.getAppStateComponent()
                        ),
                        favoriteLocations,
                        dk.brarono.okbilistkit.components.models.favorite_locations.add.AddInitialFavoriteLocationComponent(),
                        componentImpl.userComponentFactoryProvider.get() as app.flow3.UserComponentFactory,
                        componentImpl.createSessionComponent(),
                        componentImpl.getAppStateComponent()
                    ),
                    componentImpl.getAppStateComponent(),
                    componentImpl.createSessionComponent()
                )
                viewModel
            }
            // This shares preferencesStore() with case 58 and addVehicleComponentProvider with
            // case 42.
            82 -> {
                // The profile's wash subscriptions sign-up: the wash-preference source (its a is
                // the free-wash subscriptions) and the add-vehicle flow.
                val viewModel = app.jalverex.JalveRexViewModel(
                    componentImpl.preferencesStore(),
                    componentImpl.addVehicleComponentProvider.get()
                )
                viewModel
            }
            // userComponentFactoryProvider.get() is cast to UserComponentFactory, as in case 81,
            // and a value of another type throws ClassCastException.
            83 -> {
                // The profile's settings: the device, the dialog factories, login and logout, the
                // feature flags, the user flow, the resources and the app features.
                val viewModel = app.settings.SettingsViewModel(
                    componentImpl.deviceComponentProvider.get(),
                    componentImpl.createSessionComponent(),
                    componentImpl.loginNavigationItemsCreatorProvider.get(),
                    componentImpl.getAppStateComponent(),
                    componentImpl.userStoreComponentProvider.get(),
                    componentImpl.logoutUserComponentProvider.get(),
                    componentImpl.featureFlagsProvider.get(),
                    componentImpl.userComponentFactoryProvider.get() as app.flow3.UserComponentFactory,
                    componentImpl.resourceProviderProvider.get(),
                    componentImpl.appFeatureProvider.get()
                )
                viewModel
            }
            // vehiclesComponentProvider also backs cases 6, 36, 50 and 57.
            84 -> {
                // The profile's wash service details: the payment methods, the wash products (as
                // case 78 loads them) and the device's vehicles.
                val viewModel = app.compose.screens.ServiceDetailsViewModel(
                    componentImpl.registeredPaymentMethodComponentProvider.get(),
                    app.evcharging.navigation.WashProductsLoader(
                        componentImpl.fetchSourceProvider.get() as app.dravorix.VelteTecSubscriptionsComponent,
                        componentImpl.appCoroutineScopeProviderProvider.get(),
                        componentImpl.createWashProductsRequestComponent(),
                        componentImpl.paymentAuthorizationTokenProvider.get()
                    ),
                    componentImpl.vehiclesComponentProvider.get()
                )
                viewModel
            }
            // reportStoreProvider is shared with case 140's onboarding factory.
            85 -> {
                // The EV onboarding's invitation step: the finished micro-onboarding, the charging
                // point invitation, the saved state, the onboarding tracking and the report store.
                val viewModel = app.ui.previews.InvitationViewModel(
                    componentImpl.microOnboardingFinishedComponentProvider.get(),
                    componentImpl.evSelbeRixInvitationComponentProvider.get(),
                    holder.savedStateHandle,
                    componentImpl.evOnboardingTrackingProviderProvider.get(),
                    componentImpl.reportStoreProvider.get()
                )
                viewModel
            }
            // ComponentHolderV2 wraps this provider, so it can reach componentImpl and holder.
            // Case 190 returns the same kind of wrapper by itself.
            86 -> {
                // The home charger's restart, help and out-of-order dialogs: the saved state (the
                // station and charger ids the dialog is opened with), this provider's component and
                // the home-charging tracker.
                val viewModel = app.station.StationDetailsViewModel(
                    holder.savedStateHandle,
                    ComponentHolderV2(this),
                    componentImpl.homeChargingTracker()
                )
                viewModel
            }

            // The ids jump from 86 to 170 and later include 190, 110, 140, 141 and 260. Any id
            // between them matches no branch and falls to the AssertionError branch. The app
            // settings provider here is also used by case 110.
            170 -> {
                // The receipt list's filter dialog: the saved state (the receipt counts by type
                // and the applied filters the dialog is opened with) and the app configuration.
                val viewModel = app.receipts.viewmodel.ReceiptFilterViewModel(
                    holder.savedStateHandle,
                    componentImpl.appSettingsComponentProvider.get()
                )
                viewModel
            }

            // No view model is built in this branch: the ComponentHolderV2 wrapper itself is the
            // result and reaches the caller as T.
            190 -> {
                // The Android Auto onboarding sheet's assisted factory: the sheet's creation
                // callback builds its view model over this provider's graph.
                ComponentHolderV2(this)
            }

            // Each create call builds a new faqComponent through OKBilistModule and wraps it in a
            // new FAQPageComponent, so FAQ view models share no page component.
            110 -> {
                // The assistance tab's questions and answers: the FAQ page component over the FAQ
                // site's list for the app's flavour, opening on the categories it is given.
                val viewModel = object : app.ui.lambdas.FaqViewModel.Factory {
                    // preselectedCategories is passed straight to the view model, so the caller
                    // decides which categories it opens on.
                    override fun create(
                        preselectedCategories: Set<dk.brarono.feature.common.faq.domain.FaqCategory>
                    ): app.ui.lambdas.FaqViewModel = app.ui.lambdas.FaqViewModel(
                        dk.brarono.okbilistkit.components.pages.settings.faq.FAQPageComponent(
                            dk.brarono.okbilistkit.di.OKBilistModule.faqComponent(
                                componentImpl.serviceFactoryProvider.get(),
                                componentImpl.serviceConfigRepoProvider.get(),
                                componentImpl.appSettingsComponentProvider.get()
                            )
                        ),
                        preselectedCategories
                    )
                }
                viewModel
            }

            // Factory is used here as a functional interface, so the lambda is its create method.
            // startDestination is the third constructor argument, and every other input is fetched
            // from componentImpl when the lambda runs.
            140 -> {
                // The restricted-charging onboarding sheet's assisted factory: the finished
                // micro-onboarding, the context, the payment method flow, the app's dependencies and
                // the report store, starting at the invitation it is opened with.
                val viewModel = app.evcharging.onboarding.OnboardingViewModel.Factory { startDestination ->
                    app.evcharging.onboarding.OnboardingViewModel(
                        componentImpl.microOnboardingFinishedComponentProvider.get(),
                        componentImpl.contextHolderProvider.get(),
                        startDestination,
                        componentImpl.paymentMethodFlowComponentProvider.get(),
                        componentImpl.appDependenciesProvider.get(),
                        componentImpl.reportStoreProvider.get()
                    )
                }
                viewModel
            }

            // SwitchingProvider<Any> is a different provider class from this one. It is built with
            // componentImpl and a fixed id on each create call and wrapped in ProfileProvider, so
            // that dependency is resolved there, not here.
            141 -> {
                // The home charger settings page's assisted factory: its page components over the
                // graph's home charger flows and message display, the home-charging tracker, the
                // home app switch, for the station and charger it is opened with.
                val viewModel = object : evcharging.home.ui.ChargerSettingsViewModel.Factory {
                    // stationId and chargerId are nullable and passed straight through as the last
                    // two constructor arguments.
                    override fun create(
                        stationId: app.evcharging.model.EVIdentifier?,
                        chargerId: app.evcharging.model.EVIdentifier?,
                    ) = evcharging.home.ui.ChargerSettingsViewModel(
                        ProfileProvider(SwitchingProvider<Any>(componentImpl, 7300)),
                        componentImpl.homeChargingTracker(),
                        componentImpl.messageDisplayComponent(),
                        componentImpl.rennoFenFlowFactoryProvider.get(),
                        componentImpl.homeAppSwitchProvider.get(),
                        stationId,
                        chargerId,
                    )
                }
                viewModel
            }

            // Unlike cases 10 and 12, which take their factory from a holder provider, this case
            // builds a new ChargingSessionViewModelFactory(this) for each view model.
            260 -> {
                // The home charger's schedule dialog: its page factory (case 60) over this
                // provider, the Nord Pool tooltip's cache as case 28 builds it, the tracker and
                // the home charger flows.
                val viewModel = app.charging.schedule.ChargingSessionViewModel(
                    holder.savedStateHandle,
                    ChargingSessionViewModelFactory(this),
                    PricingModule_GetRennoFenTooltipNordPoolCacheFactory.getRennoFenTooltipNordPoolCache(
                        componentImpl.pricingModule,
                        CacheKitModule_GetRennoFenNordPoolTooltipFactory.getRennoFenNordPoolTooltip(componentImpl.cacheKitModule)
                    ),
                    componentImpl.homeChargingTracker(),
                    componentImpl.rennoFenFlowFactoryProvider.get()
                )
                viewModel
            }

            else -> throw AssertionError(id)
        } as T
    }
}
