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
import okhttp3.Interceptor;
import dk.brarono.cachekit.OKCacheProtocol;
import dk.brarono.feature.common.frontpage.FrontPageSettings;
import dk.brarono.okbilistkit.components.models.location.GPSComponentInterface;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverComponentInterface;
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenComponentInterface;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsMigrationToKeyStoreComponentInterface;
import dk.brarono.okbilistkit.components.models.remote_config.RemoteConfigFeatureAvailabilityComponentProtocol;

/**
 * The application's singleton component: the root of the hand-kept Dagger/Hilt graph. One is made
 * per process (ServiceLocator holds it); the *_Factory, SwitchingProvider and subcomponent classes
 * of this package take it as their parent, and the rest of the app reaches it through its locators
 * and casts it to this type. Each provider below hands out one instance, made on its first get()
 * by SwitchingProvider and held from then on. Further providers and entry points are added here as
 * their callers come into the build. The Application's Hilt base (Hilt_CustomApplication) creates it
 * and hands it out as its generated component; ServiceLocator hands out that same one.
 */
public final class AppComponent implements GeneratedComponent, ApplicationEntryPoint, FlowComponents, CircleShadowHelper {
  /** The application context that bindings needing a Context are given. */
  final Context applicationContext;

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

  /** Which payment methods have a stored PIN that biometrics unlock. */
  public final Provider<PaymentMethodsWithStoredPinEnabledComponentInterface> paymentMethodsWithStoredPinEnabledComponentProvider;

  /** Fires on each resume of the main activity, so that the mega stations are recalculated. */
  public final Provider<MegaStationsRecalculationTrigger> megaStationsRecalculationTriggerProvider;

  /** Asks for an app store review after successful washes (ComponentFactory.appStoreReviewComponent). */
  public final Provider<AppStoreReviewComponentProtocol> appStoreReviewComponentProvider;

  /** The feature flags that Firebase Remote Config enables (the feature flag repository narrows the device's flags by them). */
  public final Provider<RemoteConfigFeatureAvailabilityComponentProtocol> remoteConfigFeatureAvailabilityComponentProvider;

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

  /** The device's OS push token, kept in the keychain cache (device registration sends it). */
  public final Provider<OSDeviceTokenComponentInterface> osDeviceTokenComponentProvider;

  /** The parking sessions cache, in the keychain cache (ComponentFactory's parking sessions cache). */
  public final Provider<ParkingSessionsCacheComponentProtocol> parkingSessionsCacheComponentProvider;

  /** Moves the parking sessions that older versions cached on disk into the keychain cache. */
  public final Provider<ParkingSessionsMigrationToKeyStoreComponentInterface> parkingSessionsMigrationToKeyStoreComponentProvider;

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
    this.messagesPermissionComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<MessagesPermissionComponentInterface>(this, 100));
    this.widgetSelectedLinkTypeObserverComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<WidgetSelectedLinkTypeObserverComponent>(this, 200));
    this.messagesSettingsPageComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<MessagesSettingsPageComponentInterface>(this, 201));
    this.navigationEventSenderProvider =
        DoubleCheck.provider(new SwitchingProvider<NavigationEventSender>(this, 202));
    this.prioritisedDialogComponentProvider = DoubleCheck.provider(new SwitchingProvider<PopoverEvent>(this, 250));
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
    this.pinStorageComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<PinStorageComponentInterface>(this, 480));
    this.washSuccessfulComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<WashSuccessfulComponentProtocol>(this, 481));
    this.paymentMethodsWithStoredPinEnabledComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<PaymentMethodsWithStoredPinEnabledComponentInterface>(this, 482));
    this.megaStationsRecalculationTriggerProvider =
        DoubleCheck.provider(new SwitchingProvider<MegaStationsRecalculationTrigger>(this, 483));
    this.appStoreReviewComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<AppStoreReviewComponentProtocol>(this, 484));
    this.remoteConfigFeatureAvailabilityComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<RemoteConfigFeatureAvailabilityComponentProtocol>(this, 520));
    this.okCacheDataStoreFactoryProvider =
        DoubleCheck.provider(new SwitchingProvider<dk.brarono.cachekit.data_store.OkCacheDataStoreFactory>(this, 535));
    this.locationPermissionComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<LocationPermissionComponentInterface>(this, 580));
    this.gpsComponentProvider = DoubleCheck.provider(new SwitchingProvider<GPSComponentInterface>(this, 581));
    this.locationComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<LocationComponentInterface>(this, 582));
    this.deviceObserverComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<DeviceObserverComponentInterface>(this, 400));
    this.osDeviceTokenComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<OSDeviceTokenComponentInterface>(this, 414));
    this.parkingSessionsCacheComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingSessionsCacheComponentProtocol>(this, 418));
    this.parkingSessionsMigrationToKeyStoreComponentProvider =
        DoubleCheck.provider(new SwitchingProvider<ParkingSessionsMigrationToKeyStoreComponentInterface>(this, 419));
    this.frontPageSettingsCacheProvider =
        DoubleCheck.provider(new SwitchingProvider<OKCacheProtocol<FrontPageSettings>>(this, 680));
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
  public AppConfigurationComponent getAppSettingsComponent() {
    return appSettingsComponentProvider.get();
  }

  /** Told when the app comes to the foreground (CustomApplication's activity callbacks). */
  public LifeCycleEventsObserverComponentInterface lifeCycleEventsObserverComponent() {
    return lifeCycleEventsObserverComponentProvider.get();
  }
}
