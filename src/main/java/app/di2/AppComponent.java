package app.di2;

import android.content.Context;

import app.di.AppDependencies;
import app.di.ReportStore;

import coroutines.AppCoroutineScopeProvider;
import coroutines.CoroutineScopeHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponent;
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface;
import app.launch.LaunchModeProvider;
import app.login.provider.SharedLoginManager;
import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.onboarding.WidgetSelectedLinkTypeObserverComponent;
import dk.brarono.okbilistkit.components.pages.messages.MessagesSettingsPageComponentInterface;
import dk.brarono.parkingkit.components.ParkingAgreementSuggestionShownCache;
import dk.brarono.parkingkit.components.areas.ParkingAreasCacheComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingActivityLedgerSubscriberInterface;
import torsaria.flowcomponents.ActivityLedgerComponentInterface;
import resources.ResourceProvider;
import entry.ApplicationEntryPoint;
import entrypoints.CircleShadowHelper;
import dk.brarono.okbilistkit.di.OkBilistEntryPoint;
import app.logging.AuthInterceptorProvider;
import dk.brarono.cachekit.DataPersistenceInterface;
import dk.brarono.cryptokid.CryptoStore;
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationCacheComponentInterface;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface;
import scopes.AccessToken;
import dialogs.PopoverEvent;
import app.flow3.FlowComponents;
import app.evcharging.navigation.NavigationEventSender;
import app.bindings.AppConfigurationComponent;
import api.ServiceModule;
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface;
import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulComponentProtocol;
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewComponentProtocol;
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsRecalculationTrigger;
import torsaria.flowcomponents.PinStorageComponentInterface;
import app.errors.Marker;
import java.util.List;
import app.chart.data.RequestComponent;
import rennofen.api.RennoFenChargingApi;
import telmenex.TelmeNexController;
import app.hmac.HmacInterceptors;
import app.network.errors.RetrofitCallAdapter;
import dk.brarono.okbilistkit.network.ServiceFactory;
import api.RetrofitProvider;
import torsaria.flowcomponents.ParkingStopRequestComponentProtocol;
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol;
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteComponentProtocol;
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenRegistrationComponentInterface;
import dk.brarono.okbilistkit.network.TransactionServiceFactoryFactory;
import torsaria.HTTP.ParkingPriceRequestValidatorProtocol;
import torsaria.flowcomponents.ParkingStartRequestComponentProtocol;
import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol;
import okhttp3.Interceptor;
import dk.brarono.cachekit.OKCacheProtocol;
import dk.brarono.feature.common.frontpage.FrontPageSettings;
import dk.brarono.okbilistkit.components.models.location.GPSComponentInterface;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverComponentInterface;
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface;
import dk.brarono.okdevicekit.model.DevicePullRequestComponentInterface;
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentCreatorInterface;
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface;
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol;
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;
import app.hmac.SignedRequests;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol;
import dk.brarono.okdevicekit.model.DeviceRegistrationRequestComponentInterface;
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenComponentInterface;
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface;
import dk.brarono.parkingkit.components.areas.ParkingAreasRequestComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsRequestComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsMigrationToKeyStoreComponentInterface;
import dk.brarono.okbilistkit.components.models.remote_config.RemoteConfigFeatureAvailabilityComponentProtocol;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationMonitorInterface;
import dk.brarono.okbilistkit.components.models.user.shared_login.SharedLoginComponentInterface;
import dk.brarono.okbilistkit.components.models.push.PushTokenRequestComponentProtocol;
import dk.brarono.okbilistkit.components.models.push.PushTokenComponentProtocol;
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent;
import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponentInterface;
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesComponentInterface;
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesRequestInterface;
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsComponentProtocol;
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesComponent;

/**
 * The application's singleton component: the root of the hand-kept Dagger/Hilt graph. One is made
 * per process (ServiceLocator holds it); the *_Factory, SwitchingProvider and subcomponent classes
 * of this package take it as their parent, and the rest of the app reaches it through its locators
 * and casts it to this type. Each provider below hands out one instance, made on its first get()
 * by SwitchingProvider and held from then on. Further providers and entry points are added here as
 * their callers come into the build. The Application's Hilt base (Hilt_CustomApplication) creates it
 * and hands it out as its generated component; ServiceLocator hands out that same one. It extends
 * OkBilistEntryPointComponent, so it is each of the entry points grouped there, which the app
 * looks up through EntryPointAccessors, EntryPoints and EntryPointLocator and casts to.
 */
public final class AppComponent extends OkBilistEntryPointComponent implements GeneratedComponent, shape.ok.shared_login.SharedLoginContentProvider.ProviderCallback, ApplicationEntryPoint, FlowComponents, CircleShadowHelper, OkBilistEntryPoint, locationdi.LocationEntryPoint, dispatchdi.DispatcherEntryPoint, shape.dk.okbil.pages.find.ev_charging.di.MapFindEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, hilt.AutomaticCameraLabel, app.login2.LoginComponentHolder, resourceentry.ResourceProviderEntryPoint, app.defaults.PaymentCardDefaults, entrypoints.MicroOnboardingEntryPoint, xj.RennoFenChargingEntryPoint, entrypoints.ParkingReceiptEntryPoint, graph.GraphComponent, app.registry.Constants2, shape.dk.okbil.pages.MainActivity_GeneratedInjector, coredi.CoreEntryPoint, shape.dk.okbil.pages.find.parking.di.ParkingEntryPoint, dk.brarono.evcharging.remote.model.di.EVRemoteModelEntryPoint, torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint, dk.brarono.okbilistkit.components.models.user.forgot_password.di.ForgotPasswordInOkBilistEntryPoint, entrypoints.CoopCampaignEntryPoint {
  /** The application context that bindings needing a Context are given. */
  public final Context applicationContext;

  /** The cache keys module (CacheKitModule's key factories read the keys from it). */
  public final dk.brarono.cachekit.CacheKitModule cacheKitModule = new dk.brarono.cachekit.CacheKitModule();

  /** This component, as its child components (activity-retained, service) take it. */
  public final AppComponent component = this;

  public final Provider<AppCoroutineScopeProvider> appCoroutineScopeProviderProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<ParkingAgreementSuggestionShownCache> parkingAgreementSuggestionShownCacheProvider;

  public final Provider<ReportStore> reportStoreProvider;

  public final Provider<AppDependencies> appDependenciesProvider;

  public final Provider<LifeCycleEventsObserverComponent> lifeCycleEventsObserverComponentProvider;

  public final Provider<UserLoginObserverComponentInterface> userLoginObserverComponentProvider;

  public final Provider<SharedLoginManager> sharedLoginManagerProvider;

  public final Provider<DiskPersistenceInterface> diskCacheComponentProvider;

  public final Provider<ParkingAreasCacheComponentProtocol> parkingAreasCacheComponentProvider;

  public final Provider<ActivityLedgerComponentInterface> activityLedgerComponentProvider;

  public final Provider<ParkingActivityLedgerSubscriberInterface> parkingActivityLedgerSubscriberProvider;

  public final Provider<LaunchModeProvider> appLaunchComponentProvider;

  /** Watches the process lifecycle (CustomApplication adds it to ProcessLifecycleOwner). */
  public final Provider<androidx.lifecycle.LifecycleObserver> appLifecycleListenerProvider;
  /** The user's consent to messages, which the messages pages and their components ask. */
  public final Provider<MessagesPermissionComponentInterface> messagesPermissionComponentProvider;

  public final Provider<WidgetSelectedLinkTypeObserverComponent> widgetSelectedLinkTypeObserverComponentProvider;

  /** The messages settings page, over the consent that messagesPermissionComponentProvider holds. */
  public final Provider<MessagesSettingsPageComponentInterface> messagesSettingsPageComponentProvider;

  /**
   * The profile tab's navigation events (push, back, reset): one sender for the app, so that what a
   * page sends reaches the NavigationViewModel that collects its channel.
   */
  public final Provider<NavigationEventSender> navigationEventSenderProvider;

  /** The point-of-interest card's route state: one holder, read by the find map and the card. */
  public final Provider<app.map.LocationRepository> locationRepositoryProvider;

  /** The one dispatcher that blocking work of the find map runs on. */
  public final Provider<dispatcher.CoroutineDispatcherHolder> dispatcherProviderProvider;

  /** The ongoing and recently expired parkings as process indicators, over the parking sessions. */
  public final Provider<dk.brarono.okbilistkit.components.models.parking.ParkingTransactionsComponentProtocol> parkingTransactionsComponentProvider;

  /** The EV map's visible bounds: the map writes them, the empty-map dialog reads them. */
  public final Provider<evmapbounds.StateFlowKeeper<com.google.android.gms.maps.model.LatLngBounds>> evMapLatLngBoundProvider;

  /** The EV map's visible bounds as the empty-map dialog reads them (over the same keeper). */
  public final Provider<evbounds.EVChargingFindVisibleBoundsComponent> evChargingFindVisibleBoundsComponentProvider;

  /** Hides the empty-map dialog while the EV mini card is up. */
  public final Provider<shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogExternalVisibilityController> emptyMapDialogExternalVisibilityControllerProvider;

  /** Whether the EV filter sheet is open: one flag, set by the filter button and the empty-map dialog. */
  public final Provider<ev.filter.ui.FlagHolder> filterSheetVisibilityProvider;

  /** The EV filter's state and its sheet's visibility. */
  public final Provider<ev.filter.ui.FilterVisibility> filterVisibilityProvider;

  /** The empty-map dialog's view model: a new one on each get(). */
  public final Provider<shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogViewModel> emptyMapDialogViewModelProvider;

  /** The loading indicator over the EV map while locations and clusters are fetched: a new one on each get(). */
  public final Provider<shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.SearchLocationsAndClustersLoadingViewModel> searchLocationsAndClustersLoadingViewModelProvider;

  /** The EV map's markers: one component, shared by the find map and the EV map. */
  public final Provider<shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerComponentProtocol> evMarkerComponentProvider;

  /** The EV map page's requests, over the EV charging component. */
  public final Provider<dk.brarono.okbilistkit.components.pages.find.map.EVChargingMapPageComponentProtocol> evChargingMapPageComponentProvider;

  /** The restricted locations' logos: one cache, filled by the restricted locations and read by the map. */
  public final Provider<dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository> restrictedLocationsLogosRepositoryProvider;

  /** Draws the parking areas' map markers: a new one on each get(), over the application context. */
  public final Provider<shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator> parkingAreaMarkerGeneratorProvider;

  /** Whether the device has bought a parking before (the parking onboarding asks it). */
  public final Provider<dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.DeviceParkingPurchaseRequestComponentProtocol> deviceParkingPurchaseRequestComponentProvider;

  /** Shows the parking onboarding message once, to users who have not parked: a new one on each get(). */
  public final Provider<dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponentInterface> parkingOnboardingComponentProvider;

  /** The app's one prioritised dialog queue (ComponentFactory.prioritisedDialogComponent). */
  public final Provider<PopoverEvent> prioritisedDialogComponentProvider;

  /** The encrypted key-value store the keychain cache and PIN storage keep their values in. */
  public final Provider<CryptoStore> cryptoStoreProvider;

  /** The secure (encrypted) cache: KeychainCacheComponent over the CryptoStore. */
  public final Provider<DataPersistenceInterface> keychainCacheComponentProvider;

  /** The crash reporter's log (firebaseCrashlyticsLogger) handed to the components that report. */
  public final Provider<AuthInterceptorProvider> crashlyticsLoggerProvider;

  public final Provider<AppIdentificationCacheComponentInterface> appIdentificationCacheComponentProvider;

  public final Provider<AppIdentificationComponentInterface> appIdentificationComponentProvider;

  public final Provider<DeviceCacheComponentInterface> deviceCacheComponentProvider;

  /** The app settings (configuration) component the network and tracking parts read. */
  public final Provider<AppConfigurationComponent> appSettingsComponentProvider;

  /** The service configuration the transaction services are built from (its session service). */
  public final Provider<ServiceModule> serviceConfigRepoProvider;
  /**
   * The app's generic error handler (app.errors.ErrorHandlerComponent): request components, the
   * transaction service factories and the device component recover from errors through it.
   */
  public final Provider<Marker> errorHandlerProvider;

  /** The payment cards' PINs, kept in the CryptoStore (ComponentFactory.pinStorageComponent). */
  public final Provider<PinStorageComponentInterface> pinStorageComponentProvider;

  /** Told of each successful wash (ComponentFactory.washSuccessfulComponent). */
  public final Provider<WashSuccessfulComponentProtocol> washSuccessfulComponentProvider;

  /** The wash hall's security text for the wash confirm-start step (WashConfirmStartViewModel). */
  public final Provider<dk.brarono.okbilistkit.components.pages.find.station.popover.wash.WashConfirmStartComponentInterface> washConfirmStartComponentProvider;

  /** Which payment methods have a stored PIN that biometrics unlock. */
  public final Provider<PaymentMethodsWithStoredPinEnabledComponentInterface> paymentMethodsWithStoredPinEnabledComponentProvider;

  /** Tells which biometric unlock the device offers (none when rooted); a new one on each get(). */
  public final Provider<dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface> biometricAuthenticationComponentProvider;

  /** Fires on each resume of the main activity, so that the mega stations are recalculated. */
  public final Provider<MegaStationsRecalculationTrigger> megaStationsRecalculationTriggerProvider;

  /** Asks for an app store review after successful washes (ComponentFactory.appStoreReviewComponent). */
  public final Provider<AppStoreReviewComponentProtocol> appStoreReviewComponentProvider;

  /** The feature flags that Firebase Remote Config enables (the feature flag repository narrows the device's flags by them). */
  public final Provider<RemoteConfigFeatureAvailabilityComponentProtocol> remoteConfigFeatureAvailabilityComponentProvider;

  /** The feature flags: the device's, narrowed by remote config where asked (OKBilistModule.featureFlagComponent). */
  public final Provider<dk.brarono.sharedapplication.featureflags.FeatureFlagRepository> featureFlagComponentProvider;

  /** Builds the model feature and is told of the registered OK card types (registeredPaymentMethodTypeObserver). */
  public final Provider<dk.brarono.okbilistkit.features.ModelFeatureBuilder> modelFeatureBuilderProvider;

  /** The model feature (ComponentFactory.modelFeature reads it). */
  public final Provider<featurekit.FeatureHolder<dk.brarono.okbilistkit.features.ModelFeature>> modelFeatureProvider;

  /** The stations feature: the model feature's stations holder. */
  public final Provider<featurekit.FeatureHolder<dk.brarono.okbilistkit.features.features.StationsFeature>> stationsFeatureProvider;

  /** The PSP payment cards, cached and pulled through the PSP request component. */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol> pspPaymentMethodsComponentProvider;

  /** The device's payment methods and credit agreements joined with the PSP cards. */
  public final Provider<dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> registeredPaymentMethodsAndCreditAgreementsComponentProvider;

  /** The registered payment methods, filtered by the model feature (the wallet). */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider;

  /** The registered OK cards and payment cards by type. */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface> registeredPaymentMethodTypeComponentProvider;

  public final Provider<dk.brarono.okbilistkit.features.AppFeatureBuilder> appFeatureBuilderProvider;

  /** The app feature (ComponentFactory's parking requests read its demo setting). */
  public final Provider<featurekit.FeatureHolder<dk.brarono.okbilistkit.features.AppFeature>> appFeatureProvider;

  /** Moves the payment cards' PINs into the PIN storage once. */
  public final Provider<dk.brarono.okbilistkit.components.PaymentCardPinMigrationComponent> paymentCardPinMigrationComponentProvider;

  /** Pulls the PSP cards on login and clears them on logout (CustomApplication's pspPaymentMethodObv). */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.payment_card.AppPSPPaymentMethodLoginObserverComponent> pspPaymentMethodObserverProvider;

  /** The messages: local ones and the API's (over the messages request component). */
  public final Provider<dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface> messagesComponentProvider;

  /** Builds the messages tab's page component with the caller's flag (MessagesViewModel). */
  public final Provider<dk.brarono.okbilistkit.components.pages.messages.MessagesPageComponent.Factory> messagesPageComponentFactoryProvider;
  public final Provider<dk.brarono.okbilistkit.components.models.station.wash.select_program.SimpleWashSelectProgramPageComponent.Factory> simpleWashSelectProgramPageComponentFactoryProvider;

  /** Removes the credit agreement messages once the user is validated. */
  public final Provider<dk.brarono.okbilistkit.components.models.credit_agreement.UserCreditAgreementMessageCleanupComponent> userCreditAgreementMessageCleanupComponentProvider;

  /** Makes the DataStore-backed caches (OkCacheDataStore) over the app's preferences store. */
  public final Provider<dk.brarono.cachekit.data_store.OkCacheDataStoreFactory> okCacheDataStoreFactoryProvider;

  /** The front page settings (arrival sorting, wash safety accepted, onboarding shown) on disk. */
  public final Provider<OKCacheProtocol<FrontPageSettings>> frontPageSettingsCacheProvider;

  /** The user's answer to the location permission (ComponentFactory.locationPermissionComponent). */
  public final Provider<LocationPermissionComponentInterface> locationPermissionComponentProvider;

  /** Whether location services are switched on (ComponentFactory.gpsComponent). */
  public final Provider<GPSComponentInterface> gpsComponentProvider;

  /** The device location streams, over the permission and GPS state above (ComponentFactory.locationComponent). */
  public final Provider<LocationComponentInterface> locationComponentProvider;

  /**
   * The network interceptors every Retrofit client of the app adds (RetrofitFactory2): none in this
   * build, which carries no debug tools.
   */
  public final Provider<List<Interceptor>> networkInterceptorsProvider;

  /**
   * The device's one observer: the device component sets up its device streams on it, and the
   * registration, pull and update parts tell it of each new device.
   */
  public final Provider<DeviceObserverComponentInterface> deviceObserverComponentProvider;

  /** The device update request (the app service's device update call). */
  public final Provider<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider;

  /** The device pull request (the app service's device pull call). */
  public final Provider<DevicePullRequestComponentInterface> devicePullRequestComponentProvider;

  /** Makes the workers that pull the device and store what the pull brings (payment methods, credit agreements). */
  public final Provider<DevicePullWorkerComponentCreatorInterface> devicePullWorkerComponentCreatorProvider;

  /** Hands out the cached device while it is valid, else registers or pulls a new one. */
  public final Provider<DeviceProviderComponentInterface> deviceProviderComponentProvider;

  /** The app's one device component: the device and what hangs on it (ids, payment methods, vehicles, memberships). */
  public final Provider<DeviceComponentInterface> deviceComponentProvider;

  /** The device id (and its signing key) as the request components and shared login ask it. */
  public final Provider<DeviceIdProviderComponentProtocol> deviceIdProviderComponentProvider;

  /** The app server's time, which request signing and parking sessions are set against. */
  public final Provider<OKServiceTimeComponentProtocol> serviceTimeComponentProvider;

  /** Signs the app service's requests (HMAC over the device id, app identification and server time). */
  public final Provider<SignedRequests> hmacComponentProvider;

  /** The app's one parking areas component (its request, cache and launch mode parts). */
  public final Provider<ParkingAreasComponentProtocol> parkingAreasComponentProvider;

  /** The app's one parking sessions component (its request, cache, ledger, service time and device id parts). */
  public final Provider<ParkingSessionsComponentProtocol> parkingSessionsComponentProvider;

  /** The new-device registration request. */
  public final Provider<DeviceRegistrationRequestComponentInterface> deviceRegistrationRequestComponentProvider;

  /** The app service's shared vehicles call, which the vehicle lists of OK cards and credit agreements use. */
  public final Provider<SharedVehicleListComponent.GetSharedVehicles> sharedVehiclesServiceProvider;

  /** The device's OS push token, kept in the keychain cache. */
  public final Provider<OSDeviceTokenComponentInterface> osDeviceTokenComponentProvider;

  /** Shows the app deprecation dialog that a device registration may answer with. */
  public final Provider<AppDeprecationPresenterInterface> appDeprecationPresenterProvider;

  /** The parking areas request. */
  public final Provider<ParkingAreasRequestComponentProtocol> parkingAreasRequestComponentProvider;

  /** The parking sessions request. */
  public final Provider<ParkingSessionsRequestComponentProtocol> parkingSessionsRequestComponentProvider;

  /** The parking sessions cache, in the keychain cache. */
  public final Provider<ParkingSessionsCacheComponentProtocol> parkingSessionsCacheComponentProvider;

  /** Moves parking sessions cached by older versions into the keychain cache. */
  public final Provider<ParkingSessionsMigrationToKeyStoreComponentInterface> parkingSessionsMigrationToKeyStoreComponentProvider;

  /**
   * The home-charging feature flag (TelmeNex): the receipts list asks it before it fetches the home
   * charger's receipts.
   */
  public final Provider<TelmeNexController> telmeNexControllerProvider;

  /** The home charger's API with its error handlers, on the IO dispatcher (its quick receipts). */
  public final Provider<RequestComponent> requestComponentProvider;

  /**
   * The home charger's API with its error handlers, on the IO dispatcher, as the progress page's
   * receipt poller takes it (its charge's receipt); one for the app.
   */
  public final Provider<app.chart.data.TorriLorRequestComponent> torriLorRequestComponentProvider;

  /** The home charger's (RennoFen) service, on the EV base URL as ServiceModule.createService signs it. */
  public final Provider<RennoFenChargingApi> rennoFenChargingApiProvider;

  /** The registry of the request error handlers whose error dialogs may be switched off. */
  public final Provider<RetrofitCallAdapter> retrofitCallAdapterProvider;

  /** The HMAC interceptors over the signing component (RetrofitFactoryImpl's request signers). */
  public final Provider<HmacInterceptors> hmacInterceptorsProvider;

  /** Builds the app service's OkWrapper clients (the request components' network side). */
  public final Provider<ServiceFactory> serviceFactoryProvider;

  /** Binds a TransactionServiceFactory to an error handler (the parking and wash request components' services). */
  public final Provider<TransactionServiceFactoryFactory> transactionServiceFactoryFactoryProvider;

  /** The parking server's time (ParkingServiceTimeQualifier): parking sessions and price checks are set against it. */
  public final Provider<OKServiceTimeComponentProtocol> parkingServiceTimeComponentProvider;

  /** Checks a parking price answer against the parking server's time. */
  public final Provider<ParkingPriceRequestValidatorProtocol> parkingPriceRequestValidatorProvider;

  /** Makes a parking session's status component, over the sessions and the parking server's time. */
  public final Provider<torsaria.flowcomponents.ParkingProgressStatusComponentCreatorProtocol> parkingProgressStatusComponentCreatorProvider;

  /** Makes the parking process indicator's page component for a session id. */
  public final Provider<dk.brarono.okbilistkit.components.models.parking.ParkingProcessIndicatorPageComponent.Factory> parkingProcessIndicatorPageComponentFactoryProvider;

  /** The parking start request, on the transaction service. */
  public final Provider<ParkingStartRequestComponentProtocol> parkingStartRequestComponentProvider;

  /** The user's favourite locations, as the device component serves them. */
  public final Provider<FavoriteLocationsComponentProtocol> favoriteLocationsProvider;

  /** Registers the device's OS push token with the app service once a device exists. */
  public final Provider<OSDeviceTokenRegistrationComponentInterface> osDeviceTokenRegistrationComponentProvider;

  /** Saves the user's notes on receipts (full and quick receipts). */
  public final Provider<ReceiptNoteComponentProtocol> receiptNoteComponentProvider;

  /** The parking stop request, on the transaction service (PSP-paid sessions stop through the PSP request). */
  public final Provider<ParkingStopRequestComponentProtocol> parkingStopRequestComponentProvider;

  /** The Retrofit clients of the PSP, camera parking and vehicle accounting services. */
  public final Provider<RetrofitProvider> retrofitProviderProvider;

  /** Stops a parking session paid through the PSP. */
  public final Provider<PSPParkingStopRequestComponentProtocol> pspParkingStopRequestComponentProvider;

  /** The PSP's payment cards: list, delete (legacy payment service) and rename (PSP update service). */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.payment_card.PSPRequestComponentProtocol> pspRequestComponentProvider;

  /** The in-app messages service on the user communication base URL. */
  public final Provider<dk.brarono.okbilistkit.network.UserCommunicationService> userCommunicationServiceProvider;

  /** The messages list and read requests, over the user communication service. */
  public final Provider<dk.brarono.okbilistkit.components.models.messages.MessagesRequestComponentInterface> messagesRequestComponentProvider;

  /** The user API (login, create, address, validation), made anew on each get from the service factory. */
  public final Provider<dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface> userApiProvider;

  public final Provider<app.password.PasswordStateResolver> passwordStateResolverProvider;

  public final Provider<cache.CachedStateHolder> uiSettingsProvider;

  public final Provider<dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface> localNotificationComponentProvider;

  public final Provider<dialogs.DialogRegister> dialogRegisterProvider;

  public final Provider<app.login3.MitIdComponent> mitIdComponentProvider;

  /** The login flow's steps, a new one each time a step is asked for. */
  public final Provider<dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider;

  /** The logged-in user, stored on the device and in the local user settings. */
  public final Provider<UserStoreComponentInterface> userStoreComponentProvider;

  /** The user's validation status, watched over the user store. */
  public final Provider<UserValidationMonitorInterface> userValidationMonitorProvider;

  /** Keeps the login shared with the app's other brands up to date. */
  public final Provider<SharedLoginComponentInterface> sharedLoginComponentProvider;

  /** The push token request. */
  public final Provider<PushTokenRequestComponentProtocol> pushTokenRequestComponentProvider;

  /** The push token, sent to the app service for the device. */
  public final Provider<PushTokenComponentProtocol> pushTokenComponentProvider;

  /** The coop campaigns (which campaign runs or comes next, and its timer). */
  public final Provider<CoopCampaignComponentInterface> coopCampaignComponentProvider;

  /** The location messages request. */
  public final Provider<LocationMessagesRequestInterface> locationMessagesRequestComponentProvider;

  /** The location messages, cached on disk and refreshed from the app service. */
  public final Provider<LocationMessagesComponentInterface> locationMessagesComponentProvider;

  /**
   * Which location messages apply where the user is now (over the location messages, the device
   * location and the app's foreground events): the parking map page's trigger asks it.
   */
  public final Provider<dk.brarono.okbilistkit.components.models.location_messages.status.LocationMessagesStatusComponentInterface> locationMessagesStatusComponentProvider;

  /** The user's vehicles, as the device component serves them, with the old wash setting carried over once. */
  public final Provider<dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface> vehiclesComponentProvider;

  /**
   * Edits and deletes the user's vehicles (the edit-vehicle and vehicle-delete screens); a new one
   * on each get().
   */
  public final Provider<dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface> editVehicleComponentProvider;

  /** Which OK station is selected on the find map (AppComponentRegistry.lazyStationMapSelection). */
  public final Provider<shape.dk.okbil.pages.find.point_of_interest_card.OKStationMapSelectionStateComponentProtocol> okStationMapSelectionStateComponentProvider;

  /** Which EV charging location is selected on the find map (AppComponentRegistry.lazyEvChargingMapSelection). */
  public final Provider<shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionStateComponentProtocol> evChargingLocationMapSelectionStateComponentProvider;

  /** Where the parking pin stands on the find map (inside or outside an area); the map and the parking info card share it. */
  public final Provider<dk.brarono.okbilistkit.components.models.parking.ParkingPinStateComponentProtocol> parkingPinStateComponentProvider;

  /** The point-of-interest card's mode (normal or navigation); the find map's state machines set it. */
  public final Provider<pointofinterest.PointOfInterestCardModeComponentProtocol> pointOfInterestCardModeComponentProvider;

  /** Logs the user out: ends the session on the server, then clears the user, the device's user parts and the messages. */
  public final Provider<dk.brarono.okbilistkit.components.models.user.logout.LogoutUserComponentInterface> logoutUserComponentProvider;

  /** The find page's filters (station facilities, parking), over the model feature and the app's configuration. */
  public final Provider<dk.brarono.okbilistkit.components.pages.find.FindFiltersPageComponentProtocol> findFiltersPageComponentProvider;

  /**
   * The remote and local app settings: the remote-settings request, its copy on disk and the app
   * deprecation check that each answer goes through.
   */
  public final Provider<RemoteSettingsComponentProtocol> remoteSettingsComponentProvider;

  /** The app configuration module over the remote settings (ComponentFactory.appConfigurationModule). */
  public final Provider<AppConfigurationModule> appConfigurationModuleProvider;

  /** The app configuration (primary or secondary build) that the payment method selection reads. */
  public final Provider<app.bindings.AppConfigurationProvider2> appConfigurationComponentProvider;

  /*
   * The EV charging feature (EVRemoteModelModule's bindings): its front, evChargingComponent, over
   * the locations, stations, map, restricted locations, proximity, remote configuration, filter and
   * connector status components below, each one for the app.
   */
  /** The widgets' workers' factories, which the application hands to WorkManager by worker class. */
  public final Provider<AssistedWorkerFactory> braleTorWorkerAssistedFactoryProvider;

  public final Provider<AssistedWorkerFactory> smallEVWidgetWorkerAssistedFactoryProvider;

  /** The error-log sync worker's factory (case 7801), handed to WorkManager with the widgets' ones. */
  public final Provider<androidx.hilt.work.WorkerAssistedFactory> syncErrorLogWorkerAssistedFactoryProvider;

  /** What the error-log sync worker sends the error log database's entries with (case 7800). */
  public final Provider<repository.ErrorLogRepository> errorLogRepositoryProvider;

  /** The analytics trackers the application sets up (setupAnalytics): mParticle's (case 7802) and Firebase's (7803). */
  public final Provider<app.identity.MParticleAnalyticsTracker> mParticleAnalyticsTrackerProvider;

  public final Provider<app.analytics.AppFirebaseAnalyticsTracker> appFirebaseAnalyticsTrackerProvider;

  /** The analytics events' parameters (case 7804), over the page-level context (the station shown, 7805). */
  public final Provider<app.analytics2.ContextComponent> analyticsContextComponentProvider;

  public final Provider<app.analytics2.StationHolder> pageLevelContextProvider;

  public final Provider<dk.brarono.evcharging.remote.model.EVChargingComponentProtocol> evChargingComponentProvider;

  /** Which OK stations have EV charging, as the OK stations component resolves them. */
  public final Provider<dk.brarono.okstationskit.models.EVLocationAtStationProviderProtocol> evLocationAtStationProviderProvider;

  public final Provider<dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponentProtocol> evLocationAtOkStationComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponentProtocol> evChargingStationsComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusComponentProtocol> evConnectorStatusComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol> evRestrictedLocationsComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.map.EVChargingStatusRegionWatcherProtocol> evChargingStatusRegionWatcherProvider;

  public final Provider<dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol> evChargingRemoteConfigurationComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent> evChargingFilterLocationsComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol> evChargingMapComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupComponentProtocol> evChargingStationIdLookupComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.locations.EVChargingLocationProximityComponentInterface> evChargingLocationProximityComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol> brameZaComponentProvider;

  /** The connector statuses, live from Firestore. */
  public final Provider<dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusProviderProtocol> evConnectorStatusBackendProvider;

  /** Whether roaming charging and its filtering are on (the enableRoamingFiltering feature flag, kept on disk). */
  public final Provider<app.bindings.DebugFeatureFlags> evChargingRoamingFeatureAvailabilityProvider;

  public final Provider<dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol> evChargingLocationsComponentProvider;

  public final Provider<dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcherImpl> evChargingLocationRequestWatcherProvider;

  /** The OK stations (their mega stations per allowed type, with the EV chargers at them). */
  public final Provider<dk.brarono.okstationskit.models.OKStationsComponentProtocol> okStationsComponentProvider;
  /**
   * Asks for the notification permission after a started parking or a messages consent, with its
   * rationale dialogs (ComponentFactory.pushPermissionComponent).
   */
  public final Provider<dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface> pushPermissionComponentProvider;

  /**
   * Tells of each deleted payment method: one notifier for the app, so that what the payment
   * method lists report reaches the preferred payment method.
   */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.PaymentMethodDeletionNotifier> paymentMethodDeletionNotifierProvider;

  /** The fake parking requests of demo mode (ComponentFactory's parking requests answer with them in demo mode). */
  public final Provider<dk.brarono.okbilistkit.fake_api.parking.FakeParkingRequestComponentProtocol> fakeParkingRequestComponentProvider;

  /** The payment method the user prefers, over the registered payment methods. */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface> preferredPaymentMethodComponentProvider;

  /** The OK stations sorted by distance to the user: one sorter, shared by the station finder and the station search. */
  public final Provider<dk.brarono.okbilistkit.components.models.station.StationSortComponentInterface> stationSortComponentProvider;

  /** The find-station map's filter and its filtered, sorted stations (ComponentFactory.findStationComponent). */
  public final Provider<dk.brarono.okbilistkit.components.models.station.FindStationComponentInterface> findStationComponentProvider;

  /**
   * The OK card component (registration, update and deletion of OK cards); it hears the deletions of
   * the app's one deletion notifier (602). ComponentFactory's OK card.
   */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface> okCardComponentProvider;
  /** The digital OK card (its activation link), on the OK card component (607). */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.ok_card.DigitalOKCardComponentInterface> digitalOkCardComponentProvider;
  /** The gift card (its activation link), on the OK card component (607). */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.giftcard.GiftCardComponentInterface> giftCardComponentProvider;
  /** The default Firebase app (remote config reads through it). */
  public final Provider<com.google.firebase.FirebaseApp> firebaseAppProvider;

  /** The app's Firestore: the EV connector and session statuses are watched in it. */
  public final Provider<com.google.firebase.firestore.FirebaseFirestore> fireStoreProvider;

  /** The running EV charging session's status, live from Firestore. */
  public final Provider<evcharging.sessions.ChargingSessionSource> evSessionStatusBackendProvider;

  /** The LPR (camera parking) agreement and pricing requests: camera parking and the parking price step ask them. */
  public final Provider<dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent> cameraParkingAgreementRequestComponentProvider;

  /** The user's camera (licence plate) parking agreements. */
  public final Provider<dk.brarono.parkingkit.components.CameraParkingComponent> cameraParkingComponentProvider;

  /**
   * The home charger's stations (HomeChargingStationRepository): the home-charging repository,
   * the universal link handler and the app lifecycle observer read this one object.
   */
  public final Provider<dk.brarono.evcharging.home.model.home_charging_station.ChargingStationMarker> rennoFenStationCompProvider;

  /** The camera parking guide's presenter (ScreenComponentProvider kind 22 shows the guide through it). */
  public final Provider<app.parking.guide.Presentable> presentableProvider;

  /**
   * Where the current checkout was started from (the mParticle checkout source): one holder, set by
   * the mParticle tracker from the checkoutSource events and read by the parking tracker.
   */
  public final Provider<app.identity.FourDigitYearFilter> mParticleAnalyticsContextProvider;

  /**
   * The free-wash (VelteTec) subscriptions; its readers take it as the app.dravorix.FetchSource.
   */
  public final Provider<veltetec.VelteTecSubscriptionsComponentInterface> fetchSourceProvider;

  /**
   * What the user has arrived at (stations, EV and home chargers). Case 692 comes with
   * ProductLocationStatusComponent (pending).
   */
  public final Provider<dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface> productLocationStatusComponentProvider;

  /**
   * The free-wash eligibility component (app.jalverex.eligibility.VelteTecEligibilityComponent);
   * its readers cast it.
   */
  public final Provider<app.dravorix.VehicleMarker> vehicleMarkerProvider;

  /**
   * The home charger's transactions (current chargings with their session statuses): one for the
   * station repository (800) and the home-charging repository.
   */
  public final Provider<app.rennofen.RennoFenTransactionRefresher> rennoFenTransactionsComponentProvider;

  /** The home charger's scheduling feature flag (remote flag, or the debug setting's override). */
  public final Provider<telmenex.RennoFenSchedulingFeature> rennoFenSchedulingFeatureFlagComponentProvider;

  /** The receipt share page's component (share a receipt by e-mail): a new one on each get(). */
  public final Provider<dk.brarono.okbilistkit.components.pages.user.receipts.share.ReceiptSharePageComponent> receiptSharePageComponentProvider;

  /** The e-mail addresses receipts were last shared to: one cache for the app. */
  public final Provider<dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptSharingCacheComponentProtocol> receiptSharingCacheComponentProvider;

  /** The card PIN popover's page component (biometric type, stored PIN): a new one on each get(). */
  public final Provider<dk.brarono.okbilistkit.components.pages.find.station.popover.PinPageComponentInterface> pinPageComponentProvider;

  /**
   * The home charger's charging requests (start, schedule update and delete, stop) over the home
   * charger API (446): one for the start and stop components.
   */
  public final Provider<app.analytics.flows.RequestComponent> rennoFenChargingRequestComponentProvider;

  /** Starts, reschedules and deletes charges on the home charger, tracking each outcome. */
  public final Provider<app.analytics.flows.ChargingRepository> rennoFenStartComponentProvider;

  /** Stops charges on the home charger. */
  public final Provider<pelsabex.PelsaBexRepository> rennoFenStopComponentProvider;

  /**
   * The home charger's per-connector flags that skip the unlock wait (the charging presenters and
   * the connector scan read and set them): one for the app.
   */
  public final Provider<app.galvezo.ChargerCache> homeChargingSettingsProvider;

  /**
   * The user's consents (the LPR consent of camera parking): one component, which remembers the
   * consents it has synced.
   */
  public final Provider<dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent> userConsentComponentProvider;

  /** The camera parking settings on disk (whether the onboarding's confetti page has been shown). */
  public final Provider<dk.brarono.cachekit.OKCacheProtocol<dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings>> cameraParkingCacheProvider;

  /** The date the user-consent notice was last shown (MainActivity, the debug menu's reset). */
  public final Provider<dk.brarono.cachekit.data_store.OkCacheDataStore<java.util.Date>> userConsentCacheProvider;

  /** The device's favourite locations as the detail card updates, notifies and deletes them. */
  public final Provider<dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsServiceProviderInterface> favoriteLocationDetailsServiceProvider;

  /** Whether a receipt may be shared (by receipt type, payment method and the remote setting). */
  public final Provider<dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptSharingPermissionComponentProtocol> receiptSharingPermissionComponentProvider;

  /** A new quick-receipt page component for each receipt card (parking, station, vehicle). */
  public final Provider<dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponent> torriLorPageComponentProvider;

  /** A new full-receipt page component for each full receipt card. */
  public final Provider<dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt.FullReceiptPageComponent> fullReceiptPageComponentProvider;

  /** The card receipts (the app service's, with the home charger's) grouped by month. */
  public final Provider<dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentInterface> receiptListComponentProvider;

  /** The receipt list page: the receipts with their errors mapped to messages. */
  public final Provider<dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptListPageComponentProtocol> receiptListPageComponentProvider;

  /** Whether MobilePay has been set as the preferred payment method (kept in the preferences). */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProvider> nonPhysicalCardPaymentMethodUsageProviderProvider;

  /** Opens the app's store page (the review prompt's "rate" action). */
  public final Provider<dk.brarono.okbilistkit.components.pages.other.AppStoreReviewPresenterComponent> appStoreReviewPresenterComponentProvider;

  /** The payment methods and the preferred one, as flows. */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent> paymentMethodFlowComponentProvider;

  /** Whether the micro-onboarding's payment and vehicle steps are done. */
  public final Provider<dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent> microOnboardingFinishedComponentProvider;

  /** The station search history (the last five stations searched for), on disk and in memory. */
  public final Provider<dk.brarono.okbilistkit.components.models.station.search.StationSearchCacheComponentProtocol> stationSearchCacheComponentProvider;

  /** The parking debug tool's event log: one log, which its screens add to and show. */
  public final Provider<shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.ParkingDebugEventLogRepo> parkingDebugEventLogRepoProvider;

  /** The parking debug tool's service (parked vehicles, drive in and out). */
  public final Provider<shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent> parkingDebugRequestComponentProvider;

  /**
   * The assistance tab's navigation events (back to its first page, with the FAQs): one
   * coordinator, which the main screen sends to and the assistance view model listens to.
   */
  public final Provider<app.assistance2.FaqRepository> assistanceCoordinatorProvider;

  /**
   * MobilePay: whether the app can pay with it, and a MobilePay card made for the device once the
   * feature is enabled.
   */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayComponentInterface> mobilePayComponentProvider;

  /** Whether the home charging app is installed, and opening it (or its store page). */
  public final Provider<dk.brarono.okbilistkit.components.models.app_switch.HomeAppSwitchInterface> homeAppSwitchProvider;

  /** The user's EV access groups: listing them (V2 service) and leaving one (V1 service). */
  public final Provider<dk.brarono.evcharging.remote.model.accessgroup.EVAccessGroupComponent> evAccessGroupComponentProvider;

  /** The parking debug tool's drive-in and drive-out requests for a vehicle. */
  public final Provider<shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveInOutComponent> driveInOutComponentProvider;

  /** The EV invitations (details, finalizing, the finalize in progress for an invitation id). */
  public final Provider<dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponent> evSelbeRixInvitationComponentProvider;

  /** The ids of the payment methods the car app may use (kept in the cache data store). */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.car.RalriTecMethodPermissionComponent> ralriTecMethodPermissionComponentProvider;

  /** The payment methods valid for the car app, and those enabled for it, per product type. */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodsValidatorComponent> carAppPaymentMethodsValidatorComponentProvider;

  /** The car app's preferred payment method: its own choice, else the app's, else an enabled one. */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent> carPreferredPaymentMethodComponentProvider;

  /** The car app's payment methods: the preferred one, its stored PIN and a wrong PIN's handling. */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodComponent> carAppPaymentMethodComponentProvider;

  /** What a charge needs from the chosen payment method (a PIN or not), and the check of its input. */
  public final Provider<dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements.ChargingPurchaseRequirementsComponent> chargingPurchaseRequirementsComponentProvider;

  /** The device's preferred vehicle, kept under its cache key, and its observers. */
  public final Provider<dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface> preferredVehicleComponentProvider;

  /**
   * The parking checkout steps and transactions, sent to analytics: one tracker, which keeps the
   * chosen location from the duration step to an extension (ComponentFactory.createParkingTrackingProvider).
   */
  public final Provider<torsaria.ParkingTrackingProviderInterface> parkingTrackingProvider;

  /** The wash checkout steps and transactions, sent to analytics. */
  public final Provider<torsaria.WashTrackingProviderInterface> washTrackingProvider;

  /** The user's Coop membership (ComponentFactory.coopMembershipComponent). */
  public final Provider<dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface> coopMembershipComponentProvider;

  /** The user's state (ComponentFactory.stateComponent). */
  public final Provider<dk.brarono.okbilistkit.components.models.StateComponentInterface> stateComponentProvider;

  /**
   * The demo mode: available while the demo card is registered, switched on and off by the user
   * (the app restarts after each switch), and replaying a fixed location while on.
   */
  public final Provider<dk.brarono.okbilistkit.components.models.application.demo.AppDemoComponentInterface> appDemoComponentProvider;

  /**
   * Adds the messages that the user's state calls for (coop campaigns, credit agreement, onboarding
   * tasks) whenever the state changes: one for the app (CustomApplication asks for it on each new
   * activity).
   */
  public final Provider<dk.brarono.okbilistkit.components.models.messages.MessageTriggerComponentInterface> messageTriggerComponentProvider;

  /**
   * Told when an OK card is added or removed (CustomApplication starts it at launch): it refreshes
   * the free-wash subscriptions and the restricted EV locations, and switches demo mode with the
   * demo card.
   */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.OKCardAddedOrRemovedObserverProtocol> okCardAddedOrRemovedObserverProvider;

  /**
   * The banners of what is under way (station transactions, EV sessions pending payment, home
   * chargings).
   */
  public final Provider<dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface> processIndicatorComponentProvider;

  /**
   * Told when the Android Auto onboarding is finished: the phone's onboarding sheet tells it, the
   * car's screens wait for it. One for the app (case 1231).
   */
  public final Provider<app.state.StateHolder> stateHolderProvider;

  /**
   * The sponsor clubs the user supports with the OK cards and the device: one for the app, which
   * caches the clubs (CustomApplication updates them after a launch-screen start).
   */
  public final Provider<dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  /** Makes the user flow's component. Its case comes with UserComponentFactory (pending, the user graph). */
  public final Provider<dk.brarono.okbilistkit.components.models.user.flow.UserComponent.Factory> userComponentFactoryProvider;

  /**
   * Opens the parking purchase flow (AppComponentRegistry's parking purchase lazy). Case 966 comes
   * with ParkingPurchaseFlowComponent (pending).
   */
  public final Provider<dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol> parkingPurchaseFlowCreatorProvider;

  /**
   * Finds the user's EV charging sessions (AppComponentRegistry's EV sessions lazy): the
   * SessionWatchComponent of case 967.
   */
  public final Provider<evcharging.sessions.EVChargingSessionsComponent> evChargingSessionsComponentProvider;

  /** The directory the home chargers' pictures are kept in ("<charger id>.jpg"): the app's files directory. */
  public final Provider<dk.brarono.evcharging.home.model.home_charging_station.ChargingStationFileDirectory> rennoFenChargerImageStoreProvider;

  /** The application context as the EV onboarding view model takes it (ReportLambda case 3). */
  public final Provider<app.evcharging.onboarding.ContextHolder> contextHolderProvider;

  /**
   * Turns push messages into system notifications (AppComponentRegistry's push lazy). Case 968
   * comes with PushNotificationComponent (pending: it opens MainActivity).
   */
  public final Provider<shape.dk.okbil.pages.shared.PushNotificationComponentProtocol> pushNotificationComponentProvider;

  /**
   * Handles the app's universal links (the link component hands them on to it).
   */
  public final Provider<dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface> universalLinkHandlingComponentProvider;

  /**
   * The sponsor club list page (the sponsor club selection card): a new one on each get, over the
   * app's sponsor clubs (963), as its factory makes it.
   */
  public final Provider<dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorClubListPageComponentInterface> sponsorClubListPageComponentProvider;

  /**
   * The EV endpoint read without a version qualifier (the free EV charging start request and the
   * EV creators' receipt request): the v2 one, as the receipt request component asks for.
   */
  public final Provider<dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper> evEndpointWrapperProvider;

  /** The wash hall's emergency stop phone number (station or hall), for the wash error messages. */
  public final Provider<dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderInterface> washEmergencyStopProviderProvider;

  /** Makes the MobilePay order component of one purchase (parking and station orders), a new factory on each get(). */
  public final Provider<torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent.Factory> mobilePayOrderComponentFactoryProvider;

  /** The PSP MobilePay service on the PSP Retrofit (MobilePayModule), one for the app (case 1000). */
  public final Provider<torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService> pspMobilePayPaymentServiceProvider;

  /**
   * The MobilePay (Reepay) checkout transaction: one for the app, as the purchase that starts it
   * and the ReepayPaymentActivity that finishes it must share it (case 1004).
   */
  public final Provider<torsaria.flowcomponents.mobilepay.MobilePayTransactionComponent> mobilePayTransactionComponentProvider;

  /** A new request error handler on each get() (case 830), as the MobilePay parking order takes it. */
  public final Provider<dk.brarono.oknetwork.error.NetworkErrorHandler2> networkErrorHandlerProvider;

  /**
   * The arrival at stations and chargers (case 1006), one for the app, as
   * app.factory2.ComponentProvider reads it.
   */
  public final Provider<dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol> arrivalComponentProvider;

  /** The app feature (the same provider as appFeatureProvider), as app.factory2.ComponentProvider reads it. */
  public final Provider<featurekit.FeatureHolder<dk.brarono.okbilistkit.features.AppFeature>> primaryFeatureHolderProvider;

  /** The model feature (the same provider as modelFeatureProvider), as app.factory2.ComponentProvider reads it. */
  public final Provider<featurekit.FeatureHolder<dk.brarono.okbilistkit.features.ModelFeature>> secondaryFeatureHolderProvider;

  /** The payment screen's view-model factory over this component (case 1007), a new one on each get(). */
  public final Provider<PaymentViewModelFactory> paymentViewModelFactoryProvider;

  /** The station transaction under way, cached in the keychain and kept in step with the activity ledger. */
  public final Provider<dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol> stationTransactionComponentProvider;

  /** The MobilePay token (payment authorization token): the MobilePay component (870) and the station purchase read this one. */
  public final Provider<torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol> paymentAuthorizationTokenProvider;
  /**
   * Whether a product has payment methods worth recommending (the registered OK cards against the
   * configured gift card limits and the free-wash subscriptions): one for the app (case 6180).
   */
  public final Provider<dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsComponentInterface> recommendedPaymentMethodsComponentProvider;
  /**
   * Makes the station popover's vehicle selection page for the setup data it is given (the
   * vehicle selection cards): one factory (case 6181).
   */
  public final Provider<dk.brarono.okbilistkit.components.pages.find.station.popover.StationPopoverVehicleSelectionPageComponent.Factory> stationPopoverVehicleSelectionFactoryProvider;
  /**
   * Makes the presenter of the car screen listing a station's connectors: one factory (case 6200).
   */
  public final Provider<factories.EvConnectorOverviewPresenterFactory> evConnectorOverviewPresenterFactoryProvider;

  /**
   * Adds a vehicle to the device: the search and add requests over the app service, the wash
   * setting of the device's vehicles (case 6350): a new component on each get().
   */
  public final Provider<dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleComponentInterface> addVehicleComponentProvider;

  /** Whether the onboarding has been completed, on disk (case 6351): one cache for the app. */
  public final Provider<OKCacheProtocol<shape.dk.okbil.pages.onboarding.OnboardingSettings>> onboardingCacheProvider;

  /**
   * A holder of this component's switching provider (case 6352), through which the micro-onboarding
   * wash step and the vehicle editor reach the component.
   */
  public final Provider<ParentHolderY0> parentHolderProvider;

  /** The app feature (the same provider as appFeatureProvider), as the product selection step takes it. */
  public final Provider<featurekit.FeatureHolder<dk.brarono.okbilistkit.features.AppFeature>> featureHolderProvider;

  /**
   * Starts an EV charge for the car's charging flow (case 6353): the EV policy check, the payment
   * authorization, the start request, the activity ledger and the EV tracking; a new one on each get().
   */
  public final Provider<torsaria.flowcomponents.ev2.transaction.ChargingTransactionComponent> chargingTransactionComponentProvider;

  /**
   * Whether a home-screen widget is in use (case 6354): the widget jobs save it, analytics reads
   * it. One for the app.
   */
  public final Provider<cache.flow.WidgetUsedCache> widgetUsedCacheProvider;

  /**
   * The details of one payment method (case 6420): deleting and editing it and its stored PIN, over
   * the OK cards, the payment cards, the PSP cards, and whether a parking or an EV session still uses
   * it. A new one on each get().
   */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.DetailsPaymentMethodComponentInterface> detailsPaymentMethodComponentProvider;

  /** The EV electricity pricing module: the price caches of the home charger's overview and zones. */
  public final dk.brarono.evcharging.pricing.di.PricingModule pricingModule = new dk.brarono.evcharging.pricing.di.PricingModule();

  /**
   * The EV charging popover's OK and roaming progress view-model creators, as the popover reads them
   * through its FragmentInjectorHolder.
   */
  public final ProgressCreatorComponent daggerInjectComponent;

  /**
   * This component in the holder the EV charging popover reaches its station view-model creators
   * through (case 6421): a new holder on each get().
   */
  public final Provider<ParentComponentHolderS1> evChargingStationViewControllerCreator;

  /** Makes the car screen's EV receipt presenters (case 6422): a new factory on each get(). */
  public final Provider<factories.EvReceiptPresenterFactory> torriLorDependencies;

  /** The micro-onboarding's screen tracking, as the payment method confirmation takes it (case 6429). */
  public final Provider<app.tracking.MicroOnboardingTrackingProvider> paymentConfirmationProviderProvider;

  /** The EV onboarding's tracking, as the EV onboarding view models take it (case 6430). */
  public final Provider<app.tracking.EvOnboardingTrackingProvider> evOnboardingTrackingProviderProvider;

  /**
   * Whether the guest charging guide was seen, in the DataStore under its cache key (case 6500), as
   * EVRemoteModelModule.evSelbeRixGuideVisibilityCacheProvider makes it: one for the app.
   */
  public final Provider<dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheProvider> evSelbeRixGuideVisibilityCacheProvider;

  // The names the view-model graph of another build (SwitchingProvider3) reads this component's
  // bindings by. Each is the binding of this build that its view model takes.

  /** The navigation of the profile and account screens: the navigation event sender. */
  public final Provider<app.evcharging.navigation.NavigationEventSender> routerProvider;

  /** The payment method details the details screen reads (case 6420). */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.DetailsPaymentMethodComponentInterface> detailsRepositoryProvider;

  /** The user's preferred vehicle, as the vehicle screens read it. */
  public final Provider<dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface> vehicleRepositoryProvider;

  /** Edits a vehicle of the device, as the vehicle details read it. */
  public final Provider<dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface> vehicleEditorProvider;

  /** The feature flags, as the account screen reads them. */
  public final Provider<dk.brarono.sharedapplication.featureflags.FeatureFlagRepository> featureFlagsProvider;

  /** The stored UI settings, as the user settings read them. */
  public final Provider<cache.CachedStateHolder> userSettingsCacheProvider;

  /** The stored onboarding state, as the EV onboarding reads it. */
  public final Provider<OKCacheProtocol<shape.dk.okbil.pages.onboarding.OnboardingSettings>> evOnboardingStateProvider;

  /**
   * The station transactions' subscriber of the activity ledger (case 6502): one for the app, over
   * the ledger (154), the station transaction (1171) and the app's lifecycle (5).
   */
  public final Provider<dk.brarono.okbilistkit.components.models.transaction.StationActivityLedgerSubscriberProtocol> stationActivityLedgerSubscriberProvider;

  /** The user's EV charging sessions (967), as the activity overview reads them. */
  public final Provider<evcharging.sessions.EVChargingSessionsComponent> transactionStoreProvider;

  /**
   * The user's purchase overviews, kept in the DataStore under their own key (case 6503): one for
   * the app.
   */
  public final Provider<dk.brarono.cachekit.data_store.OkCacheDataStore<dk.brarono.profile.payment.PurchaseOverviewsCacheData>> activityCacheStoreProvider;

  /** The home charger schedule's IO dispatcher holder (case 6504): one for the app. */
  public final Provider<dispatchers.DefaultCoroutineDispatchers> coroutineDispatchers;

  /**
   * Holds the home charger's input-cable dialog while it is shown (case 6505): one for the app, so
   * a launch while the dialog is up finds it.
   */
  public final Provider<app.rennofen.inputcable.InputCableDialogLauncher> inputCableDialogLauncher;

  /** The schedule time picker's chart state (case 6506): a new one on each get(). */
  public final Provider<dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChartViewModel> scheduleChartViewModel;

  /** The schedule time picker's day information (case 6507): a new one on each get(). */
  public final Provider<dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DayInfoViewModel> dayInfoViewModel;

  /**
   * Follows the charging session of one charging token (case 6508), over the user's EV sessions
   * (967), as EVTorsaRiaModule binds it: one for the app.
   */
  public final Provider<torsaria.flowcomponents.ev2.transaction.progress.TeldeTraStatusComponentForEV2> teldeTraStatusComponentForEV2Provider;

  /** Makes the car's EV charging confirmation presenters (case 6510): a new factory on each get(). */
  public final Provider<ConfirmationPresenterFactory> confirmationDependencies;

  /** The car's EV progress screen's error-screen factory (case 6511): a new one on each get(). */
  public final Provider<ProgressErrorScreenFactory> placeholderProvider;

  /** Makes the payment method list's restriction filters (case 6514): a new factory on each get(). */
  public final Provider<app.restrictions.RestrictionFilterFactory> restrictionFilterFactoryProvider;

  /** The home charger card's actions on the profile page (the only HomeChargerActions: RennoFenChargerHandler). */
  public final Provider<dk.brarono.profile.user.homecharger.HomeChargerActions> homeChargerProvider;

  /**
   * The user's internal preferences (whether a user has logged in on this device), kept in the
   * DataStore under their own key (case 6512): one for the app. The profile reads it as its
   * preferences cache.
   */
  public final Provider<dk.brarono.cachekit.data_store.OkCacheDataStore<dk.brarono.profile.user.UserInternalPreferences>> profileCacheStoreProvider;

  /** This component as the app's graph handle (AppComponentRegistry.getGraphComponent). */
  public final Provider<graph.GraphComponent> graphComponentProvider;

  /** The card details' PIN step (CardDetailsViewModel's flow host): the app's pincode setup over the current activity. */
  public final Provider<host.PaymentFlowHost> paymentFlowHostProvider;

  /** The consumption (vehicle accounting) sheets' data: their service and stored order; one for the app. */
  public final Provider<app.consumption2.CacheManager> consumptionSheetsDataProvider;

  /** The user screen's vehicle accounting section (UserViewModel's userVehicleAccountingOverviewDelegate). */
  public final Provider<app.vehicles.ProfileVehicleAccountingDelegate> profileSectionsProvider;

  /** The camera parking micro-onboarding's launcher: starts the graph's onboarding dialog component (exceptionScreenObserver, case 6314). */
  public final Provider<dk.brarono.parkingkit.components.CameraParkingMicroOnboardingLauncher> cameraParkingMicroOnboardingLauncherProvider;

  // The bindings below return classes of the program's start closure (still in src/pending): this
  // copy of the component holds them until those classes come into the build with it.

  /**
   * The home charger as its users read it: one HomeChargingRepository for the app (case 6300), over
   * the stations (800), transactions (828), start and stop components, quick receipts and the
   * electricity prices.
   */
  public final Provider<app.charging2.RennoFenFlowFactory> rennoFenFlowFactoryProvider;

  /** The same home-charging repository, as the front page and the process indicators name it. */
  public final Provider<app.charging2.RennoFenFlowFactory> rennoFenChargingComponentProvider;

  /** The home chargers' combined state and their start and stop actions (case 6303): one for the app. */
  public final Provider<app.chargers.ChargersRepository> chargerRepositoryProvider;

  /** Builds the payment method selection of a checkout (case 6301): a new factory on each get(). */
  public final Provider<CheckoutFactory> checkoutFactoryProvider;

  /**
   * The stored PIN of a payment authorization, read from the PIN storage once the user has passed
   * the biometric check where one is enabled (case 6302): one for the app.
   */
  public final Provider<torsaria.flowcomponents.StoredPinProviderComponentInterface> storedPinProviderComponentProvider;

  /** Starts the micro-onboarding flow as a sheet over the current activity (case 6304): one for the app. */
  public final Provider<dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent> microOnboardingFlowComponentProvider;

  /**
   * The phone's side of the Android Auto onboarding (case 6305): it shows the onboarding sheet or
   * its notification and keeps a launch the car asked for until the app takes it. One for the app.
   */
  public final Provider<dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator> carOnboardingNavigatorProvider;

  /** The EV charging feature's first-time onboarding (case 6306): one for the app. */
  public final Provider<shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingComponent> evChargingOnboardingComponentProvider;

  /** Shows the alert dialogs that are built over the current activity (case 6307). */
  public final Provider<app.dialog.SheetPresenter> sheetPresenterProvider;

  /** The receipts' prompts after a purchase (case 6308): one component for the app. */
  public final Provider<app.receipts2.ReceiptComponent> receiptComponentProvider;

  /** Shows the app deprecation (or blocked) dialog as the kill switch engages (case 6309). */
  public final Provider<dk.brarono.shapeplus.killswitch.IKillSwitchCallback> killSwitchCallbackProvider;

  /**
   * The EV charging popover's flows (case 6310): it opens a charger's popover, starts and follows
   * its purchase and the charging progress. One for the app; the find map reads it as its
   * location navigator.
   */
  public final Provider<evcharging.flow.EVChargingDialogComponent> evChargingDialogProvider;

  /** The EV charging flows (6310), as the point-of-interest card and the find map navigate with them. */
  public final Provider<app.location.LocationNavigator> locationNavigatorProvider;

  /**
   * The micro-onboarding's login step (case 6311): it shows the login flow, then the add-card
   * steps, in the micro-onboarding's sheet. A new one on each get().
   */
  public final Provider<app.onboarding2.UserLoginProtocol> microOnboardingStateProvider;

  /** The EV invitation and restricted-location onboarding sheet (case 6312): a new one on each get(). */
  public final Provider<app.evcharging.onboarding.SheetContract> sheetContractProvider;

  /** The EV charging flows (6310) in the holder the access groups screen takes (case 6313). */
  public final Provider<evcharging.flow.EVFlowCreatorHolder> evFlowCreatorHolderProvider;

  /**
   * Makes the camera parking micro-onboarding (case 6314): its dialog flow over the user, the push
   * permission, the login steps, the app's link component, camera parking, its settings and the
   * user's consents. A new one on each get(); the debug menu starts it through this provider.
   */
  public final Provider<shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingMicroOnboardingDialogComponent> exceptionScreenObserver;

  /**
   * The profile's OK services (case 6423): the free-wash subscriptions with the vehicles they are
   * for, the wash products and their lowest price, and the payment methods, as the business payment
   * and profile view models take them. A new one on each get().
   */
  public final Provider<app.state3.UiEvent> uiEventProvider;

  /** The EV charging popover's OK and roaming station view-model creators (cases 6424, 6425). */
  public final StationViewModelCreatorComponent vmCreatorComponent;

  /** Makes the EV popover's roaming progress creators (case 6426): a new factory on each get(). */
  public final Provider<torsaria.flowcomponents.ev.transaction.creator.roaming.EVRoamingTeldeTraCreator.Factory> roamingTeldeTraCreatorFactory;

  /** Makes the EV popover's OK progress creators (case 6427): a new factory on each get(). */
  public final Provider<torsaria.flowcomponents.ev.transaction.creator.EVOKTeldeTraCreator.Factory> okTeldeTraCreatorFactory;

  /** Makes the EV popover's charging transaction creators (case 6428): a new factory on each get(). */
  public final Provider<torsaria.flowcomponents.ev.transaction.creator.EVChargingTransactionCreator.Factory> transactionCreatorFactory;

  /** The error handler (442), as the parking purchase's policy authorization takes it. */
  public final Provider<Marker> parkingPolicyStorageProvider;

  /**
   * The car's payment methods screen's presenter factory (case 6431): a holder of the car screens'
   * graph, whose view model reads the car payment methods and their validation. A new one on each
   * get().
   */
  public final Provider<ProviderHolderX> evPaymentMethodsModelProvider;

  /**
   * Makes the EV charging popover's flow component for one flow input (case 6501), as the OK
   * station view model takes it: a new factory on each get().
   */
  public final Provider<evcharging.flow.EVChargingFlowViewModelProvider> evChargingFlowViewModelProvider;

  /**
   * Makes the car's EV progress presenters (case 6509): each over the progress component of its
   * transaction's source, OK or roaming (EVTorsaRiaModule.teldeTraComponentFactory). A new factory
   * on each get().
   */
  public final Provider<charging.TeldeTraPresenterFactory> carReceiptNavigator;

  /**
   * The progress component factory of a charging transaction, over its source, OK or roaming
   * (EVTorsaRiaModule.teldeTraComponentFactory; case 6701): the car's main screen builds its EV
   * tab's progress presenters from it. A new factory on each get().
   */
  public final Provider<torsaria.flowcomponents.ev2.transaction.progress.TeldeTraComponent.Factory> teldeTraFactoryProvider;

  /** What the car's onboarding screen needs: the onboarding-completed notifier (case 6702). */
  public final Provider<caronboarding.CarOnboardingDependencies> carOnboardingDependenciesProvider;

  /** The car app's payment service, as the car session reads it (case 6800). */
  public final Provider<app.services.RalriTecService> ralriTecServiceProvider;

  /** The car wash's program page components, each over the caller's wash product cache (case 6703). */
  public final Provider<dk.brarono.okbilistkit.components.models.station.wash.select_program.JalveRexSelectProgramPageComponent.Factory> jalveRexSelectProgramPageComponentFactoryProvider;

  /**
   * The profile's parking receipt flow (case 6513): a parking receipt view model over a new session
   * dialog factory, its full receipt presenter and the navigation view model creator. A new one on
   * each get().
   */
  public final Provider<app.config2.ParkingReceiptViewModel> activitySummaryCacheProvider;

  // The main activity's start (s1): the bindings its find page reads through CoreEntryPoint.

  /** Makes the find map's nearby services for the main view model's station selection (case 6900). */
  public final Provider<NearbyServicesComponent.Factory> findMapServicesProvider;

  // The entry points that the app looks its members up through (OkBilistEntryPointComponent and
  // CoopCampaignEntryPoint): the bindings below had no provider of their own.

  /**
   * The camera (licence plate) parking start request (case 7000), on the camera parking start
   * Retrofit as CameraParkingModule makes its service: one for the app (CameraParkingModuleAccessor).
   */
  public final Provider<torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent> startCameraParkingRequestComponentProvider;

  /**
   * Whether the user is logged in, as the EV restricted locations watch it (case 7001): one for the
   * app, as EVChargingModule binds it; the restricted locations (767) and EVChargingEntryPoint share it.
   */
  public final Provider<dk.brarono.evcharging.remote.model.restricted.EVUserLoginObserverProviderProtocol> evUserLoginObserverProvider;

  /**
   * The debug menu's settings (case 7002), in the "ConfigVars" preferences: one for the app, so that
   * what the config-vars sheet changes reaches the observers Debug set on it.
   */
  public final Provider<dk.brarono.okbilistdebug.ConfigVariables> configVariablesProvider;

  /** The PSP (payment card) parking start request (case 7003), on the PSP parking Retrofit without device id. */
  public final Provider<torsaria.flowcomponents.parking.psp.start.PSPParkingStartRequestComponentProtocol> pspParkingStartRequestComponentProvider;

  /** The PSP (payment card) parking extend request (case 7004), on the PSP parking Retrofit without device id. */
  public final Provider<torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendRequestComponentProtocol> pspParkingExtendRequestComponentProvider;

  /** The PSP (payment card) pump opening request (case 7005), on the PSP Retrofit without device id. */
  public final Provider<torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponentProtocol> pspPumpRequestComponentProvider;

  /** The PSP (payment card) wash start request (case 7006), on the PSP Retrofit without device id. */
  public final Provider<torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponentProtocol> pspWashRequestComponentProvider;

  /**
   * The Retrofit factory of the service modules (case 7007): the AppComponentHost that
   * RetrofitFactory.createRetrofit builds its clients over (the crash logger, the error parser, the
   * payment APIs' signer and the network interceptors). One for the app.
   */
  public final Provider<api.RetrofitFactory> retrofitFactoryProvider;

  public AppComponent(Context applicationContext) {
    this.applicationContext = applicationContext;
    this.appCoroutineScopeProviderProvider = DoubleCheck.provider(new SwitchingProvider<AppCoroutineScopeProvider>(this, 0));
    this.resourceProviderProvider = DoubleCheck.provider(new SwitchingProvider<ResourceProvider>(this, 1));
    this.parkingAgreementSuggestionShownCacheProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingAgreementSuggestionShownCache>(this, 2));
    this.reportStoreProvider = DoubleCheck.provider(new SwitchingProvider<ReportStore>(this, 3));
    this.appDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<AppDependencies>(this, 4));
    this.lifeCycleEventsObserverComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<LifeCycleEventsObserverComponent>(this, 5));
    this.userLoginObserverComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<UserLoginObserverComponentInterface>(this, 150));
    this.sharedLoginManagerProvider = DoubleCheck.provider(new SwitchingProvider<SharedLoginManager>(this, 151));
    this.diskCacheComponentProvider = DoubleCheck.provider(new SwitchingProvider<DiskPersistenceInterface>(this, 152));
    this.parkingAreasCacheComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingAreasCacheComponentProtocol>(this, 153));
    this.activityLedgerComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ActivityLedgerComponentInterface>(this, 154));
    this.parkingActivityLedgerSubscriberProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingActivityLedgerSubscriberInterface>(this, 155));
    this.appLaunchComponentProvider = DoubleCheck.provider(new SwitchingProvider<LaunchModeProvider>(this, 156));
    this.appLifecycleListenerProvider =
        DoubleCheck.provider(new SwitchingProvider<androidx.lifecycle.LifecycleObserver>(this, 562));
    this.messagesPermissionComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<MessagesPermissionComponentInterface>(this, 100));
    this.widgetSelectedLinkTypeObserverComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<WidgetSelectedLinkTypeObserverComponent>(this, 200));
    this.messagesSettingsPageComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<MessagesSettingsPageComponentInterface>(this, 201));
    this.navigationEventSenderProvider =
        DoubleCheck.provider(new SwitchingProvider<NavigationEventSender>(this, 202));
    this.prioritisedDialogComponentProvider = DoubleCheck.provider(new SwitchingProvider<PopoverEvent>(this, 250));
    this.searchLocationsAndClustersLoadingViewModelProvider =
        new SwitchingProvider<shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.SearchLocationsAndClustersLoadingViewModel>(this, 214);
    this.evMarkerComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerComponentProtocol>(this, 215));
    this.evChargingMapPageComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.pages.find.map.EVChargingMapPageComponentProtocol>(this, 216));
    this.restrictedLocationsLogosRepositoryProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository>(this, 217));
    this.locationRepositoryProvider =
        DoubleCheck.provider(new SwitchingProvider<app.map.LocationRepository>(this, 205));
    this.dispatcherProviderProvider =
        DoubleCheck.provider(new SwitchingProvider<dispatcher.CoroutineDispatcherHolder>(this, 206));
    this.parkingTransactionsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.parking.ParkingTransactionsComponentProtocol>(this, 207));
    this.evMapLatLngBoundProvider =
        DoubleCheck.provider(new SwitchingProvider<evmapbounds.StateFlowKeeper<com.google.android.gms.maps.model.LatLngBounds>>(this, 208));
    this.evChargingFindVisibleBoundsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<evbounds.EVChargingFindVisibleBoundsComponent>(this, 209));
    this.emptyMapDialogExternalVisibilityControllerProvider =
        DoubleCheck.provider(new SwitchingProvider<shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogExternalVisibilityController>(this, 210));
    this.filterSheetVisibilityProvider =
        DoubleCheck.provider(new SwitchingProvider<ev.filter.ui.FlagHolder>(this, 211));
    this.filterVisibilityProvider =
        DoubleCheck.provider(new SwitchingProvider<ev.filter.ui.FilterVisibility>(this, 212));
    this.emptyMapDialogViewModelProvider =
        new SwitchingProvider<shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogViewModel>(this, 213);
    this.cryptoStoreProvider = DoubleCheck.provider(new SwitchingProvider<CryptoStore>(this, 300));
    this.keychainCacheComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DataPersistenceInterface>(this, 301));
    this.crashlyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptorProvider>(this, 302));
    this.appIdentificationCacheComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<AppIdentificationCacheComponentInterface>(this, 303));
    this.appIdentificationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<AppIdentificationComponentInterface>(this, 304));
    this.deviceCacheComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DeviceCacheComponentInterface>(this, 305));
    this.appSettingsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<AppConfigurationComponent>(this, 440));
    this.serviceConfigRepoProvider = DoubleCheck.provider(new SwitchingProvider<ServiceModule>(this, 441));
    this.errorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<Marker>(this, 442));
    this.networkInterceptorsProvider = DoubleCheck.provider(new SwitchingProvider<List<Interceptor>>(this, 445));
    this.telmeNexControllerProvider = DoubleCheck.provider(new SwitchingProvider<TelmeNexController>(this, 443));
    this.requestComponentProvider = DoubleCheck.provider(new SwitchingProvider<RequestComponent>(this, 444));
    this.torriLorRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<app.chart.data.TorriLorRequestComponent>(this, 5001));
    this.rennoFenChargingApiProvider = DoubleCheck.provider(new SwitchingProvider<RennoFenChargingApi>(this, 446));
    this.retrofitCallAdapterProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitCallAdapter>(this, 447));
    this.hmacInterceptorsProvider = DoubleCheck.provider(new SwitchingProvider<HmacInterceptors>(this, 448));
    this.serviceFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ServiceFactory>(this, 449));
    this.transactionServiceFactoryFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<TransactionServiceFactoryFactory>(this, 450));
    this.parkingServiceTimeComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<OKServiceTimeComponentProtocol>(this, 451));
    this.parkingPriceRequestValidatorProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingPriceRequestValidatorProtocol>(this, 452));
    this.parkingProgressStatusComponentCreatorProvider =
        new SwitchingProvider<torsaria.flowcomponents.ParkingProgressStatusComponentCreatorProtocol>(this, 3641);
    this.parkingProcessIndicatorPageComponentFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.parking.ParkingProcessIndicatorPageComponent.Factory>(this, 3640));
    this.parkingStartRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingStartRequestComponentProtocol>(this, 454));
    this.favoriteLocationsProvider =
        DoubleCheck.provider(new SwitchingProvider<FavoriteLocationsComponentProtocol>(this, 456));
    this.osDeviceTokenRegistrationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<OSDeviceTokenRegistrationComponentInterface>(this, 457));
    this.receiptNoteComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ReceiptNoteComponentProtocol>(this, 458));
    this.parkingStopRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingStopRequestComponentProtocol>(this, 455));
    this.retrofitProviderProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitProvider>(this, 459));
    this.pspParkingStopRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<PSPParkingStopRequestComponentProtocol>(this, 460));
    this.pspRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.payment_card.PSPRequestComponentProtocol>(this, 536));
    this.userCommunicationServiceProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.network.UserCommunicationService>(this, 537));
    this.messagesRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.messages.MessagesRequestComponentInterface>(this, 538));
    this.userApiProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface>(this, 540);
    this.passwordStateResolverProvider =
        DoubleCheck.provider(new SwitchingProvider<app.password.PasswordStateResolver>(this, 541));
    this.uiSettingsProvider = DoubleCheck.provider(new SwitchingProvider<cache.CachedStateHolder>(this, 542));
    this.localNotificationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface>(this, 543));
    this.dialogRegisterProvider = new SwitchingProvider<dialogs.DialogRegister>(this, 544);
    this.mitIdComponentProvider = DoubleCheck.provider(new SwitchingProvider<app.login3.MitIdComponent>(this, 545));
    this.loginNavigationItemsCreatorProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol>(this, 940);
    this.pinStorageComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<PinStorageComponentInterface>(this, 480));
    this.washSuccessfulComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<WashSuccessfulComponentProtocol>(this, 481));
    this.washConfirmStartComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.pages.find.station.popover.wash.WashConfirmStartComponentInterface>(this, 550));
    this.paymentMethodsWithStoredPinEnabledComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<PaymentMethodsWithStoredPinEnabledComponentInterface>(this, 482));
    this.biometricAuthenticationComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface>(this, 5540);
    this.megaStationsRecalculationTriggerProvider =
        DoubleCheck.provider(new SwitchingProvider<MegaStationsRecalculationTrigger>(this, 483));
    this.appStoreReviewComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<AppStoreReviewComponentProtocol>(this, 484));
    this.remoteConfigFeatureAvailabilityComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<RemoteConfigFeatureAvailabilityComponentProtocol>(this, 520));
    this.okCacheDataStoreFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.cachekit.data_store.OkCacheDataStoreFactory>(this, 535));
    this.featureFlagComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.sharedapplication.featureflags.FeatureFlagRepository>(this, 521));
    this.modelFeatureBuilderProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.features.ModelFeatureBuilder>(this, 522));
    this.modelFeatureProvider =
        DoubleCheck.provider(new SwitchingProvider<featurekit.FeatureHolder<dk.brarono.okbilistkit.features.ModelFeature>>(this, 523));
    this.stationsFeatureProvider =
        DoubleCheck.provider(new SwitchingProvider<featurekit.FeatureHolder<dk.brarono.okbilistkit.features.features.StationsFeature>>(this, 524));
    this.pspPaymentMethodsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol>(this, 525));
    this.registeredPaymentMethodsAndCreditAgreementsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface>(this, 526));
    this.registeredPaymentMethodComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface>(this, 527));
    this.registeredPaymentMethodTypeComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface>(this, 528));
    this.appFeatureBuilderProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.features.AppFeatureBuilder>(this, 529));
    this.appFeatureProvider =
        DoubleCheck.provider(new SwitchingProvider<featurekit.FeatureHolder<dk.brarono.okbilistkit.features.AppFeature>>(this, 530));
    this.paymentCardPinMigrationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.PaymentCardPinMigrationComponent>(this, 531));
    this.pspPaymentMethodObserverProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.payment_card.AppPSPPaymentMethodLoginObserverComponent>(this, 532));
    this.messagesComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface>(this, 533));
    this.messagesPageComponentFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.pages.messages.MessagesPageComponent.Factory>(this, 1061));
    this.simpleWashSelectProgramPageComponentFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.station.wash.select_program.SimpleWashSelectProgramPageComponent.Factory>(this, 3300));
    this.userCreditAgreementMessageCleanupComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.credit_agreement.UserCreditAgreementMessageCleanupComponent>(this, 534));
    this.locationPermissionComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<LocationPermissionComponentInterface>(this, 580));
    this.gpsComponentProvider = DoubleCheck.provider(new SwitchingProvider<GPSComponentInterface>(this, 581));
    this.locationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<LocationComponentInterface>(this, 582));
    this.deviceObserverComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DeviceObserverComponentInterface>(this, 400));
    this.deviceUpdateRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DeviceUpdateRequestComponentInterface>(this, 401));
    this.devicePullRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DevicePullRequestComponentInterface>(this, 402));
    this.devicePullWorkerComponentCreatorProvider =
        DoubleCheck.provider(new SwitchingProvider<DevicePullWorkerComponentCreatorInterface>(this, 403));
    this.deviceProviderComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DeviceProviderComponentInterface>(this, 404));
    this.deviceComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DeviceComponentInterface>(this, 405));
    this.deviceIdProviderComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DeviceIdProviderComponentProtocol>(this, 406));
    this.serviceTimeComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<OKServiceTimeComponentProtocol>(this, 407));
    this.hmacComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<SignedRequests>(this, 408));
    this.parkingAreasComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingAreasComponentProtocol>(this, 409));
    this.parkingSessionsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingSessionsComponentProtocol>(this, 410));
    this.deviceRegistrationRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DeviceRegistrationRequestComponentInterface>(this, 412));
    this.sharedVehiclesServiceProvider =
        DoubleCheck.provider(new SwitchingProvider<SharedVehicleListComponent.GetSharedVehicles>(this, 413));
    this.osDeviceTokenComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<OSDeviceTokenComponentInterface>(this, 414));
    this.appDeprecationPresenterProvider =
        DoubleCheck.provider(new SwitchingProvider<AppDeprecationPresenterInterface>(this, 415));
    this.parkingAreasRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingAreasRequestComponentProtocol>(this, 416));
    this.parkingSessionsRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingSessionsRequestComponentProtocol>(this, 417));
    this.parkingSessionsCacheComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingSessionsCacheComponentProtocol>(this, 418));
    this.parkingSessionsMigrationToKeyStoreComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingSessionsMigrationToKeyStoreComponentInterface>(this, 419));
    this.frontPageSettingsCacheProvider =
        DoubleCheck.provider(new SwitchingProvider<OKCacheProtocol<FrontPageSettings>>(this, 680));
    this.userStoreComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<UserStoreComponentInterface>(this, 420));
    this.userValidationMonitorProvider =
        DoubleCheck.provider(new SwitchingProvider<UserValidationMonitorInterface>(this, 421));
    this.sharedLoginComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<SharedLoginComponentInterface>(this, 422));
    this.pushTokenRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<PushTokenRequestComponentProtocol>(this, 423));
    this.pushTokenComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<PushTokenComponentProtocol>(this, 424));
    this.coopCampaignComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<CoopCampaignComponentInterface>(this, 425));
    this.locationMessagesRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<LocationMessagesRequestInterface>(this, 427));
    this.locationMessagesComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<LocationMessagesComponentInterface>(this, 428));
    this.locationMessagesStatusComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.location_messages.status.LocationMessagesStatusComponentInterface>(this, 563));
    this.vehiclesComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface>(this, 564));
    this.editVehicleComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface>(this, 5000);
    this.okStationMapSelectionStateComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<shape.dk.okbil.pages.find.point_of_interest_card.OKStationMapSelectionStateComponentProtocol>(this, 565));
    this.evChargingLocationMapSelectionStateComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionStateComponentProtocol>(this, 566));
    this.parkingPinStateComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.parking.ParkingPinStateComponentProtocol>(this, 1160));
    this.pointOfInterestCardModeComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<pointofinterest.PointOfInterestCardModeComponentProtocol>(this, 1161));
    this.logoutUserComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.user.logout.LogoutUserComponentInterface>(this, 567));
    this.findFiltersPageComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.pages.find.FindFiltersPageComponentProtocol>(this, 568));
    this.remoteSettingsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<RemoteSettingsComponentProtocol>(this, 761));
    this.appConfigurationModuleProvider =
        DoubleCheck.provider(new SwitchingProvider<AppConfigurationModule>(this, 760));
    this.appConfigurationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<app.bindings.AppConfigurationProvider2>(this, 3542));
    this.evChargingComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.EVChargingComponentProtocol>(this, 762));
    this.evLocationAtStationProviderProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okstationskit.models.EVLocationAtStationProviderProtocol>(this, 763));
    this.evLocationAtOkStationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponentProtocol>(this, 764));
    this.evChargingStationsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponentProtocol>(this, 765));
    this.evConnectorStatusComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusComponentProtocol>(this, 766));
    this.evRestrictedLocationsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol>(this, 767));
    this.evChargingStatusRegionWatcherProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.map.EVChargingStatusRegionWatcherProtocol>(this, 768));
    this.evChargingRemoteConfigurationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol>(this, 769));
    this.evChargingFilterLocationsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent>(this, 770));
    this.evChargingMapComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol>(this, 771));
    this.evChargingStationIdLookupComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupComponentProtocol>(this, 772));
    this.evChargingLocationProximityComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.locations.EVChargingLocationProximityComponentInterface>(this, 773));
    this.brameZaComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol>(this, 774));
    this.evConnectorStatusBackendProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusProviderProtocol>(this, 775));
    this.evChargingRoamingFeatureAvailabilityProvider =
        DoubleCheck.provider(new SwitchingProvider<app.bindings.DebugFeatureFlags>(this, 776));
    this.evChargingLocationsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol>(this, 777));
    this.evChargingLocationRequestWatcherProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcherImpl>(this, 778));
    this.okStationsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okstationskit.models.OKStationsComponentProtocol>(this, 779));
    this.pushPermissionComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface>(this, 600));
    this.paymentMethodDeletionNotifierProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.PaymentMethodDeletionNotifier>(this, 602));
    this.fakeParkingRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.fake_api.parking.FakeParkingRequestComponentProtocol>(this, 603));
    this.preferredPaymentMethodComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface>(this, 604));
    this.stationSortComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.station.StationSortComponentInterface>(this, 605));
    this.findStationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.station.FindStationComponentInterface>(this, 606));
    this.okCardComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface>(this, 607));
    this.digitalOkCardComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.ok_card.DigitalOKCardComponentInterface>(this, 3540));
    this.giftCardComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.giftcard.GiftCardComponentInterface>(this, 3541));
    this.parkingAreaMarkerGeneratorProvider =
        new SwitchingProvider<shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator>(this, 251);
    this.deviceParkingPurchaseRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.DeviceParkingPurchaseRequestComponentProtocol>(this, 252));
    this.parkingOnboardingComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponentInterface>(this, 253);
    this.firebaseAppProvider =
        DoubleCheck.provider(new SwitchingProvider<com.google.firebase.FirebaseApp>(this, 780));
    this.fireStoreProvider =
        DoubleCheck.provider(new SwitchingProvider<com.google.firebase.firestore.FirebaseFirestore>(this, 781));
    this.evSessionStatusBackendProvider =
        DoubleCheck.provider(new SwitchingProvider<evcharging.sessions.ChargingSessionSource>(this, 782));
    this.cameraParkingAgreementRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent>(this, 3642));
    this.cameraParkingComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.parkingkit.components.CameraParkingComponent>(this, 783));
    this.rennoFenStationCompProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.home.model.home_charging_station.ChargingStationMarker>(this, 800));
    this.presentableProvider =
        new SwitchingProvider<app.parking.guide.Presentable>(this, 621);
    this.mParticleAnalyticsContextProvider =
        DoubleCheck.provider(new SwitchingProvider<app.identity.FourDigitYearFilter>(this, 630));
    this.fetchSourceProvider =
        DoubleCheck.provider(new SwitchingProvider<veltetec.VelteTecSubscriptionsComponentInterface>(this, 690));
    this.recommendedPaymentMethodsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsComponentInterface>(this, 6180));
    this.stationPopoverVehicleSelectionFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.pages.find.station.popover.StationPopoverVehicleSelectionPageComponent.Factory>(this, 6181));
    this.evConnectorOverviewPresenterFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<factories.EvConnectorOverviewPresenterFactory>(this, 6200));
    this.productLocationStatusComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface>(this, 692));
    this.vehicleMarkerProvider =
        DoubleCheck.provider(new SwitchingProvider<app.dravorix.VehicleMarker>(this, 1280));
    this.rennoFenTransactionsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<app.rennofen.RennoFenTransactionRefresher>(this, 828));
    this.rennoFenSchedulingFeatureFlagComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<telmenex.RennoFenSchedulingFeature>(this, 829));
    this.receiptSharePageComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.pages.user.receipts.share.ReceiptSharePageComponent>(this, 920);
    this.receiptSharingCacheComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptSharingCacheComponentProtocol>(this, 921));
    this.pinPageComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.pages.find.station.popover.PinPageComponentInterface>(this, 1210);
    this.rennoFenChargingRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<app.analytics.flows.RequestComponent>(this, 831));
    this.rennoFenStartComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<app.analytics.flows.ChargingRepository>(this, 832));
    this.rennoFenStopComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<pelsabex.PelsaBexRepository>(this, 833));
    this.homeChargingSettingsProvider =
        DoubleCheck.provider(new SwitchingProvider<app.galvezo.ChargerCache>(this, 4720));
    this.userConsentComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent>(this, 820));
    this.cameraParkingCacheProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.cachekit.OKCacheProtocol<dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings>>(this, 821));
    this.userConsentCacheProvider =
        new SwitchingProvider<dk.brarono.cachekit.data_store.OkCacheDataStore<java.util.Date>>(this, 1020);
    this.favoriteLocationDetailsServiceProvider =
        new SwitchingProvider<dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsServiceProviderInterface>(this, 1200);
    this.receiptSharingPermissionComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptSharingPermissionComponentProtocol>(this, 1201);
    this.torriLorPageComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponent>(this, 1202);
    this.fullReceiptPageComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt.FullReceiptPageComponent>(this, 1203);
    this.receiptListComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentInterface>(this, 860));
    this.receiptListPageComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptListPageComponentProtocol>(this, 861));
    this.nonPhysicalCardPaymentMethodUsageProviderProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProvider>(this, 862));
    this.appStoreReviewPresenterComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.pages.other.AppStoreReviewPresenterComponent>(this, 863));
    this.paymentMethodFlowComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent>(this, 864));
    this.microOnboardingFinishedComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent>(this, 865));
    this.stationSearchCacheComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.station.search.StationSearchCacheComponentProtocol>(this, 866));
    this.parkingDebugEventLogRepoProvider =
        DoubleCheck.provider(new SwitchingProvider<shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.ParkingDebugEventLogRepo>(this, 867));
    this.parkingDebugRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent>(this, 868));
    this.assistanceCoordinatorProvider =
        DoubleCheck.provider(new SwitchingProvider<app.assistance2.FaqRepository>(this, 869));
    this.mobilePayComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayComponentInterface>(this, 870));
    this.homeAppSwitchProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.app_switch.HomeAppSwitchInterface>(this, 871));
    this.evAccessGroupComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.accessgroup.EVAccessGroupComponent>(this, 872));
    this.driveInOutComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveInOutComponent>(this, 873));
    this.evSelbeRixInvitationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponent>(this, 874));
    this.ralriTecMethodPermissionComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.car.RalriTecMethodPermissionComponent>(this, 875));
    this.carAppPaymentMethodsValidatorComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodsValidatorComponent>(this, 876));
    this.carPreferredPaymentMethodComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent>(this, 877));
    this.carAppPaymentMethodComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodComponent>(this, 5200);
    this.chargingPurchaseRequirementsComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements.ChargingPurchaseRequirementsComponent>(this, 5201);
    this.preferredVehicleComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface>(this, 879));
    this.parkingTrackingProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.ParkingTrackingProviderInterface>(this, 631));
    this.washTrackingProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.WashTrackingProviderInterface>(this, 632));
    this.coopMembershipComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface>(this, 633));
    this.stateComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.StateComponentInterface>(this, 634));
    this.appDemoComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.application.demo.AppDemoComponentInterface>(this, 560));
    this.messageTriggerComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.messages.MessageTriggerComponentInterface>(this, 960));
    this.okCardAddedOrRemovedObserverProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.OKCardAddedOrRemovedObserverProtocol>(this, 961));
    this.processIndicatorComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface>(this, 962));
    this.stateHolderProvider =
        DoubleCheck.provider(new SwitchingProvider<app.state.StateHolder>(this, 1231));
    this.sponsorClubComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2>(this, 963));
    this.userComponentFactoryProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.user.flow.UserComponent.Factory>(this, 965);
    this.parkingPurchaseFlowCreatorProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol>(this, 966));
    this.evChargingSessionsComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<evcharging.sessions.EVChargingSessionsComponent>(this, 967));
    this.rennoFenChargerImageStoreProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.home.model.home_charging_station.ChargingStationFileDirectory>(this, 5081));
    this.contextHolderProvider =
        DoubleCheck.provider(new SwitchingProvider<app.evcharging.onboarding.ContextHolder>(this, 4781));
    this.pushNotificationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<shape.dk.okbil.pages.shared.PushNotificationComponentProtocol>(this, 968));
    this.universalLinkHandlingComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface>(this, 969));
    this.sponsorClubListPageComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorClubListPageComponentInterface>(this, 1080);
    this.evEndpointWrapperProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper>(this, 1081));
    this.washEmergencyStopProviderProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderInterface>(this, 1180));
    this.mobilePayOrderComponentFactoryProvider =
        new SwitchingProvider<torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent.Factory>(this, 4740);
    this.pspMobilePayPaymentServiceProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService>(this, 1000));
    this.mobilePayTransactionComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.mobilepay.MobilePayTransactionComponent>(this, 1004));
    this.networkErrorHandlerProvider =
        new SwitchingProvider<dk.brarono.oknetwork.error.NetworkErrorHandler2>(this, 830);
    this.arrivalComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol>(this, 1006));
    this.primaryFeatureHolderProvider = appFeatureProvider;
    this.secondaryFeatureHolderProvider = modelFeatureProvider;
    this.paymentViewModelFactoryProvider = new SwitchingProvider<PaymentViewModelFactory>(this, 1007);
    this.braleTorWorkerAssistedFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AssistedWorkerFactory>(this, 1250));
    this.smallEVWidgetWorkerAssistedFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AssistedWorkerFactory>(this, 1251));
    this.errorLogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<repository.ErrorLogRepository>(this, 7800));
    this.syncErrorLogWorkerAssistedFactoryProvider = DoubleCheck.provider(new SwitchingProvider<androidx.hilt.work.WorkerAssistedFactory>(this, 7801));
    this.pageLevelContextProvider = DoubleCheck.provider(new SwitchingProvider<app.analytics2.StationHolder>(this, 7805));
    this.analyticsContextComponentProvider = DoubleCheck.provider(new SwitchingProvider<app.analytics2.ContextComponent>(this, 7804));
    this.mParticleAnalyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<app.identity.MParticleAnalyticsTracker>(this, 7802));
    this.appFirebaseAnalyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<app.analytics.AppFirebaseAnalyticsTracker>(this, 7803));
    this.stationTransactionComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol>(this, 1171));
    this.paymentAuthorizationTokenProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol>(this, 1172));
    this.addVehicleComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleComponentInterface>(this, 6350);
    this.onboardingCacheProvider =
        DoubleCheck.provider(new SwitchingProvider<OKCacheProtocol<shape.dk.okbil.pages.onboarding.OnboardingSettings>>(this, 6351));
    this.parentHolderProvider = new SwitchingProvider<ParentHolderY0>(this, 6352);
    this.featureHolderProvider = appFeatureProvider;
    this.chargingTransactionComponentProvider =
        new SwitchingProvider<torsaria.flowcomponents.ev2.transaction.ChargingTransactionComponent>(this, 6353);
    this.widgetUsedCacheProvider = DoubleCheck.provider(new SwitchingProvider<cache.flow.WidgetUsedCache>(this, 6354));
    this.detailsPaymentMethodComponentProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.DetailsPaymentMethodComponentInterface>(this, 6420);
    this.daggerInjectComponent = new ProgressCreatorComponent(this);
    this.evChargingStationViewControllerCreator = new SwitchingProvider<ParentComponentHolderS1>(this, 6421);
    this.torriLorDependencies = new SwitchingProvider<factories.EvReceiptPresenterFactory>(this, 6422);
    this.paymentConfirmationProviderProvider = new SwitchingProvider<app.tracking.MicroOnboardingTrackingProvider>(this, 6429);
    this.evOnboardingTrackingProviderProvider = new SwitchingProvider<app.tracking.EvOnboardingTrackingProvider>(this, 6430);
    this.evSelbeRixGuideVisibilityCacheProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheProvider>(this, 6500));
    this.routerProvider = navigationEventSenderProvider;
    this.detailsRepositoryProvider = detailsPaymentMethodComponentProvider;
    this.vehicleRepositoryProvider = preferredVehicleComponentProvider;
    this.vehicleEditorProvider = editVehicleComponentProvider;
    this.featureFlagsProvider = featureFlagComponentProvider;
    this.userSettingsCacheProvider = uiSettingsProvider;
    this.evOnboardingStateProvider = onboardingCacheProvider;
    this.stationActivityLedgerSubscriberProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.transaction.StationActivityLedgerSubscriberProtocol>(this, 6502));
    this.transactionStoreProvider = evChargingSessionsComponentProvider;
    this.activityCacheStoreProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.cachekit.data_store.OkCacheDataStore<dk.brarono.profile.payment.PurchaseOverviewsCacheData>>(this, 6503));
    this.coroutineDispatchers =
        DoubleCheck.provider(new SwitchingProvider<dispatchers.DefaultCoroutineDispatchers>(this, 6504));
    this.inputCableDialogLauncher =
        DoubleCheck.provider(new SwitchingProvider<app.rennofen.inputcable.InputCableDialogLauncher>(this, 6505));
    this.scheduleChartViewModel =
        new SwitchingProvider<dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChartViewModel>(this, 6506);
    this.dayInfoViewModel =
        new SwitchingProvider<dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DayInfoViewModel>(this, 6507);
    this.teldeTraStatusComponentForEV2Provider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.ev2.transaction.progress.TeldeTraStatusComponentForEV2>(this, 6508));
    this.confirmationDependencies = new SwitchingProvider<ConfirmationPresenterFactory>(this, 6510);
    this.placeholderProvider = new SwitchingProvider<ProgressErrorScreenFactory>(this, 6511);
    this.restrictionFilterFactoryProvider = new SwitchingProvider<app.restrictions.RestrictionFilterFactory>(this, 6514);
    this.homeChargerProvider = new SwitchingProvider<dk.brarono.profile.user.homecharger.HomeChargerActions>(this, 6700);
    this.teldeTraFactoryProvider = new SwitchingProvider<torsaria.flowcomponents.ev2.transaction.progress.TeldeTraComponent.Factory>(this, 6701);
    this.carOnboardingDependenciesProvider = new SwitchingProvider<caronboarding.CarOnboardingDependencies>(this, 6702);
    this.ralriTecServiceProvider = new SwitchingProvider<app.services.RalriTecService>(this, 6800);
    this.jalveRexSelectProgramPageComponentFactoryProvider =
        new SwitchingProvider<dk.brarono.okbilistkit.components.models.station.wash.select_program.JalveRexSelectProgramPageComponent.Factory>(this, 6703);
    this.profileCacheStoreProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.cachekit.data_store.OkCacheDataStore<dk.brarono.profile.user.UserInternalPreferences>>(this, 6512));
    this.graphComponentProvider = dagger.internal.InstanceFactory.<graph.GraphComponent>create(this);
    this.paymentFlowHostProvider = new SwitchingProvider<host.PaymentFlowHost>(this, 6600);
    this.consumptionSheetsDataProvider = DoubleCheck.provider(new SwitchingProvider<app.consumption2.CacheManager>(this, 6602));
    this.profileSectionsProvider = new SwitchingProvider<app.vehicles.ProfileVehicleAccountingDelegate>(this, 6601);
    this.cameraParkingMicroOnboardingLauncherProvider = new SwitchingProvider<dk.brarono.parkingkit.components.CameraParkingMicroOnboardingLauncher>(this, 6603);
    this.rennoFenFlowFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<app.charging2.RennoFenFlowFactory>(this, 6300));
    this.rennoFenChargingComponentProvider = rennoFenFlowFactoryProvider;
    this.checkoutFactoryProvider = new SwitchingProvider<CheckoutFactory>(this, 6301);
    this.storedPinProviderComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.StoredPinProviderComponentInterface>(this, 6302));
    this.chargerRepositoryProvider =
        DoubleCheck.provider(new SwitchingProvider<app.chargers.ChargersRepository>(this, 6303));
    this.microOnboardingFlowComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent>(this, 6304));
    this.carOnboardingNavigatorProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator>(this, 6305));
    this.evChargingOnboardingComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingComponent>(this, 6306));
    this.sheetPresenterProvider = new SwitchingProvider<app.dialog.SheetPresenter>(this, 6307);
    this.receiptComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<app.receipts2.ReceiptComponent>(this, 6308));
    this.killSwitchCallbackProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.shapeplus.killswitch.IKillSwitchCallback>(this, 6309));
    this.evChargingDialogProvider =
        DoubleCheck.provider(new SwitchingProvider<evcharging.flow.EVChargingDialogComponent>(this, 6310));
    this.locationNavigatorProvider = (Provider) evChargingDialogProvider;
    this.microOnboardingStateProvider = new SwitchingProvider<app.onboarding2.UserLoginProtocol>(this, 6311);
    this.sheetContractProvider = new SwitchingProvider<app.evcharging.onboarding.SheetContract>(this, 6312);
    this.evFlowCreatorHolderProvider = new SwitchingProvider<evcharging.flow.EVFlowCreatorHolder>(this, 6313);
    this.exceptionScreenObserver =
        new SwitchingProvider<shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingMicroOnboardingDialogComponent>(this, 6314);
    this.uiEventProvider = new SwitchingProvider<app.state3.UiEvent>(this, 6423);
    this.vmCreatorComponent = new StationViewModelCreatorComponent(this);
    this.roamingTeldeTraCreatorFactory =
        new SwitchingProvider<torsaria.flowcomponents.ev.transaction.creator.roaming.EVRoamingTeldeTraCreator.Factory>(this, 6426);
    this.okTeldeTraCreatorFactory =
        new SwitchingProvider<torsaria.flowcomponents.ev.transaction.creator.EVOKTeldeTraCreator.Factory>(this, 6427);
    this.transactionCreatorFactory =
        new SwitchingProvider<torsaria.flowcomponents.ev.transaction.creator.EVChargingTransactionCreator.Factory>(this, 6428);
    this.parkingPolicyStorageProvider = errorHandlerProvider;
    this.evPaymentMethodsModelProvider = new SwitchingProvider<ProviderHolderX>(this, 6431);
    this.evChargingFlowViewModelProvider = new SwitchingProvider<evcharging.flow.EVChargingFlowViewModelProvider>(this, 6501);
    this.carReceiptNavigator = new SwitchingProvider<charging.TeldeTraPresenterFactory>(this, 6509);
    this.activitySummaryCacheProvider = new SwitchingProvider<app.config2.ParkingReceiptViewModel>(this, 6513);
    this.findMapServicesProvider =
        DoubleCheck.provider(new SwitchingProvider<NearbyServicesComponent.Factory>(this, 6900));
    this.startCameraParkingRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent>(this, 7000));
    this.evUserLoginObserverProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.evcharging.remote.model.restricted.EVUserLoginObserverProviderProtocol>(this, 7001));
    this.configVariablesProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.okbilistdebug.ConfigVariables>(this, 7002));
    this.pspParkingStartRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.parking.psp.start.PSPParkingStartRequestComponentProtocol>(this, 7003));
    this.pspParkingExtendRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendRequestComponentProtocol>(this, 7004));
    this.pspPumpRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponentProtocol>(this, 7005));
    this.pspWashRequestComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponentProtocol>(this, 7006));
    this.retrofitFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<api.RetrofitFactory>(this, 7007));
  }

  /** The wash emergency stop phone number provider (the station purchase and wash error handlers). */
  public dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderInterface washEmergencyStopProvider() {
    return washEmergencyStopProviderProvider.get();
  }

  /** The MobilePay order component factory (the station purchase makes one order component per coordinator). */
  public torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent.Factory mobilePayOrderComponentFactory() {
    return mobilePayOrderComponentFactoryProvider.get();
  }

  /** The demo mode (CustomApplication asks at start whether it is on). */
  public dk.brarono.okbilistkit.components.models.application.demo.AppDemoComponentInterface demoModeComponent() {
    return appDemoComponentProvider.get();
  }

  /** The message trigger (CustomApplication reads it as each activity is created). */
  public dk.brarono.okbilistkit.components.models.messages.MessageTriggerComponentInterface messageTriggerComponent() {
    return messageTriggerComponentProvider.get();
  }

  /**
   * A new EV stop request (the free EV charging card and the EV creators): over the v3 endpoint,
   * which the stop request asks for, and the app's error handler.
   */
  public dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStopRequestComponent createStopRequestComponent() {
    return dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStopRequestComponent_Factory.newInstance(
        dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvServiceV3Factory.evServiceV3(
            serviceFactoryProvider.get(), serviceConfigRepoProvider.get()),
        errorHandlerProvider.get());
  }

  /** A new wash products request (the simple wash program page's factory), over the transaction service and the app's error handler. */
  public torsaria.flowcomponents.station.wash.WashProductsRequestComponentInterface createWashProductsRequestComponent() {
    return dk.brarono.okbilistkit.di.OKBilistModule_Companion_WashProductsRequestComponentFactory.washProductsRequestComponent(
        transactionServiceFactoryFactoryProvider.get(), errorHandlerProvider.get());
  }

  /** The sponsor clubs (CustomApplication updates them after a launch-screen start). */
  public dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2 sponsorClubComponent() {
    return sponsorClubComponentProvider.get();
  }

  /** The receipt cards' quick-receipt page component (a new one each time). */
  public dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponent getTorriLorPageComponent() {
    return torriLorPageComponentProvider.get();
  }

  /** A new full-receipt page component. */
  public dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt.FullReceiptPageComponent createFullReceiptPageComponent() {
    return fullReceiptPageComponentProvider.get();
  }

  /**
   * The pump tracker's error mapping (ComponentSupplier's pump tracker lazy): a new one on each
   * call, over the app settings, as ComponentFactory.createPumpTrackingProvider builds it.
   */
  public app.error.mapping.ErrorHandlerComponent pumpTrackingSource() {
    return new app.error.mapping.ErrorHandlerComponent(
        new app.error.mapping.ErrorMapperComponent(),
        new dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2());
  }

  /**
   * A new EV charging tracker (the free-charging popover and the EV charging creators track through
   * it), over the same error mapping as the pump tracker's.
   */
  public app.tracking2.EVChargingTracker createSharedVehicleComponent() {
    return new app.tracking2.EVChargingTracker(pumpTrackingSource());
  }

  /**
   * This component, as the lazies of ComponentSupplier (cases 12 and 15) ask for it. A reading:
   * nothing in the tree says which component they meant, and nothing reads those lazies.
   */
  public AppComponent provideComponent() {
    return this;
  }

  /**
   * The app configuration module: CustomApplication refreshes the remote settings through it, and
   * the find page's station map reads them.
   */
  public AppConfigurationModule appConfigurationModule() {
    return appConfigurationModuleProvider.get();
  }

  /** The device location streams (CoreEntryPoint: the find page reads them). */
  public LocationComponentInterface locationComponent() {
    return locationComponentProvider.get();
  }

  /** The user's answer to the location permission (CoreEntryPoint). */
  public LocationPermissionComponentInterface locationPermissionComponent() {
    return locationPermissionComponentProvider.get();
  }

  /** The app-wide coroutine scope (CoreEntryPoint: the find page's pager launches in it). */
  public kotlinx.coroutines.CoroutineScope applicationScope() {
    return appCoroutineScopeProviderProvider.get().getScope();
  }

  /** The app's string resource provider (case 1), for ResourceProviderEntryPoint. */
  @Override
  public ResourceProvider resourceProvider() {
    return resourceProviderProvider.get();
  }

  /** The point-of-interest card's route state (LocationEntryPoint). */
  @Override
  public app.map.LocationRepository locationRepository() {
    return locationRepositoryProvider.get();
  }

  /** The EV map's loading indicator (MapFindEntryPoint). */
  @Override
  public shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.SearchLocationsAndClustersLoadingViewModel viewModel() {
    return searchLocationsAndClustersLoadingViewModelProvider.get();
  }

  /** The empty-map dialog's view model (MapFindEntryPoint). */
  @Override
  public shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogViewModel emptyMapDialogViewModel() {
    return emptyMapDialogViewModelProvider.get();
  }

  /** The EV map's markers (MapFindEntryPoint). */
  @Override
  public shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerComponentProtocol evMarkerComponent() {
    return evMarkerComponentProvider.get();
  }

  /** The EV map page's requests (MapFindEntryPoint). */
  @Override
  public dk.brarono.okbilistkit.components.pages.find.map.EVChargingMapPageComponentProtocol evChargingMapPageComponent() {
    return evChargingMapPageComponentProvider.get();
  }

  /** The EV charging map component (MainViewModel's find pager). */
  public dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol getEvChargingMapComponent() {
    return evChargingMapComponentProvider.get();
  }

  /** The restricted locations' logos (MapFindEntryPoint). */
  @Override
  public dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository restrictedLocationsLogosRepo() {
    return restrictedLocationsLogosRepositoryProvider.get();
  }

  /** Hides the empty-map dialog while the EV mini card is up (MapFindEntryPoint). */
  @Override
  public shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogExternalVisibilityController emptyMapDialogExternalVisibilityController() {
    return emptyMapDialogExternalVisibilityControllerProvider.get();
  }

  /**
   * The @DisableFragmentGetContextFix flag's bindings (FragmentGetContextFix, read by the injected
   * fragments' bases): the app binds none, so the set is empty.
   */
  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }

  /** The parking areas' marker drawer (ParkingEntryPoint). */
  public shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator markerGenerator() {
    return parkingAreaMarkerGeneratorProvider.get();
  }

  /** The app's one parking tracker (631: CoreEntryPoint, ComponentFactory.createParkingTrackingProvider). */
  public torsaria.ParkingTrackingProviderInterface parkingTrackingProvider() {
    return parkingTrackingProvider.get();
  }

  /**
   * The app's one wash tracker (632): the wash flows' tracking provider (ScreenComponentProvider
   * kinds 19-20).
   */
  public torsaria.WashTrackingProviderInterface createRefreshComponent() {
    return washTrackingProvider.get();
  }

  /** The app's one wash tracker (632), as ComponentFactory.createWashTrackingProvider reads it. */
  public Object velteTecEligibilityComponent() {
    return vehicleMarkerProvider.get();
  }

  public torsaria.WashTrackingProviderInterface getRefreshComponent() {
    return washTrackingProvider.get();
  }

  /** The home-charging screens' analytics: their events and screens sent as the app's own. */
  /** The home-charging event sink the charging schedule hands on: a new tracker adapter on each call. */
  public analytics2.AnalyticsTracker chargingEvents() {
    return new analytics2.AnalyticsTrackerAdapter();
  }

  public analytics2.DelegatingHomeChargingTracker homeChargingTracker() {
    return new analytics2.DelegatingHomeChargingTracker(new analytics2.AnalyticsTrackerAdapter());
  }

  /** The parking onboarding (ParkingEntryPoint). */
  public dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponentInterface parkingOnboardingComponent() {
    return parkingOnboardingComponentProvider.get();
  }

  /** A new receipt share page component (920), as the receipt share page reads it. */
  public dk.brarono.okbilistkit.components.pages.user.receipts.share.ReceiptSharePageComponent receiptSharePageComponent() {
    return receiptSharePageComponentProvider.get();
  }

  /** A new quick receipt page component (1202); the receipt view models read it under both names. */
  public dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponent torriLorPageComponent() {
    return torriLorPageComponentProvider.get();
  }

  /** A new full receipt page component (1203); the receipt view models read it under both names. */
  public dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt.FullReceiptPageComponent fullReceiptPageComponent() {
    return fullReceiptPageComponentProvider.get();
  }

  /** The dispatcher for blocking work (DispatcherEntryPoint). */
  @Override
  public dispatcher.CoroutineDispatcherHolder dispatcherProvider() {
    return dispatcherProviderProvider.get();
  }

  /**
   * Whether the app is in the foreground (an activity of it started): now, and again at each
   * change; the charger picture screen reads its state again on each return.
   */
  public kotlinx.coroutines.flow.Flow<Boolean> appActiveStateChannel() {
    return app.bindings.AppContext.isActiveFlow();
  }

  /**
   * The app-wide scope itself (the held AppCoroutineScopeProvider's), for the Application's
   * {@code appScope}: the same scope on every call.
   */
  public AccessToken createCoroutineScope() {
    return ((CoroutineScopeHolder) appCoroutineScopeProviderProvider.get()).scope;
  }

  /** The start-up dependencies CustomApplication takes through its entry point. */
  @Override
  public AppDependencies startupDependency() {
    return appDependenciesProvider.get();
  }

  /**
   * The shared login session that SharedLoginContentProvider reads (its ProviderLambda asks the
   * component for it by this name): the same manager SharedLoginComponent keeps up to date.
   */
  public SharedLoginManager createCacheComponent() {
    return sharedLoginManagerProvider.get();
  }

  /** The app settings component (ComponentFactory's payment authorization tracking reads it). */
  /** The user's account store, as the profile sections read it. */
  public UserStoreComponentInterface accountRepository() {
    return userStoreComponentProvider.get();
  }

  /** The app's settings, as the account screen reads them. */
  public AppConfigurationComponent accountSettings() {
    return appSettingsComponentProvider.get();
  }

  public AppConfigurationComponent getAppSettingsComponent() {
    return appSettingsComponentProvider.get();
  }

  /** Told of the registered OK card types (CustomApplication hands it to RegisteredPaymentMethodTypeObservingComponent). */
  public dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentObserverInterface registeredPaymentMethodTypeObserver() {
    return modelFeatureBuilderProvider.get();
  }

  public featurekit.FeatureHolder<dk.brarono.okbilistkit.features.features.StationsFeature> stationsFeature() {
    return stationsFeatureProvider.get();
  }

  public dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface registeredPaymentMethodComponent() {
    return registeredPaymentMethodComponentProvider.get();
  }

  public dk.brarono.okbilistkit.components.PaymentCardPinMigrationComponent paymentCardPinMigrationComponent() {
    return paymentCardPinMigrationComponentProvider.get();
  }

  public dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface messagesComponent() {
    return messagesComponentProvider.get();
  }

  public dk.brarono.okbilistkit.components.models.credit_agreement.UserCreditAgreementMessageCleanupComponent userCreditAgreementMessageCleanupComponent() {
    return userCreditAgreementMessageCleanupComponentProvider.get();
  }

  /** Told when the app comes to the foreground (CustomApplication's activity callbacks). */
  public LifeCycleEventsObserverComponentInterface lifeCycleEventsObserverComponent() {
    return lifeCycleEventsObserverComponentProvider.get();
  }

  /** The device id provider (ComponentFactory's docs and HMAC interceptors ask for it). */
  public DeviceIdProviderComponentProtocol getDeviceIdProviderComponent() {
    return deviceIdProviderComponentProvider.get();
  }

  /** The shared login (CustomApplication initializes it at start). */
  public SharedLoginComponentInterface sharedLoginComponent() {
    return sharedLoginComponentProvider.get();
  }

  /** The push token (CustomApplication fetches it at start). */
  public PushTokenComponentProtocol pushTokenComponent() {
    return pushTokenComponentProvider.get();
  }

  /** The parking areas (CustomApplication refreshes them as the main activity comes up). */
  public ParkingAreasComponentProtocol parkingAreasComponent() {
    return parkingAreasComponentProvider.get();
  }

  /** The parking sessions (CustomApplication refreshes them as the main activity comes up). */
  public ParkingSessionsComponentProtocol parkingSessionsComponent() {
    return parkingSessionsComponentProvider.get();
  }

  /** The coop campaigns (CustomApplication checks for a campaign on resume and stops the timer when backgrounded). */
  public CoopCampaignComponentInterface coopCampaignComponent() {
    return coopCampaignComponentProvider.get();
  }

  /** The location messages (CustomApplication refreshes them as the main activity comes up). */
  public LocationMessagesComponentInterface locationMessagesComponent() {
    return locationMessagesComponentProvider.get();
  }

  /** The EV charging feature (CustomApplication refreshes its locations and restricted locations). */
  public dk.brarono.evcharging.remote.model.EVChargingComponentProtocol evChargingComponent() {
    return evChargingComponentProvider.get();
  }

  /** The OK stations (CustomApplication refreshes them as the main activity comes up). */
  public dk.brarono.okstationskit.models.OKStationsComponentProtocol okStationsComponent() {
    return okStationsComponentProvider.get();
  }

  // The station purchase (StationPurchaseComponent) reads these.

  public dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol stationTransactionComponent() {
    return stationTransactionComponentProvider.get();
  }

  public dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface productLocationStatusComponent() {
    return productLocationStatusComponentProvider.get();
  }

  public dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface localNotificationComponent() {
    return localNotificationComponentProvider.get();
  }

  public dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface preferredPaymentMethodComponent() {
    return preferredPaymentMethodComponentProvider.get();
  }

  /** The demo mode, as the purchase asks whether to use the fake station requests. */
  public dk.brarono.okbilistkit.components.models.application.demo.AppDemoComponentInterface demoModeSettings() {
    return appDemoComponentProvider.get();
  }

  /** The app's error handler (442) as the error handler component it is (the EV charging popover's purchases take it). */
  public app.errors.ErrorHandlerComponent errorHandlerComponent() {
    return (app.errors.ErrorHandlerComponent) errorHandlerProvider.get();
  }

  /**
   * A new EV start request (the EV charging popover's purchase): over the v4 endpoint, which the
   * start request asks for, the device id (406) and the app settings.
   */
  public dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStartRequestComponent createStartRequestComponent() {
    return dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStartRequestComponent_Factory.newInstance(
        getDeviceIdProviderComponent(),
        getAppSettingsComponent(),
        dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvServiceV4Factory.evServiceV4(
            serviceFactoryProvider.get(), serviceConfigRepoProvider.get()));
  }

  /** The app's error handler, as the station policy authorization takes it. */
  public Marker marker() {
    return errorHandlerProvider.get();
  }

  // OkBilistEntryPoint: the feature flags, the roaming flag, Firebase and Firestore, the EV status
  // backends and camera parking, as the okbilistkit components read them through its entry.

  @Override
  public dk.brarono.sharedapplication.featureflags.FeatureFlagRepository getFeatureFlagComponent() {
    return featureFlagComponentProvider.get();
  }

  @Override
  public app.bindings.DebugFeatureFlags getEvChargingRoamingFeatureAvailability() {
    return evChargingRoamingFeatureAvailabilityProvider.get();
  }

  @Override
  public com.google.firebase.FirebaseApp getFirebaseApp() {
    return firebaseAppProvider.get();
  }

  @Override
  public com.google.firebase.firestore.FirebaseFirestore getFireStore() {
    return fireStoreProvider.get();
  }

  @Override
  public evcharging.sessions.ChargingSessionSource getEvSessionStatusBackend() {
    return evSessionStatusBackendProvider.get();
  }

  @Override
  public dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusProviderProtocol getEvConnectorStatusBackend() {
    return evConnectorStatusBackendProvider.get();
  }

  @Override
  public dk.brarono.parkingkit.components.CameraParkingComponent getCameraParkingComponent() {
    return cameraParkingComponentProvider.get();
  }

  /** The parking process indicators ask it for each session's page component. */
  public dk.brarono.okbilistkit.components.models.parking.ParkingProcessIndicatorPageComponent.Factory getParkingProcessIndicatorPageComponentFactory() {
    return parkingProcessIndicatorPageComponentFactoryProvider.get();
  }

  /**
   * A new parking area price component on each call (the parking info card and the front page):
   * the price request on the transaction service, checked against the parking server's time.
   */
  public dk.brarono.parkingkit.components.price.ParkingAreaPriceComponent createParkingAreaPriceComponent() {
    return dk.brarono.parkingkit.components.price.ParkingAreaPriceComponent_Factory.newInstance(
        new dk.brarono.okbilistkit.components.models.parking.areas.price_info.ParkingAreaPriceRequestComponent(
            transactionServiceFactoryFactoryProvider.get().create(errorHandlerProvider.get()).getDefaultServiceCreator(),
            deviceIdProviderComponentProvider.get(), parkingPriceRequestValidatorProvider.get()),
        parkingServiceTimeComponentProvider.get());
  }

  /**
   * The one dispatcher for blocking work (206), as the home charger's flows and view models take
   * it to run their requests on.
   */
  public kotlinx.coroutines.CoroutineDispatcher publisher() {
    return dispatcherProviderProvider.get();
  }

  /**
   * The one dispatcher for blocking work (206), as the vehicle view models and the parking order
   * requests take it.
   */
  public kotlinx.coroutines.CoroutineDispatcher getIoDispatcher() {
    return dispatcherProviderProvider.get();
  }

  /** The dispatcher for blocking work (as getIoDispatcher), under the name the parking order factory reads. */
  public kotlinx.coroutines.CoroutineDispatcher ioDispatcher() {
    return getIoDispatcher();
  }

  /** Whether a home-screen widget is in use (6354), as the widget refresh jobs save it. */
  public cache.flow.WidgetUsedCache getStatusComponent() {
    return widgetUsedCacheProvider.get();
  }

  /** A new payment method details component (6420), as the payment method sheet's view model takes it. */
  public dk.brarono.okbilistkit.components.models.payment.DetailsPaymentMethodComponentInterface detailsPaymentMethodComponent() {
    return detailsPaymentMethodComponentProvider.get();
  }

  /**
   * A new EV policy authorization (the EV charging popover's purchase): the user's EV sessions (967),
   * the arrival at the charger (692), the error handler (442) and the application context.
   */
  public dk.brarono.okbilistkit.components.models.purchase.policy.EVChargingPolicyAuthorizationComponent provideChargingDependencies() {
    return dk.brarono.okbilistkit.components.models.purchase.policy.EVChargingPolicyAuthorizationComponent_Factory.newInstance(
        evChargingSessionsComponentProvider.get(),
        new dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization.EVChargingLocationAuthorizationComponent(
            productLocationStatusComponentProvider.get()),
        errorHandlerProvider.get(),
        applicationContext);
  }

  /** The error handler component (as errorHandlerComponent()), as the EV popover's resumed purchase takes it. */
  public app.errors.ErrorHandlerComponent purchaseDependencies() {
    return errorHandlerComponent();
  }

  /**
   * A new wash-preference source (the wash preferences and wash subscriptions screens' view
   * models): a holder whose a is the free-wash subscriptions (690) and whose b is the device's
   * vehicles, whose undercarriage rinse setting the wash preferences read and write.
   */
  public listener.CompoundListener preferencesStore() {
    com.google.firebase.messaging.q source = new com.google.firebase.messaging.q();
    source.a = fetchSourceProvider.get();
    source.b = vehiclesComponentProvider.get();
    return new listener.CompoundListener(source, 0);
  }

  /** The app's analytics dispatcher, which passes screens and events on to every tracker. */
  public app.action.EventDispatcher eventTracker() {
    return app.action.EventDispatcher.INSTANCE.getInstance();
  }

  /**
   * A new session dialog factory over the dialog register: it builds the daldaTra creators that
   * show the view models' popovers over the current activity.
   */
  public dialogs.DialogFactory2 createSessionComponent() {
    return new dialogs.DialogFactory2(dialogRegisterProvider.get());
  }

  /** A new creator of the navigation view models that popovers are shown with. */
  public dialogs.DialogFactory getAppStateComponent() {
    return new shape.dk.okbil.pages.AnyNavigationViewModelCreatorImpl();
  }

  /**
   * A new favourite-locations map page component: the user's favourite locations (456) and a new
   * add-favourite-location flow with the session dialog factory and the navigation view model
   * creator its dialog is shown with.
   */
  public shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationsMapPageComponent createFavoriteLocationsComponent() {
    return new shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationsMapPageComponentImpl(
        new dk.brarono.okbilistkit.components.pages.user.favorite_locations.FavoriteLocationsPageComponent(
            favoriteLocationsProvider.get()),
        new app.favorite.add.AddFavoriteLocationDependencies(
            createAddFavoriteLocationComponent(), createSessionComponent(), getAppStateComponent()));
  }

  /**
   * A new add-favourite-location component: the notification prompt flags, the favourite location
   * requests, the device's id, and the device's favourite locations (1200) that take the added one.
   */
  public dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationComponent createAddFavoriteLocationComponent() {
    return dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationComponent_Factory.newInstance(
        new dk.brarono.okbilistkit.components.models.favorite_locations.add.AddInitialFavoriteLocationComponent(),
        dk.brarono.okbilistkit.di.OKBilistModule_Companion_FavoriteLocationRequestComponentFactory.favoriteLocationRequestComponent(
            serviceFactoryProvider.get()),
        deviceComponentProvider.get(),
        new dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationComponentServiceProviderComponent(
            (dk.brarono.okdevicekit.model.favorite_locations.AddedFavoriteLocationInterface) favoriteLocationDetailsServiceProvider.get()),
        errorHandlerProvider.get(),
        favoriteLocationDetailsServiceProvider.get());
  }

  /**
   * The navigation view model creator (as getAppStateComponent), as the parking receipt popover
   * keeps it.
   */
  public dialogs.DialogFactory createSharedCacheComponent() {
    return getAppStateComponent();
  }

  /** The add-vehicle flow (as createAddVehicleComponent), as the profile's view model takes it. */
  public app.addvehicle.AddVehicleCreatorComponent notificationSettings() {
    return createAddVehicleComponent();
  }

  /** The navigation view model creator (as getAppStateComponent), as the payment method items name it. */
  public dialogs.DialogFactory createAppStateComponent() {
    return getAppStateComponent();
  }

  /**
   * A new add-payment-card flow: the card is added over the registered payment methods once the
   * user is logged in (the user permission service), then registered at the PSP (Visa/Mastercard)
   * or through the app service's payment card request.
   */
  public app.solvefen.PaymentCardCreatorComponent createAddPaymentCardComponent() {
    return new app.solvefen.PaymentCardCreatorComponent(
        new dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardComponent(
            registeredPaymentMethodComponentProvider.get(),
            dk.brarono.okbilistkit.components.models.payment.PaymentCardPermissionServiceProvider_Factory.newInstance(
                dk.brarono.okbilistkit.components.models.user.permissions.UserPermissionServiceProvider_Factory.newInstance(
                    loginNavigationItemsCreatorProvider.get(), userComponentFactoryProvider.get())),
            errorHandlerProvider.get(),
            paymentMethodsWithStoredPinEnabledComponentProvider.get(),
            deviceComponentProvider.get()),
        registeredPaymentMethodComponentProvider.get(),
        preferredPaymentMethodComponentProvider.get(),
        errorHandlerProvider.get(),
        dk.brarono.okbilistkit.di.OKBilistModule_Companion_PaymentCardRequestComponentFactory.paymentCardRequestComponent(
            serviceFactoryProvider.get()),
        new dk.brarono.okbilistkit.components.models.payment.payment_card.VisaMasterCardRegisterRequestComponentImp(
            dk.brarono.okbilistkit.network.di.NetworkModule_Companion_OkWrapperForPspFactory.okWrapperForPsp(retrofitProviderProvider.get())),
        createSessionComponent(),
        getAppStateComponent());
  }

  /**
   * A new payment methods page component: the payment methods grouped by kind, the credit
   * agreements, and adding a card (a new add-card flow).
   */
  public dk.brarono.okbilistkit.components.pages.user.payment.PaymentMethodPageComponent createPaymentMethodPageComponent() {
    return dk.brarono.okbilistkit.components.pages.user.payment.PaymentMethodPageComponent_Factory.newInstance(
        registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(),
        createAddPaymentCardComponent(),
        loginNavigationItemsCreatorProvider.get(),
        userComponentFactoryProvider.get());
  }

  /** A new add-OK-card flow (SolveFen): registers the card over the OK card component. */
  public app.solvefen.SolveFenFlowComponent createSolveFenComponent() {
    return new app.solvefen.SolveFenFlowComponent(
        okCardComponentProvider.get(),
        preferredPaymentMethodComponentProvider.get(),
        createSessionComponent(),
        getAppStateComponent());
  }

  /**
   * A new message display: shows the messages (MobilePay onboarding, the home charger's messages)
   * as cards, with the home-charging tracker.
   */
  public shape.dk.okbil.pages.messages.MessageDisplayComponent createMessageDisplayComponent() {
    return new shape.dk.okbil.pages.messages.MessageDisplayComponent(
        mobilePayComponentProvider.get(),
        messagesComponentProvider.get(),
        rennoFenFlowFactoryProvider.get(),
        homeChargingTracker());
  }

  /** A new message display (as createMessageDisplayComponent), as the message cards read it. */
  public shape.dk.okbil.pages.messages.MessageDisplayComponent messageDisplayComponent() {
    return createMessageDisplayComponent();
  }

  /** The home-charging repository (6300), as the home charger's presenters take it. */
  public app.charging2.RennoFenFlowFactory createHomeChargingComponent() {
    return rennoFenFlowFactoryProvider.get();
  }

  /** The stored PIN provider (6302), as the station purchase's payment authorization takes it. */
  public torsaria.flowcomponents.StoredPinProviderComponentInterface storedPinProvider() {
    return storedPinProviderComponentProvider.get();
  }

  /**
   * A new add-vehicle flow: the add-vehicle component (6350) with the session dialog factory and
   * the navigation view model creator its popover is shown with.
   */
  public app.addvehicle.AddVehicleCreatorComponent createAddVehicleComponent() {
    return new app.addvehicle.AddVehicleCreatorComponent(
        addVehicleComponentProvider.get(), createSessionComponent(), getAppStateComponent());
  }

  /**
   * A new onboarding flow: the push, location and messages permissions, the onboarding settings
   * (6351), the app's link component, and the login steps of the user flow.
   */
  public shape.dk.okbil.pages.onboarding.redesign.OnboardingFlowController createOnboardingFlowController() {
    return new shape.dk.okbil.pages.onboarding.redesign.OnboardingFlowController(
        pushPermissionComponentProvider.get(),
        locationPermissionComponentProvider.get(),
        messagesPermissionComponentProvider.get(),
        onboardingCacheProvider.get(),
        app.parking4.AppComponentRegistry.getLinkComponent(),
        userComponentFactoryProvider.get(),
        loginNavigationItemsCreatorProvider.get());
  }

  /**
   * A new station purchase (fuel and wash at a station): the station transaction, the OK stations,
   * the activity ledger, the device and a new session dialog factory.
   */
  public app.station.purchase.StationPurchaseComponent createStationComponent() {
    return new app.station.purchase.StationPurchaseComponent(
        stationTransactionComponentProvider.get(),
        okStationsComponentProvider.get(),
        activityLedgerComponentProvider.get(),
        deviceProviderComponentProvider.get(),
        resourceProviderProvider.get(),
        createSessionComponent());
  }

  /**
   * A new payment authorization provider factory (the parking and EV charging purchases): each
   * provider it makes authorizes the selected payment method with a new MobilePay order, the wallet
   * (527), the shared vehicles, the app identification (304), the Coop membership, the stored PINs
   * (480, 482, 6302), the MobilePay token (1172), the error handler (442) and the device.
   */
  public app.flow3.PaymentAuthorizationProviderFactory paymentAuthorizationProviderFactory() {
    return new app.flow3.PaymentAuthorizationProviderFactory(
        mobilePayOrderComponentFactoryProvider.get(),
        registeredPaymentMethodComponentProvider.get(),
        sharedVehiclesServiceProvider.get(),
        appIdentificationComponentProvider.get(),
        coopMembershipComponentProvider.get(),
        paymentMethodsWithStoredPinEnabledComponentProvider.get(),
        pinStorageComponentProvider.get(),
        paymentAuthorizationTokenProvider.get(),
        errorHandlerProvider.get(),
        new dk.brarono.okbilistkit.serialization.SerializationComponent(),
        diskCacheComponentProvider.get(),
        storedPinProviderComponentProvider.get(),
        deviceProviderComponentProvider.get(),
        resourceProviderProvider.get());
  }

  /**
   * Fills MainActivity's injected members (MainActivity.onCreate looks this component up as its
   * injector): a new MainActivityViewModelComponent for the activity makes its main view model.
   */
  @Override
  public void injectMainActivity(shape.dk.okbil.pages.MainActivity mainActivity) {
    new MainActivityViewModelComponent(this, mainActivity).injectMainActivity(mainActivity);
  }

  /** The find map's nearby services (CoreEntryPoint: the main view model's find pager). */
  @Override
  public NearbyServicesComponent.Factory findMapServices() {
    return findMapServicesProvider.get();
  }

  /** Whether demo mode is on (CoreEntryPoint). */
  @Override
  public dk.brarono.okbilistkit.components.models.application.demo.AppDemoEnabledInterface demoModeStatus() {
    return appDemoComponentProvider.get();
  }

  /** The camera parking micro-onboarding's launcher (ParkingEntryPoint). */
  @Override
  public dk.brarono.parkingkit.components.CameraParkingMicroOnboardingLauncher cameraParkingMicroOnboardingLauncher() {
    return cameraParkingMicroOnboardingLauncherProvider.get();
  }

  // EVRemoteModelEntryPoint: the EV charging feature's bindings (EVRemoteModelModule), as the find
  // pager and the EV map read them.

  @Override
  public dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol getChargingLocationsComponent() {
    return evChargingLocationsComponentProvider.get();
  }

  /** A new proximity polling handler, as the EV proximity component (773) is given one. */
  @Override
  public dk.brarono.evcharging.remote.model.locations.EVProximityPollingValueHandlerProtocol getProximityPollingHandler() {
    return dk.brarono.evcharging.remote.model.locations.EVProximityPollingValueHandler_Factory.newInstance();
  }

  @Override
  public dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol evChargingRemoteConfigComponent() {
    return evChargingRemoteConfigurationComponentProvider.get();
  }

  /** A new EV locations request on the EV geo service (v2), as the EV map component (771) is given one. */
  @Override
  public dk.brarono.evcharging.remote.model.locations.EVChargingLocationsRequestProtocol evChargingLocationsRequest() {
    return new dk.brarono.okbilistkit.components.models.ev_charging.EVChargingLocationsRequestComponent(
        dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvGeoServiceV2Factory.evGeoServiceV2(
            serviceFactoryProvider.get(), serviceConfigRepoProvider.get()));
  }

  @Override
  public dk.brarono.evcharging.remote.model.map.EVChargingMapRectComponentProtocol getEvChargingMapRectComponent() {
    return dk.brarono.evcharging.remote.model.map.EVChargingMapRectComponent_Factory.newInstance();
  }

  @Override
  public dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol brameZa() {
    return brameZaComponentProvider.get();
  }

  @Override
  public dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent getEVChargingFilterLocationsComponent() {
    return evChargingFilterLocationsComponentProvider.get();
  }

  @Override
  public dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol evRestrictedLocationsComponent() {
    return evRestrictedLocationsComponentProvider.get();
  }

  @Override
  public dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponentProtocol getEvLocationAtOkStationComponent() {
    return evLocationAtOkStationComponentProvider.get();
  }

  /** The one EV location request watcher, as the requests notify it. */
  @Override
  public dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestStateNotifier evRequestLocationStateNotifier() {
    return evChargingLocationRequestWatcherProvider.get();
  }

  /** The one EV location request watcher, as the map watches it. */
  @Override
  public dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcher evRequestLocationWatcher() {
    return evChargingLocationRequestWatcherProvider.get();
  }

  @Override
  public dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheProvider evChargingVisibility() {
    return evSelbeRixGuideVisibilityCacheProvider.get();
  }

  /** The API error handler of the MobilePay requests: the app's error handler (442), showing errors. */
  public dk.brarono.oknetwork.error.NetworkErrorHandler apiErrorHandler() {
    return new dk.brarono.oknetwork.error.NetworkErrorHandler(
        errorHandlerProvider.get(), true,
        new dk.brarono.oknetwork.error.RequestErrorParser(resourceProviderProvider.get()));
  }

  /** MobilePayEntryPoint: a new parking order request factory (case 1005). */
  @Override
  public torsaria.HTTP.MobilePayParkingOrderRequestComponent.Factory getMobilePayParkingOrderRequestComponentFactory() {
    return new SwitchingProvider<torsaria.HTTP.MobilePayParkingOrderRequestComponent.Factory>(this, 1005).get();
  }

  /** MobilePayEntryPoint: the MobilePay parking requests (case 1001). */
  @Override
  public torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponent getMobilePayParkingRequestComponent() {
    return new SwitchingProvider<torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponent>(this, 1001).get();
  }

  /** MobilePayEntryPoint: the MobilePay pump and wash requests (case 1002). */
  @Override
  public torsaria.flowcomponents.mobilepay.MobilePayPumpRequestComponent getMobilePayPumpRequestComponent() {
    return new SwitchingProvider<torsaria.flowcomponents.mobilepay.MobilePayPumpRequestComponent>(this, 1002).get();
  }

  /** MobilePayEntryPoint: the MobilePay station order requests (case 1003). */
  @Override
  public torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderRequestProtocol getMobilePayStationOrderRequest() {
    return new SwitchingProvider<torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderRequestProtocol>(this, 1003).get();
  }

  /** MobilePayEntryPoint: the app's one MobilePay transaction (1004). */
  @Override
  public torsaria.flowcomponents.mobilepay.MobilePayTransactionComponent getMobilePayTransactionComponent() {
    return mobilePayTransactionComponentProvider.get();
  }

  /**
   * ForgotPasswordInOkBilistEntryPoint: the email kept for entering a new password, as
   * ForgotPasswordInOkBilistModule binds it (unscoped: each one reads the same cache).
   */
  @Override
  public dk.brarono.okbilistkit.components.models.user.forgot_password.CachedEmailProviderForNewPassword getCachedEmailProviderForNewPassword() {
    return dk.brarono.okbilistkit.components.models.user.forgot_password.CachedEmailProviderForNewPasswordImp_Factory.newInstance();
  }
  // CameraParkingModuleAccessor: camera (licence plate) parking, as the parking purchase and the
  // parking components read it (getCameraParkingComponent() is above).

  /** CameraParkingModuleAccessor: the LPR agreement and pricing requests (3642). */
  @Override
  public dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent getCameraParkingAgreementRequestComponent() {
    return cameraParkingAgreementRequestComponentProvider.get();
  }

  /** CameraParkingModuleAccessor: the camera parking settings on disk (821). */
  @Override
  public OKCacheProtocol<dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings> getCameraParkingCache() {
    return cameraParkingCacheProvider.get();
  }

  /** CameraParkingModuleAccessor: the camera parking start request (7000). */
  @Override
  public torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent getStartCameraParkingRequestComponent() {
    return startCameraParkingRequestComponentProvider.get();
  }

  /** OKBilistModuleAccessor: the user's consents (820). */
  @Override
  public dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent getUserConsentComponent() {
    return userConsentComponentProvider.get();
  }

  /** OkBilistDebugEntryPoint: the debug menu's settings (7002), as Debug and the config-vars sheet read them. */
  @Override
  public dk.brarono.okbilistdebug.ConfigVariables configVariables() {
    return configVariablesProvider.get();
  }

  /**
   * EVChargingEntryPoint: a new restricted locations request on the EV service (v2), as
   * EVChargingModule binds it unscoped and the restricted locations (767) are given one.
   */
  @Override
  public dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsRequestProtocol evRestrictedLocationsRequestProtocol() {
    return new dk.brarono.okbilistkit.components.models.ev_charging.EVRestrictedLocationsRequestComponent(
        dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvServiceV2Factory.evServiceV2(
            serviceFactoryProvider.get(), serviceConfigRepoProvider.get()));
  }

  /** EVChargingEntryPoint: the one EV location request watcher (778). */
  @Override
  public dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcher evChargingLocationRequestWatcher() {
    return evChargingLocationRequestWatcherProvider.get();
  }

  /** EVChargingEntryPoint: whether the user is logged in, as the EV restricted locations watch it (7001). */
  @Override
  public dk.brarono.evcharging.remote.model.restricted.EVUserLoginObserverProviderProtocol evUserLoginObserverProviderProtocol() {
    return evUserLoginObserverProvider.get();
  }

  /** EVChargingEntryPoint: the EV charging locations (777). */
  @Override
  public dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol evChargingLocationComp() {
    return evChargingLocationsComponentProvider.get();
  }

  /** EVRemoteConfigEntryPoint: the EV charging remote configuration (769). */
  @Override
  public dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol getEvRemoteConfigurationComponent() {
    return evChargingRemoteConfigurationComponentProvider.get();
  }

  /** UserCommunicationServiceModule.Provider: the user communication service (537). */
  @Override
  public dk.brarono.okbilistkit.network.UserCommunicationService getUserCommunicationService() {
    return userCommunicationServiceProvider.get();
  }

  /**
   * EVChargingStationEntryPoint: a new filtered-connectors cell view model on each call, as the EV
   * charging popover's station view models are each given their own.
   */
  @Override
  public shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorsFilteredCellViewModel createBrameZaCellVM() {
    return shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorsFilteredCellViewModel_Factory.newInstance();
  }

  /** OnboardingEntryPoint: whether the onboarding has been completed, on disk (6351). */
  @Override
  public OKCacheProtocol<shape.dk.okbil.pages.onboarding.OnboardingSettings> getOnboardingCache() {
    return onboardingCacheProvider.get();
  }

  /** PspParkingEntryPoint: the PSP parking start request (7003). */
  @Override
  public torsaria.flowcomponents.parking.psp.start.PSPParkingStartRequestComponentProtocol pspParkingStartRequestComp() {
    return pspParkingStartRequestComponentProvider.get();
  }

  /** PspParkingEntryPoint: the PSP parking extend request (7004). */
  @Override
  public torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendRequestComponentProtocol pspParkingExtendRequestComp() {
    return pspParkingExtendRequestComponentProvider.get();
  }

  /** PspParkingEntryPoint: the PSP parking stop request (460). */
  @Override
  public PSPParkingStopRequestComponentProtocol pspParkingStopRequestComp() {
    return pspParkingStopRequestComponentProvider.get();
  }

  /** PspPumpEntryPoint: the PSP pump opening request (7005). */
  @Override
  public torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponentProtocol pspPumpRequestComponent() {
    return pspPumpRequestComponentProvider.get();
  }

  /** PSPWashEntryPoint: the PSP wash start request (7006). */
  @Override
  public torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponentProtocol pspStartWashRequestComp() {
    return pspWashRequestComponentProvider.get();
  }

  // CoopCampaignEntryPoint: what the parking quick receipt builds its Coop campaign provider from
  // (ioDispatcher() is above).

  /** CoopCampaignEntryPoint: the service modules' Retrofit factory (7007). */
  @Override
  public api.RetrofitFactory serviceClient() {
    return retrofitFactoryProvider.get();
  }

  /** CoopCampaignEntryPoint: a new API error handler, the app's error handler (442) showing errors (as apiErrorHandler()). */
  @Override
  public dk.brarono.oknetwork.error.NetworkErrorHandler networkErrorHandler() {
    return apiErrorHandler();
  }

  /** CoopCampaignEntryPoint: a new request error handler (830). */
  @Override
  public dk.brarono.oknetwork.error.NetworkErrorHandler2 networkErrorComponent() {
    return networkErrorHandlerProvider.get();
  }

  /** CoopCampaignEntryPoint: the user's Coop membership (633). */
  @Override
  public dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface coopMembershipComponent() {
    return coopMembershipComponentProvider.get();
  }
}
