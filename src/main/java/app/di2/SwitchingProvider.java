package app.di2;

import dk.brarono.evcharging.remote.model.EVChargingComponent_Factory;
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.evcharging.remote.model.AppEVChargingRemoteConfigurationAvailabilityComponent;
import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent;
import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponentImpl;
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationProximityComponent;
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationProximityComponentInterface;
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol;
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponent_Factory;
import dk.brarono.evcharging.remote.model.locations.EVProximityPollingValueHandler_Factory;
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestStateNotifier;
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcherImpl;
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponentProtocol;
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponent_Factory;
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupComponentProtocol;
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupComponent_Factory;
import dk.brarono.evcharging.remote.model.stations.cache.EVChargingStationsCache;
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol;
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponent_Factory;
import dk.brarono.evcharging.remote.model.map.EVChargingStatusRegionWatcherProtocol;
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponent;
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol;
import dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepositoryImpl;
import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol;
import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponent;
import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOkStationComponentProtocol;
import dk.brarono.evcharging.remote.model.filter.BrameZaComponent;
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol;
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusComponent;
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusComponentProtocol;
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusProviderProtocol;
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusRegionComponent;
import dk.brarono.evcharging.remote.entities.EVChargingStation;
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions;
import dk.brarono.okbilistkit.components.models.ev_charging.AppEVChargingUserLocationComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.AppEVUserLoginObserverComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingLocationProximityRequestComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingLocationsRequestComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStationIdLookupRequestComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStationsRequestComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.EVLocationAtOKStationRequestComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.EVRestrictedLocationsRequestComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.config.EVChargingRemoteConfigurationComponent;
import dk.brarono.okbilistkit.components.models.ev_charging.config.EVChargingRemoteConfigurationRequestComponent;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvServiceV1Factory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvServiceV2Factory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvServiceV3Factory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvServiceV4Factory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvGeoServiceV2Factory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_FeatureFlagComponentFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_OkStationsRequestComponentFactory;
import dk.brarono.okstationskit.di.OkStationKitModule;
import dk.brarono.okstationskit.models.EVLocationAtStationProviderProtocol;
import dk.brarono.okstationskit.models.OKStationsComponent_Factory;
import dk.brarono.okstationskit.models.helpers.MegaStationsComponentCreator;
import dk.brarono.okstationskit.models.stations.StationsComponentFactory;
import dk.brarono.cachekit.OKCache;
import dk.brarono.cachekit.Prefs;
import dk.brarono.cachekit.data_store.OKInMemoryCache;
import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory;
import dk.brarono.cachekit.data_store.OkDataStoreCacheUtilsKt;
import app.bindings.DebugFeatureFlags;
import app.valtalor.ValtaLorMergeThresholdComponent;
import com.google.firebase.firestore.FirebaseFirestore;
import kotlin.jvm.internal.BooleanCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import shape.dk.okbil.pages.find.ev_charging.status.AppEVConnectorStatusBackendComponent;
import shape.dk.okbil.pages.find.station.AppEVLocationAtStationProvider_Factory;
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsRecalculationTrigger;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okbilistkit.components.models.remote_config.RemoteConfigFeatureAvailabilityComponentProtocol;
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;

import app.di.AppDependenciesImpl;
import app.di.ScopeProviderImpl;
import app.cache2.AppCacheKeys;
import app.login.provider.SharedLoginManagerImpl;
import app.login.provider.SharedLoginStore;
import dk.brarono.cachekit.DiskCacheComponent_Factory;
import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.okbilistkit.components.models.application.launch.AppLaunchObserverComponent;
import dk.brarono.okbilistkit.components.models.user.login.UserLoginObserverComponent_Factory;
import dk.brarono.okbilistkit.components.parking.AppParkingActivityLedgerSubscriber_Factory;
import torsaria.flowcomponents.ActivityLedgerComponentInterface;
import torsaria.flowcomponents.ActivityLedgerComponent_Factory;
import dk.brarono.okbilistkit.serialization.SerializationComponent;
import dk.brarono.parkingkit.components.areas.ParkingAreasCacheComponent_Factory;
import coroutines.AppCoroutineScopeProvider;
import coroutines.AppCoroutineScopeProviderImpl;
import dagger.internal.Provider;
import java.util.Collections;
import app.events.CertificateGate;
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2;
import app.events.CertificateTransparencyCheck;
import app.factory2.CertificateTransparencySwitchMap;
import com.appmattus.certificatetransparency.CTInterceptorBuilder;
import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig;
import api.RetrofitProvider;
import dk.brarono.okbilistkit.network.RetrofitFactoryImpl_Factory;
import torsaria.HTTP.ParkingStopRequestComponent;
import torsaria.flowcomponents.parking.psp.di.PspParkingModule_Companion_PspParkingRetrofi2tFactory;
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol;
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponent_Factory;
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteComponent_Factory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_ReceiptNoteRequestComponentFactory;
import dk.brarono.okdevicekit.components.registration.OSDeviceTokenRegistrationComponent_Factory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_OsDeviceTokenRegistrationRequestComponentFactory;
import app.factory2.SolveFenViewModel;
import dk.brarono.okbilistkit.network.TransactionServiceFactoryFactory;
import dk.brarono.okservicetimekit.di.ServiceTimeKitModule;
import torsaria.HTTP.ParkingServerTimeRequestComponent;
import torsaria.HTTP.ParkingPriceRequestValidator;
import torsaria.HTTP.ParkingStartRequestComponent;
import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponent_Factory;
import app.hmac.HmacInterceptors;
import app.hmac.SignedRequests;
import app.network.errors.RetrofitCallAdapter;
import errorrepo.RetrofitCallAdapterImpl;
import dk.brarono.okbilistkit.network.ServiceFactory_Factory;
import app.chart.data.RequestComponent;
import rennofen.api.RennoFenChargingApi;
import telmenex.TelmeNexController;
import dk.brarono.cachekit.CacheKitModule;
import dk.brarono.cachekit.OKCacheWithDefault;
import dk.brarono.evcharging.home.entities.TelmeNexFlag;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface;
import kotlinx.coroutines.Dispatchers;
import app.errors.Marker;
import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;
import dk.brarono.oknetwork.error.RequestErrorParser;
import dk.brarono.oknetwork.error.ErrorInterceptor;
import resources.ResourceProvider;
import api.ServiceClient;
import api.RetrofitFactory2;
import app.bindings.AppContext;
import app.hmac.HmacSigningInterceptor;
import app.network.HeaderInterceptor;
import dk.brarono.oksecurity.hmac.LegacyHMACGenerator;
import dk.brarono.okbilistkit.okapi.auth.HMACLegacyGeneratorProvider;
import dk.brarono.componentkit3.ComponentKit;
import dk.brarono.okbilistkit.network.ServiceConverterFactoryKt;
import java.util.Arrays;
import java.util.List;
import okhttp3.Interceptor;
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponent;
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponent_Factory;
import dk.brarono.okbilistkit.components.models.onboarding.WidgetSelectedLinkTypeObserverComponent_Factory;
import dk.brarono.okbilistkit.components.pages.messages.MessagesSettingsPageComponent_Factory;
import dk.brarono.parkingkit.components.ParkingAgreementSuggestionShownMemoryCache_Factory;
import killswitch.ResourceStringProvider;
import dialogs.DialogQueue;
import app.evcharging.navigation.NavigationEventSender;
import app.bindings.AppConfigurationComponent;
import api.ServiceModule;
import android.content.pm.ApplicationInfo;
import app.launch.LaunchModeProvider;
import app.login.provider.SharedLoginManager;
import app.logging.AuthInterceptorProvider;
import app.logging.CrashlyticsLogger;
import dagger.internal.DoubleCheck;
import dk.brarono.cachekit.DataPersistenceInterface;
import dk.brarono.cachekit.KeychainCacheComponent_Factory;
import dk.brarono.cryptokid.CryptoStore;
import dk.brarono.cryptokid.encryption.crypto.KeystoreCrypto;
import dk.brarono.cryptokid.encryption.crypto.SupportCrypto;
import dk.brarono.cryptokid.storage.SharedPreferencesStorage;
import dk.brarono.okbilistkit.components.models.application.identification.AppIdentificationCacheComponent;
import dk.brarono.okbilistkit.components.models.application.identification.AppIdentificationComponent;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_ProvideDeviceSerializerFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_ProvideShallowDeviceSerializerFactory;
import dk.brarono.okdevicekit.components.DeviceCacheComponent_Factory;
import dk.brarono.okdevicekit.components.cache.DeviceCacheComponentConfigurationProvider_Factory;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationCacheComponentInterface;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponent_Factory;
import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulComponent_Factory;
import dk.brarono.okbilistkit.components.models.user.pin_storage.PinStorageComponent_Factory;
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponent_Factory;
import shape.dk.okbil.pages.find.station.AppMegaStationsRecalculationTriggerComponent_Factory;
import torsaria.flowcomponents.PinStorageComponentInterface;
import app.error.mapping.ErrorMapperComponent;
import app.error.mapping.PaymentErrorComponent;
import app.errors.ErrorHandlerComponent;
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewComponent_Factory;
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewPolicyComponent_Factory;
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewPromptHistoryCacheComponent_Factory;
import dk.brarono.okbilistkit.components.models.review.CalendarProvider;
import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulComponentProtocol;
import dk.brarono.okbilistkit.components.pages.other.AppStoreReviewPresenterComponent_Factory;
import dk.brarono.okbilistkit.components.models.location.GPSComponentInterface;
import dk.brarono.okbilistkit.components.models.location.GPSComponent_Factory;
import dk.brarono.okbilistkit.components.models.location.LocationComponent_Factory;
import dk.brarono.cachekit.CacheKitModule;
import dk.brarono.cachekit.CacheKitModule_GetFrontPageSettingsFactory;
import dk.brarono.cachekit.OKCacheWithDefault;
import dk.brarono.feature.common.frontpage.FrontPageSettings;
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponent_Factory;
import dk.brarono.okdevicekit.components.observing.DeviceObserverComponent_Factory;
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface;
import dk.brarono.okdevicekit.model.DevicePullRequestComponentInterface;
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentCreatorInterface;
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface;
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol;
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;
import dk.brarono.okdevicekit.model.DeviceRegistrationRequestComponentInterface;
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenComponentInterface;
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface;
import dk.brarono.parkingkit.components.areas.ParkingAreasRequestComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsRequestComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsMigrationToKeyStoreComponentInterface;
import dk.brarono.okbilistkit.components.models.remote_config.RemoteConfigFeatureAvailabilityComponent_Factory;
import dk.brarono.parkingkit.components.sessions.ParkingActivityLedgerSubscriberInterface;
import dk.brarono.parkingkit.components.areas.ParkingAreasCacheComponentProtocol;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface;
import dk.brarono.okbilistkit.components.models.push.PushTokenRequestComponentProtocol;
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverComponentInterface;
import dk.brarono.okdevicekit.components.pull.DevicePullWorkerComponentCreator_Factory;
import dk.brarono.okdevicekit.components.cache.validity.DeviceCacheValidityComponent_Factory;
import dk.brarono.okdevicekit.components.registration.DeviceRegistrationComponent_Factory;
import dk.brarono.okdevicekit.components.os_device_token.OSDeviceTokenComponent_Factory;
import dk.brarono.okdevicekit.components.DeviceProviderComponent_Factory;
import dk.brarono.okdevicekit.components.DeviceComponent_Factory;
import dk.brarono.okdevicekit.model.configuration.DeviceComponentConfigurationProvider_Factory;
import dk.brarono.okdevicekit.components.sponsor.DeviceSponsorClubComponent_Factory;
import dk.brarono.okdevicekit.components.payment_methods.DevicePaymentMethodsComponent_Factory;
import dk.brarono.okdevicekit.components.coop.DeviceCoopMembershipComponent_Factory;
import dk.brarono.okdevicekit.components.vehicles.DeviceVehicleComponent_Factory;
import dk.brarono.okbilistkit.components.models.favorite_locations.add.DeviceFavoriteLocationsComponent;
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent;
import dk.brarono.okservicetimekit.OKServiceTimeComponent_Factory;
import torsaria.HTTP.AppServiceTimeRequestComponent;
import dk.brarono.okbilistkit.okapi.auth.HMACGeneratorProvider_Factory;
import app.hmac.DefaultHmacComponent;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponent_Factory;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponent_Factory;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponent_Factory;
import dk.brarono.okbilistkit.components.models.user.store.UserStoreComponent_Factory;
import dk.brarono.okbilistkit.components.models.user.store.local_user_settings.UserStoreLocalSettingsServiceProviderComponent;
import dk.brarono.okbilistkit.components.models.user.store.UserStoreCacheComponent;
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationMonitorComponent_Factory;
import dk.brarono.okbilistkit.components.models.user.shared_login.SharedLoginComponent_Factory;
import dk.brarono.okbilistkit.components.models.push.PushTokenComponent_Factory;
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2;
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent;
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodPullContextHandler_Factory;
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardPullContextHandler;
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardPullContextHandler;
import dk.brarono.okbilistkit.components.models.credit_agreement.CreditAgreementPullContextHandler_Factory;
import dk.brarono.okbilistkit.components.models.application.UpdatesComponent;
import dk.brarono.okbilistkit.components.models.application.metrics.AppMetricsTrackingComponent;
import dk.brarono.okbilistkit.network.TransactionServiceFactory;
import dk.brarono.oknetwork.error.RequestErrorParser;
import resources.ResourceProvider;
import app.errors.Marker;
import java.util.List;
import okhttp3.Interceptor;
import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_DeviceUpdateRequestComponentFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_DevicePullRequestComponentFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_GetSharedVehiclesServiceFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_ParkingAreaRequestComponentFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_ParkingSessionsRequestComponentFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_PushTokenRequestComponentFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_LocationMessagesRequestComponentFactory;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_CoopCampaignsRequestComponentFactory;
import dk.brarono.okbilistkit.components.models.device.pull.DeviceRegistrationRequestComponent_Factory;
import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponent_Factory;
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesCacheComponent_Factory;
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesComponent_Factory;
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesRequestInterface;
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsMigrationToKeyStoreComponent_Factory;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsMigrationToKeyStoreComponentInterface;
import dk.brarono.okbilistkit.components.models.application.configuration.models.AppConfigurationModuleComponent_Factory;
import dk.brarono.okbilistkit.components.models.application.configuration.models.RemoteSettingsComponent_Factory;
import dk.brarono.okbilistkit.components.models.application.configuration.models.deprecation.AppDeprecationHandler;
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsComponentProtocol;
import dk.brarono.okbilistkit.components.models.application.deprecation.AppDeprecationActionDelegateComponent;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_RemoteSettingsRequestComponentFactory;
import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface;

/**
 * Dagger switching provider of the application component: builds the binding selected by [id]
 * from the component's other bindings. Every get() builds a new object; the component wraps each
 * of these in DoubleCheck so that it makes the instance once and holds it.
 */
public final class SwitchingProvider<T> implements Provider<T> {
  public final AppComponent component;

  public final int id;

  public SwitchingProvider(AppComponent component, int id) {
    this.component = component;
    this.id = id;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    switch (id) {
      case 0:
        return (T) new AppCoroutineScopeProviderImpl();
      case 1:
        return (T) new ResourceStringProvider(component.applicationContext);
      case 2:
        return (T) ParkingAgreementSuggestionShownMemoryCache_Factory.newInstance();
      case 3:
        return (T) new ScopeProviderImpl();
      case 4:
        return (T) new AppDependenciesImpl(component.appCoroutineScopeProviderProvider.get());
      case 5:
        return (T) new LifeCycleEventsObserverComponent();
      case 150:
        return (T) UserLoginObserverComponent_Factory.newInstance();
      case 151:
        return (T) new SharedLoginManagerImpl(new SharedLoginStore(component.applicationContext));
      case 152:
        return (T) DiskCacheComponent_Factory.newInstance();
      case 153:
        return (T) ParkingAreasCacheComponent_Factory.newInstance(
            component.diskCacheComponentProvider.get(), new SerializationComponent(), new AppCacheKeys());
      case 154:
        return (T) ActivityLedgerComponent_Factory.newInstance();
      case 155:
        return (T) AppParkingActivityLedgerSubscriber_Factory.newInstance(
            component.activityLedgerComponentProvider.get());
      case 3640:
        // Each session id gets a new page component; its status creator, vehicles and location
        // come from the graph at that moment.
        return (T) new dk.brarono.okbilistkit.components.models.parking.ParkingProcessIndicatorPageComponent_Factory_Impl(
            dk.brarono.okbilistkit.components.models.parking.ParkingProcessIndicatorPageComponent_Factory.create(
                component.parkingProgressStatusComponentCreatorProvider,
                component.vehiclesComponentProvider,
                component.locationComponentProvider));
      case 3641:
        return (T) new dk.brarono.okbilistkit.components.models.parking.sessions.status.ParkingProgressStatusComponentCreator(
            component.parkingSessionsComponentProvider.get(),
            component.parkingServiceTimeComponentProvider.get());
      case 156:
        return (T) new AppLaunchObserverComponent();
      case 562:
        return (T) new AppLifecycleObserver(
            component.userStoreComponentProvider.get(),
            component.rennoFenStationCompProvider.get(),
            component.appCoroutineScopeProviderProvider.get());
      case 100:
        return (T) MessagesPermissionComponent_Factory.newInstance();
      case 200:
        return (T) WidgetSelectedLinkTypeObserverComponent_Factory.newInstance();
      case 201:
        return (T) MessagesSettingsPageComponent_Factory.newInstance(
            component.messagesPermissionComponentProvider.get());
      case 202:
        return (T) new NavigationEventSender(
            component.appCoroutineScopeProviderProvider.get());
      case 205:
        // One holder: the point-of-interest card's page component reads it as PoiStateHolder.
        return (T) new app.map.PoiStateHolder();
      case 206:
        return (T) new dispatcher.CoroutineDispatcherHolder();
      case 207:
        return (T) dk.brarono.okbilistkit.components.models.parking.ParkingTransactionsComponent_Factory.newInstance(
            component.parkingSessionsComponentProvider.get());
      case 208:
        return (T) new evmapbounds.LatLngBoundsStateFlowKeeper();
      case 209:
        return (T) new evbounds.EVChargingFindVisibleBoundsModel(
            (evmapbounds.LatLngBoundsStateFlowKeeper) component.evMapLatLngBoundProvider.get());
      case 210:
        return (T) new shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyDialogExternalVisibilityControllerImpl();
      case 211:
        return (T) new ev.filter.ui.FlagHolder();
      case 212:
        return (T) new ev.filter.ui.FilterVisibilityModel(
            (BrameZaComponent) component.brameZaComponentProvider.get(),
            component.filterSheetVisibilityProvider.get());
      case 213:
        // The feature flag is the graph's one DebugFeatureFlags (case 776).
        return (T) shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogViewModel_Factory.newInstance(
            component.evChargingFilterLocationsComponentProvider.get(),
            component.evChargingFindVisibleBoundsComponentProvider.get(),
            component.evChargingRoamingFeatureAvailabilityProvider.get(),
            component.filterVisibilityProvider.get(),
            component.emptyMapDialogExternalVisibilityControllerProvider.get(),
            component.evChargingLocationRequestWatcherProvider.get());
      case 214:
        return (T) shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.SearchLocationsAndClustersLoadingViewModel_Factory.newInstance(
            component.evChargingLocationRequestWatcherProvider.get());
      case 215:
        return (T) shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerComponent_Factory.newInstance(
            component.evChargingComponentProvider.get(),
            component.evChargingRoamingFeatureAvailabilityProvider.get());
      case 216:
        return (T) shape.dk.okbil.pages.find.point_of_interest_card.EVChargingMapPageComponent_Factory.newInstance(
            component.evChargingComponentProvider.get());
      case 217:
        return (T) new RestrictedLocationsLogosRepositoryImpl(component.applicationContext);
      case 250:
        return (T) new DialogQueue();
      case 251:
        return (T) shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator_Factory.newInstance(component.applicationContext);
      case 252:
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_DeviceParkingPurchaseRequestComponentFactory.deviceParkingPurchaseRequestComponent(
            component.serviceFactoryProvider.get(),
            component.deviceIdProviderComponentProvider.get());
      case 253:
        // The onboarding message of the app's configuration, shown while the parking feature is on;
        // the settled check is kept under the cache keys' parking onboarding key.
        return (T) dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponent_Factory.newInstance(
            component.messagesComponentProvider.get(),
            component.deviceParkingPurchaseRequestComponentProvider.get(),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_ParkingOnboardingCacheFactory.parkingOnboardingCache(new AppCacheKeys()),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_ParkingFeatureFactory.parkingFeature(component.modelFeatureProvider.get()),
            component.appSettingsComponentProvider.get().currentAppConfiguration());
      case 300:
        // The cryptokid defaults: the compatibility chain of SupportCrypto (Keystore AES from M,
        // the keystore-wrapped AES key before it) under the library's default distinguished name,
        // values kept in its default "CryptoStore" preferences file.
        return (T) new CryptoStore(
            new SupportCrypto(component.applicationContext, new KeystoreCrypto.DistinguishedNameBuilder().build()),
            new SharedPreferencesStorage.Builder().build());
      case 301:
        return (T) KeychainCacheComponent_Factory.newInstance(DoubleCheck.lazy(component.cryptoStoreProvider));
      case 302:
        // Reports go out from release (non-debuggable) builds only.
        return (T) new CrashlyticsLogger(
            (component.applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0);
      case 303:
        return (T) new AppIdentificationCacheComponent(
            component.keychainCacheComponentProvider.get(),
            new SerializationComponent(),
            new AppCacheKeys(),
            component.crashlyticsLoggerProvider.get(),
            component.appLaunchComponentProvider.get());
      case 304:
        return (T) new AppIdentificationComponent(
            component.appIdentificationCacheComponentProvider.get());
      case 305:
        return (T) DeviceCacheComponent_Factory.newInstance(
            DeviceCacheComponentConfigurationProvider_Factory.newInstance(
                component.keychainCacheComponentProvider.get(),
                OKBilistModule_Companion_ProvideDeviceSerializerFactory.provideDeviceSerializer(),
                OKBilistModule_Companion_ProvideShallowDeviceSerializerFactory.provideShallowDeviceSerializer(),
                component.appIdentificationComponentProvider.get(),
                new AppCacheKeys()));
      case 400:
        return (T) DeviceObserverComponent_Factory.newInstance();
      case 401:
        return (T) OKBilistModule_Companion_DeviceUpdateRequestComponentFactory.deviceUpdateRequestComponent(
            component.serviceFactoryProvider.get());
      case 402:
        return (T) OKBilistModule_Companion_DevicePullRequestComponentFactory.devicePullRequestComponent(
            component.serviceFactoryProvider.get());
      case 403:
        return (T) DevicePullWorkerComponentCreator_Factory.newInstance(
            component.devicePullRequestComponentProvider.get(),
            component.deviceUpdateRequestComponentProvider.get(),
            component.deviceCacheComponentProvider.get(),
            PaymentMethodPullContextHandler_Factory.newInstance(
                new OKCardPullContextHandler(sharedVehicleListComponentCreator()), new PaymentCardPullContextHandler()),
            component.deviceCacheComponentProvider.get(),
            CreditAgreementPullContextHandler_Factory.newInstance(sharedVehicleListComponentCreator()));
      case 404:
        return (T) DeviceProviderComponent_Factory.newInstance(
            DeviceCacheValidityComponent_Factory.newInstance(
                component.deviceCacheComponentProvider.get(),
                component.devicePullWorkerComponentCreatorProvider.get(),
                new UpdatesComponent(component.appLaunchComponentProvider.get()),
                component.deviceObserverComponentProvider.get()),
            DeviceRegistrationComponent_Factory.newInstance(
                component.deviceRegistrationRequestComponentProvider.get(),
                component.osDeviceTokenComponentProvider.get(),
                component.deviceCacheComponentProvider.get(),
                component.appIdentificationComponentProvider.get(),
                component.deviceObserverComponentProvider.get(),
                new AppMetricsTrackingComponent(),
                component.appDeprecationPresenterProvider.get(),
                component.crashlyticsLoggerProvider.get()));
      case 405:
        {
          DeviceCacheComponentInterface cache = component.deviceCacheComponentProvider.get();
          DeviceProviderComponentInterface deviceProvider =
              component.deviceProviderComponentProvider.get();
          DeviceUpdateRequestComponentInterface update =
              component.deviceUpdateRequestComponentProvider.get();
          DeviceObserverComponentInterface observer =
              component.deviceObserverComponentProvider.get();
          DevicePullWorkerComponentCreatorInterface pullWorkerCreator =
              component.devicePullWorkerComponentCreatorProvider.get();
          return (T) DeviceComponent_Factory.newInstance(
              DeviceComponentConfigurationProvider_Factory.newInstance(
                  cache,
                  cache,
                  component.errorHandlerProvider.get(),
                  pullWorkerCreator,
                  deviceProvider,
                  DeviceSponsorClubComponent_Factory.newInstance(deviceProvider, cache, update, observer),
                  observer,
                  observer,
                  DevicePaymentMethodsComponent_Factory.newInstance(deviceProvider, cache, update, observer, pullWorkerCreator),
                  DeviceCoopMembershipComponent_Factory.newInstance(deviceProvider, cache, update, observer),
                  DeviceVehicleComponent_Factory.newInstance(deviceProvider, cache, update, observer),
                  new DeviceFavoriteLocationsComponent(deviceProvider, cache, update, observer)));
        }
      case 406:
        return (T) new DeviceIdProviderComponent(component.deviceComponentProvider.get());
      case 407:
        // The app server's time, asked with the transaction services' default creator (network
        // errors are not shown for it).
        return (T) OKServiceTimeComponent_Factory.newInstance(
            new AppServiceTimeRequestComponent(
                new TransactionServiceFactory(
                    component.errorHandlerProvider.get(),
                    component.networkInterceptorsProvider.get(),
                    DoubleCheck.lazy(component.hmacComponentProvider),
                    DoubleCheck.lazy(component.serviceConfigRepoProvider),
                    component.crashlyticsLoggerProvider.get(),
                    new RequestErrorParser(component.resourceProviderProvider.get()))
                    .getDefaultServiceCreator()));
      case 408:
        return (T) new DefaultHmacComponent(
            HMACGeneratorProvider_Factory.newInstance(
                component.deviceIdProviderComponentProvider.get(),
                component.deviceCacheComponentProvider.get(),
                component.appIdentificationComponentProvider.get(),
                component.serviceTimeComponentProvider.get()));
      case 409:
        return (T) ParkingAreasComponent_Factory.newInstance(
            component.parkingAreasRequestComponentProvider.get(),
            component.parkingAreasCacheComponentProvider.get(),
            component.appLaunchComponentProvider.get());
      case 410:
        return (T) ParkingSessionsComponent_Factory.newInstance(
            component.parkingSessionsRequestComponentProvider.get(),
            component.parkingSessionsCacheComponentProvider.get(),
            component.parkingActivityLedgerSubscriberProvider.get(),
            component.parkingServiceTimeComponentProvider.get(),
            component.deviceComponentProvider.get());
      case 412:
        return (T) DeviceRegistrationRequestComponent_Factory.newInstance(
            component.serviceFactoryProvider.get(),
            component.appIdentificationComponentProvider.get());
      case 413:
        return (T) OKBilistModule_Companion_GetSharedVehiclesServiceFactory.getSharedVehiclesService(
            component.serviceFactoryProvider.get());
      case 414:
        return (T) OSDeviceTokenComponent_Factory.newInstance(
            component.applicationContext,
            component.keychainCacheComponentProvider.get(),
            new SerializationComponent(),
            component.crashlyticsLoggerProvider.get());
      case 416:
        return (T) OKBilistModule_Companion_ParkingAreaRequestComponentFactory.parkingAreaRequestComponent(
            component.serviceFactoryProvider.get());
      case 417:
        return (T) OKBilistModule_Companion_ParkingSessionsRequestComponentFactory.parkingSessionsRequestComponent(
            component.serviceFactoryProvider.get());
      case 418:
        return (T) ParkingSessionsCacheComponent_Factory.newInstance(
            component.keychainCacheComponentProvider.get(),
            new SerializationComponent(),
            new AppCacheKeys(),
            component.parkingSessionsMigrationToKeyStoreComponentProvider.get());
      case 419:
        return (T) ParkingSessionsMigrationToKeyStoreComponent_Factory.newInstance(
            component.diskCacheComponentProvider.get(),
            component.keychainCacheComponentProvider.get(),
            new SerializationComponent(),
            new AppCacheKeys(),
            new AppCacheKeys());
      case 420:
        return (T) UserStoreComponent_Factory.newInstance(
            component.deviceComponentProvider.get(),
            new UserStoreLocalSettingsServiceProviderComponent(
                new AppCacheKeys(),
                new AppCacheKeys(),
                new SerializationComponent(),
                new UserStoreCacheComponent(
                    component.keychainCacheComponentProvider.get(),
                    component.diskCacheComponentProvider.get())));
      case 421:
        return (T) UserValidationMonitorComponent_Factory.newInstance(
            component.userStoreComponentProvider.get());
      case 422:
        return (T) SharedLoginComponent_Factory.newInstance(
            component.userLoginObserverComponentProvider.get(),
            component.userStoreComponentProvider.get(),
            component.sharedLoginManagerProvider.get(),
            component.deviceIdProviderComponentProvider.get(),
            component.appIdentificationComponentProvider.get());
      case 423:
        return (T) OKBilistModule_Companion_PushTokenRequestComponentFactory.pushTokenRequestComponent(
            component.serviceFactoryProvider.get());
      case 424:
        return (T) PushTokenComponent_Factory.newInstance(
            component.pushTokenRequestComponentProvider.get(),
            new AppConfigurationComponentV2(),
            component.deviceComponentProvider.get());
      case 425:
        return (T) CoopCampaignComponent_Factory.newInstance(
            OKBilistModule_Companion_CoopCampaignsRequestComponentFactory.coopCampaignsRequestComponent(
                component.serviceFactoryProvider.get()));
      case 427:
        return (T) OKBilistModule_Companion_LocationMessagesRequestComponentFactory.locationMessagesRequestComponent(
            component.serviceFactoryProvider.get());
      case 428:
        return (T) LocationMessagesComponent_Factory.newInstance(
            LocationMessagesCacheComponent_Factory.newInstance(
                new SerializationComponent(),
                component.diskCacheComponentProvider.get(),
                new AppCacheKeys()),
            component.locationMessagesRequestComponentProvider.get());
      case 440:
        return (T) new AppConfigurationComponent();
      case 441:
        return (T) new ServiceModule(
            component.appSettingsComponentProvider.get(),
            component.appIdentificationComponentProvider.get());
      case 442:
        // Payment errors are shown through PaymentErrorComponent; every error is first turned
        // into its message by the app's error mapper (ErrorMessageMapper: the app's own errors,
        // network errors through ErrorMapperComponent).
        return (T) new ErrorHandlerComponent(new PaymentErrorComponent(),
            new app.error.mapping.ErrorHandlerComponent(new ErrorMapperComponent(), new AppConfigurationComponentV2()));
      case 443:
        // The flag is kept in its own cache key (disabled until a refresh sets it) and refreshed
        // on the IO dispatcher.
        return (T) new TelmeNexController(
            component.appSettingsComponentProvider.get(),
            component.userStoreComponentProvider.get(),
            new OKCacheWithDefault<TelmeNexFlag>(
                new CacheKitModule().getTelmeNexFlag(), true, TelmeNexFlag.Companion.serializer(), TelmeNexFlag.disabled),
            component.userLoginObserverComponentProvider.get(),
            Dispatchers.getIO());
      case 444: {
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        return (T) new RequestComponent(
            component.rennoFenChargingApiProvider.get(),
            new NetworkErrorHandler(errorHandler, true, parser),
            new NetworkErrorHandler2(
                (ErrorHandlerComponent) errorHandler, true, component.crashlyticsLoggerProvider.get(), parser),
            Dispatchers.getIO());
      }
      case 5200:
        // Over the PIN storage (480), the car's preferred method (877) and its validator (876);
        // a new one each time, as the factory builds it.
        return (T) new dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodComponentImpl(
            component.pinStorageComponentProvider.get(),
            component.carPreferredPaymentMethodComponentProvider.get(),
            component.carAppPaymentMethodsValidatorComponentProvider.get());
      case 5201:
        // Over the registered payment methods (527).
        return (T) new dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements.ChargingPurchaseRequirementsComponentImpl(
            component.registeredPaymentMethodComponentProvider.get());
      case 5001: {
        // The same API and error handlers as the quick receipts request component (444), for the
        // receipt of one charge.
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        return (T) new app.chart.data.TorriLorRequestComponent(
            component.rennoFenChargingApiProvider.get(),
            new NetworkErrorHandler(errorHandler, true, parser),
            new NetworkErrorHandler2(
                (ErrorHandlerComponent) errorHandler, true, component.crashlyticsLoggerProvider.get(), parser),
            Dispatchers.getIO());
      }
      case 446:
        // The home charger API on the EV base URL; requests the user starts, so network errors
        // show dialogs.
        return (T) signedRetrofit(AppContext.INSTANCE.getUrlProvider().getEvBaseUrl(), true)
            .create(RennoFenChargingApi.class);
      case 447:
        // The one registry of the switchable request error handlers that ServiceFactory and
        // RetrofitFactoryImpl add to.
        return (T) new RetrofitCallAdapterImpl();
      case 448:
        return (T) new HmacInterceptors(component.hmacComponentProvider.get());
      case 449:
        return (T) ServiceFactory_Factory.newInstance(
            component.errorHandlerProvider.get(),
            component.networkInterceptorsProvider.get(),
            DoubleCheck.lazy(component.hmacInterceptorsProvider),
            component.retrofitCallAdapterProvider.get(),
            DoubleCheck.lazy(component.serviceConfigRepoProvider),
            DoubleCheck.lazy(component.hmacComponentProvider),
            component.crashlyticsLoggerProvider.get(),
            new RequestErrorParser(component.resourceProviderProvider.get()));
      case 450:
        return (T) new SolveFenViewModel();
      case 451:
        // The parking server's time (ParkingServiceTimeQualifier), asked on the transaction
        // service without error dialogs.
        return (T) ServiceTimeKitModule.Companion.parkingServiceTimeComponent(
            new ParkingServerTimeRequestComponent(
                component.transactionServiceFactoryFactoryProvider.get()
                    .create(component.errorHandlerProvider.get())
                    .getDefaultServiceCreator()));
      case 452:
        return (T) new ParkingPriceRequestValidator(
            component.parkingServiceTimeComponentProvider.get());
      case 454:
        return (T) new ParkingStartRequestComponent(
            component.transactionServiceFactoryFactoryProvider.get()
                .create(component.errorHandlerProvider.get())
                .getDefaultServiceCreator());
      case 456:
        // The device component serves the favourite locations (DeviceFavoriteLocationsComponent).
        return (T) FavoriteLocationsComponent_Factory.newInstance(
            component.deviceComponentProvider.get());
      case 457:
        return (T) OSDeviceTokenRegistrationComponent_Factory.newInstance(
            OKBilistModule_Companion_OsDeviceTokenRegistrationRequestComponentFactory.osDeviceTokenRegistrationRequestComponent(
                component.serviceFactoryProvider.get()),
            component.osDeviceTokenComponentProvider.get(),
            component.deviceComponentProvider.get());
      case 458:
        return (T) ReceiptNoteComponent_Factory.newInstance(
            OKBilistModule_Companion_ReceiptNoteRequestComponentFactory.receiptNoteRequestComponent(
                component.serviceFactoryProvider.get()),
            component.errorHandlerProvider.get(),
            component.deviceComponentProvider.get());
      case 455:
        return (T) new ParkingStopRequestComponent(
            component.transactionServiceFactoryFactoryProvider.get()
                .create(component.errorHandlerProvider.get())
                .getDefaultServiceCreator(),
            component.deviceIdProviderComponentProvider.get(),
            component.pspParkingStopRequestComponentProvider.get());
      case 459:
        return (T) RetrofitFactoryImpl_Factory.newInstance(
            component.networkInterceptorsProvider.get(),
            component.errorHandlerProvider.get(),
            component.retrofitCallAdapterProvider.get(),
            DoubleCheck.lazy(component.hmacComponentProvider),
            component.hmacInterceptorsProvider.get(),
            component.serviceConfigRepoProvider.get(),
            component.crashlyticsLoggerProvider.get(),
            new RequestErrorParser(component.resourceProviderProvider.get()));
      case 460:
        return (T) PSPParkingStopRequestComponent_Factory.newInstance(
            PspParkingModule_Companion_PspParkingRetrofi2tFactory.pspParkingRetrofi2t(
                component.retrofitProviderProvider.get()),
            component.appCoroutineScopeProviderProvider.get());
      case 445: {
        // The certificate transparency check that the app settings name, on every client's
        // connections (a network interceptor reads the connection's certificates; a plain-HTTP
        // connection passes as insecure). Its results are logged in builds other than release.
        Interceptor check = new CTInterceptorBuilder()
            .setLogger(new CertificateGate(!"release".equals(hb_2.a)))
            .build();
        CertificateTransparencyConfig config = AppContext.config().getCertificateTransparencyConfig();
        switch (CertificateTransparencySwitchMap.$SwitchMap$dk$shape$sharedapplication$buildtypeconfig$CertificateTransparencyConfig[config.ordinal()]) {
          case 1:
            return (T) Collections.<Interceptor>singletonList(new CertificateTransparencyCheck(
                check,
                component.appCoroutineScopeProviderProvider.get().getScope(),
                () -> component.featureFlagComponentProvider.get()));
          case 2:
            return (T) Collections.singletonList(check);
          default:
            return (T) Collections.<Interceptor>emptyList();
        }
      }
      case 480:
        return (T) PinStorageComponent_Factory.newInstance(DoubleCheck.lazy(component.cryptoStoreProvider));
      case 481:
        return (T) WashSuccessfulComponent_Factory.newInstance();
      case 550:
        // The security texts come from the remote settings of the app configuration (760).
        return (T) new dk.brarono.okbilistkit.components.pages.find.station.popover.wash.WashConfirmStartComponent(
            component.appConfigurationModuleProvider.get());
      case 482:
        return (T) PaymentMethodsWithStoredPinEnabledComponent_Factory.newInstance(
            component.pinStorageComponentProvider.get(),
            BiometricAuthenticationComponent_Factory.newInstance());
      case 483:
        return (T) AppMegaStationsRecalculationTriggerComponent_Factory.newInstance();
      case 5540:
        return (T) BiometricAuthenticationComponent_Factory.newInstance();
      case 484:
        return (T) AppStoreReviewComponent_Factory.newInstance(
            component.washSuccessfulComponentProvider.get(),
            AppStoreReviewPromptHistoryCacheComponent_Factory.newInstance(
                component.diskCacheComponentProvider.get(), new SerializationComponent(), new AppCacheKeys()),
            AppStoreReviewPolicyComponent_Factory.newInstance(new CalendarProvider()),
            AppStoreReviewPresenterComponent_Factory.newInstance());
      case 520:
        return (T) RemoteConfigFeatureAvailabilityComponent_Factory.newInstance();
      case 521:
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_FeatureFlagComponentFactory.featureFlagComponent(
            component.deviceComponentProvider.get(),
            component.remoteConfigFeatureAvailabilityComponentProvider.get());
      case 522:
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_ModelFeatureBuilderFactory.modelFeatureBuilder(
            component.appSettingsComponentProvider.get(),
            component.featureFlagComponentProvider.get());
      case 523:
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_ModelFeatureFactory.modelFeature(
            component.modelFeatureBuilderProvider.get());
      case 524:
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_StationsFeatureFactory.stationsFeature(
            component.modelFeatureProvider.get());
      case 525:
        // The PSP cards' cache (a set, as PSPPaymentCacheProvider holds it), and the app's one deletion notifier (case 602).
        return (T) new dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponent(
            component.pspRequestComponentProvider.get(),
            new dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentCacheProvider(
                component.okCacheDataStoreFactoryProvider.get().makeCacheFor(
                    kotlinx.serialization.builtins.BuiltinSerializersKt.SetSerializer(
                        dk.brarono.okdevicekit.entities.PaymentCard.Companion.serializer()),
                    new AppCacheKeys().pspPaymentMethodCacheKey())),
            component.appCoroutineScopeProviderProvider.get(),
            component.paymentMethodDeletionNotifierProvider.get());
      case 526:
        return (T) dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodsAndCreditAgreementsComponent_Factory.newInstance(
            component.deviceComponentProvider.get(),
            component.pspPaymentMethodsComponentProvider.get(),
            component.userValidationMonitorProvider.get());
      case 527:
        return (T) dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponent_Factory.newInstance(
            component.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(),
            component.modelFeatureProvider.get());
      case 528:
        return (T) dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponent_Factory.newInstance(
            component.registeredPaymentMethodComponentProvider.get());
      case 529:
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_AppFeatureBuilderFactory.appFeatureBuilder(
            component.appSettingsComponentProvider.get(),
            component.registeredPaymentMethodTypeComponentProvider.get(),
            component.featureFlagComponentProvider.get());
      case 530:
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_AppFeatureFactory.appFeature(
            component.appFeatureBuilderProvider.get());
      case 531:
        return (T) dk.brarono.okbilistkit.components.PaymentCardPinMigrationComponent_Factory.newInstance(
            component.registeredPaymentMethodComponentProvider.get(),
            component.pinStorageComponentProvider.get(),
            component.paymentMethodsWithStoredPinEnabledComponentProvider.get());
      case 532:
        return (T) new dk.brarono.okbilistkit.components.models.payment.payment_card.AppPSPPaymentMethodLoginObserverComponent(
            component.pspPaymentMethodsComponentProvider.get(),
            component.userLoginObserverComponentProvider.get(),
            component.appCoroutineScopeProviderProvider.get());
      case 533: {
        // Local and API messages share the app's one local-notification component (case 543).
        dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface notificationComponent =
            component.localNotificationComponentProvider.get();
        DiskPersistenceInterface diskCache = component.diskCacheComponentProvider.get();
        return (T) dk.brarono.okbilistkit.components.models.messages.MessagesComponent_Factory.newInstance(
            new dk.brarono.okbilistkit.components.models.messages.MessagesLocalComponent(
                new SerializationComponent(), diskCache, notificationComponent,
                new dk.brarono.okbilistkit.components.models.messages.MessagesCacheComponent(new SerializationComponent(), diskCache)),
            new dk.brarono.okbilistkit.components.models.messages.MessagesApiComponent(
                notificationComponent,
                component.deviceComponentProvider.get(),
                diskCache,
                new SerializationComponent(),
                component.messagesRequestComponentProvider.get(),
                new dk.brarono.okbilistkit.components.models.messages.MessagesRequirementsComponent(
                    component.locationComponentProvider.get())));
      }
      case 534:
        return (T) dk.brarono.okbilistkit.components.models.credit_agreement.UserCreditAgreementMessageCleanupComponent_Factory.newInstance(
            component.userValidationMonitorProvider.get(),
            component.messagesComponentProvider.get());
      case 535:
        // The app's preferences DataStore, that every OkCacheDataStore of the factory writes through.
        return (T) new dk.brarono.cachekit.data_store.OkCacheDataStoreFactoryImpl(
            new prefs.PreferenceStore(component.applicationContext, "app_preferences").getDataStore());
      case 536: {
        // The PSP cards through the tree's payment modules: the PSP and legacy-payment OkWrappers
        // (NetworkModule) and the PSP update service on the PSP Retrofit without the device id, as
        // PaymentRequestModule.pspUpdateRetrofitService makes it (that module waits on the Visa/
        // Mastercard registration).
        RetrofitProvider retrofitProvider = component.retrofitProviderProvider.get();
        return (T) new dk.brarono.okbilistkit.components.models.payment.payment_card.PSPRequestComponent(
            dk.brarono.okbilistkit.network.di.NetworkModule_Companion_OkWrapperForPspFactory.okWrapperForPsp(retrofitProvider),
            dk.brarono.okbilistkit.network.di.NetworkModule_Companion_DefaultOkWrapperFactory.defaultOkWrapper(retrofitProvider),
            component.deviceComponentProvider.get(),
            dk.brarono.okbilistkit.components.models.payment.payment_card.psp.PSPUpdateRequestComponentImpl_Factory.newInstance(
                retrofitProvider.getRetrofitForPspWithoutDeviceId()
                    .create(dk.brarono.okbilistkit.components.models.payment.payment_card.psp.PSPUpdateRetrofitService.class)));
      }
      case 537:
        // On the user communication base URL; the messages are a background refresh, so network
        // errors show no dialog.
        return (T) signedRetrofit(AppContext.INSTANCE.getUrlProvider().getContentBaseUrl(), false)
            .create(dk.brarono.okbilistkit.network.UserCommunicationService.class);
      case 538:
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_MessagesRequestComponentFactory.messagesRequestComponent(
            component.userCommunicationServiceProvider.get(),
            component.userStoreComponentProvider.get(),
            component.errorHandlerProvider.get(),
            component.crashlyticsLoggerProvider.get(),
            new RequestErrorParser(component.resourceProviderProvider.get()));
      case 540:
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_UserApiComponentFactory.userApiComponent(
            component.serviceFactoryProvider.get());
      case 541:
        return (T) new app.password.PasswordStateResolver();
      case 542:
        // The login flow's cached value, which the password-reset steps share and clear.
        return (T) new cache.CachedStateHolder();
      case 543:
        // The app's one local-notification component, over the user's consent to messages.
        return (T) new dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponent(
            new dk.brarono.okbilistkit.components.models.messages.notifications.NotificationsPermissionComponent(
                component.messagesPermissionComponentProvider.get()));
      case 544:
        // The dialog register of the session on screen (AppServices' session service).
        return (T) app.services.AppServices.getSessionService();
      case 545:
        // One MitID component, so that the browser flow's result reaches the validation step
        // that waits on it.
        return (T) new app.login3.MitIdComponent(new app.login3.MitIdResultComponent());
      case 940:
        return (T) new app.solvefen.LoginNavigationItemsCreator();
      case 580:
        return (T) LocationPermissionComponent_Factory.newInstance();
      case 581:
        return (T) GPSComponent_Factory.newInstance();
      case 582:
        return (T) LocationComponent_Factory.newInstance(
            component.locationPermissionComponentProvider.get(),
            component.gpsComponentProvider.get(),
            component.applicationContext);
      case 563:
        return (T) dk.brarono.okbilistkit.components.models.location_messages.status.LocationMessagesStatusComponent_Factory.newInstance(
            component.locationMessagesComponentProvider.get(),
            component.locationComponentProvider.get(),
            (dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface) component.lifeCycleEventsObserverComponentProvider.get());
      case 564: {
        // The device component serves the vehicles; the one-time migration reads the old vehicles
        // file from the disk cache and hands its wash setting to the device component.
        DeviceComponentInterface deviceComponent = component.deviceComponentProvider.get();
        return (T) dk.brarono.okbilistkit.components.models.vehicles.VehiclesComponent_Factory.newInstance(
            dk.brarono.okbilistkit.components.models.vehicles.VehiclesWashSettingMigrationComponent_Factory.newInstance(
                component.diskCacheComponentProvider.get(),
                new SerializationComponent(),
                deviceComponent),
            deviceComponent);
      }
      case 565:
        return (T) shape.dk.okbil.pages.find.point_of_interest_card.OKStationMapSelectionStateComponent_Factory.newInstance();
      case 566:
        return (T) shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionStateComponent_Factory.newInstance();
      case 567:
        // The device component is the device id part; the messages component is also the API
        // messages' refresh service; the user API is made when the logout asks for it.
        return (T) dk.brarono.okbilistkit.components.models.user.logout.LogoutUserComponent_Factory.newInstance(
            component.deviceComponentProvider.get(),
            component.deviceCacheComponentProvider.get(),
            component.deviceObserverComponentProvider.get(),
            component.userStoreComponentProvider.get(),
            component.errorHandlerProvider.get(),
            component.messagesComponentProvider.get(),
            component.userLoginObserverComponentProvider.get(),
            component.messagesComponentProvider.get(),
            () -> dk.brarono.okbilistkit.di.OKBilistModule_Companion_UserApiComponentFactory.userApiComponent(
                component.serviceFactoryProvider.get()));
      case 568:
        return (T) dk.brarono.okbilistkit.components.pages.find.FindFiltersPageComponent_Factory.newInstance(
            component.modelFeatureProvider.get(),
            component.appSettingsComponentProvider.get().currentAppConfiguration());
      case 680:
        // The front page settings file; a missing or unreadable file reads as the defaults.
        return (T) new OKCacheWithDefault<FrontPageSettings>(
            CacheKitModule_GetFrontPageSettingsFactory.getFrontPageSettings(new CacheKitModule()),
            true,
            FrontPageSettings.Companion.serializer(),
            FrontPageSettings.Companion.createDefault());
      case 760:
        return (T) AppConfigurationModuleComponent_Factory.newInstance(
            component.remoteSettingsComponentProvider.get());
      case 761:
        // Settings kept on disk under the app's cache key; each answer (or failure) of the request
        // goes to the deprecation check, which shows the app deprecation through its presenter.
        return (T) RemoteSettingsComponent_Factory.newInstance(
            OKBilistModule_Companion_RemoteSettingsRequestComponentFactory.remoteSettingsRequestComponent(
                component.serviceFactoryProvider.get()),
            new SerializationComponent(),
            component.diskCacheComponentProvider.get(),
            new AppCacheKeys(),
            new AppDeprecationHandler(new AppDeprecationActionDelegateComponent(
                component.appDeprecationPresenterProvider.get())));
      case 762:
        return (T) EVChargingComponent_Factory.newInstance(
            component.evChargingFilterLocationsComponentProvider.get(),
            component.evChargingStationsComponentProvider.get(),
            component.evChargingMapComponentProvider.get(),
            component.evChargingStationIdLookupComponentProvider.get(),
            component.evChargingLocationProximityComponentProvider.get(),
            component.evRestrictedLocationsComponentProvider.get(),
            component.evChargingRemoteConfigurationComponentProvider.get(),
            component.evLocationAtOkStationComponentProvider.get(),
            component.brameZaComponentProvider.get(),
            component.evChargingStatusRegionWatcherProvider.get());
      case 763:
        return (T) AppEVLocationAtStationProvider_Factory.newInstance(
            component.evChargingRoamingFeatureAvailabilityProvider.get(),
            component.evChargingComponentProvider.get());
      case 764:
        return (T) new EVLocationAtOkStationComponent(
            new EVLocationAtOKStationRequestComponent(OKBilistModule_Companion_EvServiceV1Factory.evServiceV1(
                component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get())),
            new AppCacheKeys());
      case 765: {
        // As EVRemoteModelModule.evChargingStationsCache: the stations are kept in memory only,
        // and a copy that older versions kept on disk is dropped.
        AppCacheKeys cacheKeys = new AppCacheKeys();
        Prefs.INSTANCE.remove(cacheKeys.evChargingStationsCacheKey());
        EVLocationAtOkStationComponentProtocol evAtStationComponent =
            component.evLocationAtOkStationComponentProvider.get();
        return (T) EVChargingStationsComponent_Factory.newInstance(
            new EVChargingStationsRequestComponent(
                OKBilistModule_Companion_EvServiceV4Factory.evServiceV4(
                    component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get()),
                component.errorHandlerProvider.get()),
            new EVChargingStationsCache(
                OkDataStoreCacheUtilsKt.toOkCache(new OKInMemoryCache<List<EVChargingStation>>(Collections.<EVChargingStation>emptyList())),
                evAtStationComponent),
            component.evConnectorStatusComponentProvider.get());
      }
      case 766:
        return (T) new EVConnectorStatusComponent(
            component.evConnectorStatusBackendProvider.get());
      case 767:
        // The region watcher is handed over lazily: it watches the locations, which read the
        // restricted locations made here. The login observer is the app's one (7001).
        return (T) new EVRestrictedLocationsComponent(
            new EVRestrictedLocationsRequestComponent(OKBilistModule_Companion_EvServiceV2Factory.evServiceV2(
                component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get())),
            component.evUserLoginObserverProvider.get(),
            component.restrictedLocationsLogosRepositoryProvider.get(),
            component.applicationContext,
            DoubleCheck.lazy(component.evChargingStatusRegionWatcherProvider));
      case 768:
        return (T) new EVConnectorStatusRegionComponent(
            component.evChargingLocationsComponentProvider.get(),
            component.evConnectorStatusBackendProvider.get());
      case 769:
        return (T) new EVChargingRemoteConfigurationComponent(
            new EVChargingRemoteConfigurationRequestComponent(OKBilistModule_Companion_EvServiceV2Factory.evServiceV2(
                component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get())),
            new AppEVChargingRemoteConfigurationAvailabilityComponent(
                component.evChargingRoamingFeatureAvailabilityProvider.get()));
      case 770:
        return (T) new EVChargingFilterLocationsComponentImpl(
            component.evChargingLocationsComponentProvider.get());
      case 771:
        return (T) EVChargingMapComponent_Factory.newInstance(
            new EVChargingLocationsRequestComponent(OKBilistModule_Companion_EvGeoServiceV2Factory.evGeoServiceV2(
                component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get())),
            component.evChargingLocationsComponentProvider.get(),
            component.evChargingStatusRegionWatcherProvider.get(),
            component.brameZaComponentProvider.get(),
            component.evChargingRemoteConfigurationComponentProvider.get(),
            (EVChargingLocationRequestStateNotifier) component.evChargingLocationRequestWatcherProvider.get());
      case 772:
        return (T) EVChargingStationIdLookupComponent_Factory.newInstance(
            new EVChargingStationIdLookupRequestComponent(
                OKBilistModule_Companion_EvServiceV3Factory.evServiceV3(
                    component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get()),
                component.errorHandlerProvider.get()));
      case 773:
        return (T) new EVChargingLocationProximityComponent(
            new EVChargingLocationProximityRequestComponent(OKBilistModule_Companion_EvGeoServiceV2Factory.evGeoServiceV2(
                component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get())),
            new AppEVChargingUserLocationComponent(component.locationComponentProvider.get()),
            EVProximityPollingValueHandler_Factory.newInstance(),
            component.evRestrictedLocationsComponentProvider.get(),
            component.evChargingRemoteConfigurationComponentProvider.get());
      case 774:
        // As BrameZaModule.brameZaCache: the filter options in the DataStore under their cache key.
        return (T) new BrameZaComponent(
            component.okCacheDataStoreFactoryProvider.get().<BrameZaOptions>makeCacheFor(
                BrameZaOptions.Companion.serializer(), new AppCacheKeys().brameZaCacheKey()),
            new AppEVChargingRemoteConfigurationAvailabilityComponent(
                component.evChargingRoamingFeatureAvailabilityProvider.get()));
      case 775:
        return (T) new AppEVConnectorStatusBackendComponent(
            component.fireStoreProvider.get(), Dispatchers.getIO());
      case 776:
        // The roaming flag of the feature flags (the device's, narrowed by remote config), kept on
        // disk so that the last value holds until the flags are read again.
        return (T) new DebugFeatureFlags(
            component.featureFlagComponentProvider.get(),
            new OKCache<Boolean>("dk.brarono.evcharging.roaming.featureflag", true,
                BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE)),
            component.appCoroutineScopeProviderProvider.get().getScope());
      case 777:
        return (T) EVChargingLocationsComponent_Factory.newInstance(
            component.evChargingStationsComponentProvider.get(),
            component.evRestrictedLocationsComponentProvider.get());
      case 778:
        return (T) new EVChargingLocationRequestWatcherImpl();
      case 779: {
        EVLocationAtStationProviderProtocol evAtStationProvider =
            component.evLocationAtStationProviderProvider.get();
        StationsComponentFactory stationsComponentFactory = new OkStationKitModule().provideStationsComponentFactory(
            OKBilistModule_Companion_OkStationsRequestComponentFactory.okStationsRequestComponent(
                component.serviceFactoryProvider.get()),
            evAtStationProvider,
            new ValtaLorMergeThresholdComponent(component.appConfigurationModuleProvider.get()),
            new AppCacheKeys());
        return (T) OKStationsComponent_Factory.newInstance(
            new MegaStationsComponentCreator(
                stationsComponentFactory,
                component.megaStationsRecalculationTriggerProvider.get()),
            evAtStationProvider);
      }
      case 600:
        return (T) dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponent_Factory.newInstance(
            dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionDialogComponentImpl_Factory.newInstance(),
            component.messagesPermissionComponentProvider.get(),
            component.activityLedgerComponentProvider.get(),
            dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionCacheComponent_Factory.newInstance());
      case 602:
        return (T) dk.brarono.okbilistkit.components.models.payment.PaymentMethodDeletionNotifierImpl_Factory.newInstance(
            component.appCoroutineScopeProviderProvider.get());
      case 603:
        return (T) dk.brarono.okbilistkit.fake_api.parking.FakeParkingRequestComponent_Factory.newInstance(
            component.registeredPaymentMethodComponentProvider.get(),
            component.vehiclesComponentProvider.get());
      case 604:
        // Hears the deletions of the one notifier (602) that the payment method lists report to.
        return (T) dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponent_Factory.newInstance(
            component.registeredPaymentMethodComponentProvider.get(),
            new dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProviderImpl(),
            component.paymentMethodDeletionNotifierProvider.get());
      case 605:
        return (T) dk.brarono.okbilistkit.components.models.station.StationSortComponent_Factory.newInstance(
            component.okStationsComponentProvider.get(),
            component.locationComponentProvider.get());
      case 606:
        return (T) dk.brarono.okbilistkit.components.models.station.FindStationComponent_Factory.newInstance(
            component.stationSortComponentProvider.get(),
            component.appConfigurationModuleProvider.get());
      case 607: {
        // The OK card feature of the model feature; the registration and update requests on the
        // service factory; the card list (527) and its credit agreements (526); the device's id.
        ServiceFactory okCardServiceFactory = component.serviceFactoryProvider.get();
        return (T) new dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentV2(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_OkCardFeatureFactory.okCardFeature(component.modelFeatureProvider.get()),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_OkCardRegistrationRequestComponentFactory.okCardRegistrationRequestComponent(okCardServiceFactory),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_OkCardUpdateRequestComponentFactory.okCardUpdateRequestComponent(okCardServiceFactory),
            new AppConfigurationComponentV2(),
            component.registeredPaymentMethodComponentProvider.get(),
            component.paymentMethodsWithStoredPinEnabledComponentProvider.get(),
            component.errorHandlerProvider.get(),
            (dk.brarono.okdevicekit.model.payment_methods.OKCardDeviceIdProviderInterface) component.deviceComponentProvider.get(),
            (dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardAssociatedWithCreditAgreementServiceProviderInterface)
                component.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(),
            component.paymentMethodDeletionNotifierProvider.get());
      }
      case 780:
        // The default Firebase app, set up from the app's Firebase options (its google_app_id and
        // API key resources); null where the build carries none.
        return (T) com.google.firebase.FirebaseApp.initializeApp(component.applicationContext);
      case 781:
        return (T) FirebaseFirestore.getInstance();
      case 782:
        return (T) shape.dk.okbil.pages.find.ev_charging.sessions.AppEVChargingSessionStatusBackendComponent_Factory.newInstance(
            component.fireStoreProvider.get());
      case 783:
        return (T) dk.brarono.okbilistkit.components.models.parking.camera_parking.CameraParkingComponentImpl_Factory.newInstance(
            component.cameraParkingAgreementRequestComponentProvider.get(),
            Dispatchers.getIO());
      case 3642: {
        // The LPR agreements over the camera parking Retrofits (user consent and OK service; create
        // or update), as CameraParkingModule makes their services.
        RetrofitProvider retrofitProvider = component.retrofitProviderProvider.get();
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        return (T) dk.brarono.okbilistkit.components.models.parking.camera_parking.CameraParkingAgreementRequestComponentImpl_Factory.newInstance(
            retrofitProvider.getRetrofitCameraParkingUserConsentAndOkService()
                .create(dk.brarono.okbilistkit.network.LPRParkingAPIService.class),
            retrofitProvider.getRetrofitCameraParkingCreateOrUpdate()
                .create(dk.brarono.okbilistkit.network.CameraParkingCreateOrUpdateAPIService.class),
            new NetworkErrorHandler(errorHandler, true, parser),
            new NetworkErrorHandler2(
                (ErrorHandlerComponent) errorHandler, true, component.crashlyticsLoggerProvider.get(), parser),
            Dispatchers.getIO(),
            component.deviceComponentProvider.get());
      }
      case 560:
        // Demo mode is available while the demo card is among the registered payment methods; the
        // app feature builder hears of it, and the informer tells the user before the app restarts.
        return (T) new dk.brarono.okbilistkit.components.models.application.demo.AppDemoComponent(
            component.locationComponentProvider.get(),
            component.registeredPaymentMethodComponentProvider.get(),
            (dk.brarono.okbilistkit.components.models.application.demo.AppDemoModeAvailableObserverInterface) component.appFeatureBuilderProvider.get(),
            new app.activity.DemoActivationInformer(new app.killswitch.AppRestarter(component.applicationContext)),
            component.okCacheDataStoreFactoryProvider.get());
      case 800: {
        // The home charger's stations over the home charger API (446): station list, lock and
        // name settings and restart share its error handlers (the repository keeps the
        // background station load's errors from showing an alert); connector statuses come from
        // Firestore (781), transactions from the current chargings with their session statuses (828).
        RennoFenChargingApi api = component.rennoFenChargingApiProvider.get();
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        NetworkErrorHandler errorMapper = new NetworkErrorHandler(errorHandler, true, parser);
        AuthInterceptorProvider crashlyticsLogger = component.crashlyticsLoggerProvider.get();
        dispatcher.CoroutineDispatcherHolder scheduler = new dispatcher.CoroutineDispatcherHolder();
        com.google.firebase.firestore.FirebaseFirestore firestore =
            component.fireStoreProvider.get();
        AppCoroutineScopeProvider scopeProvider = component.appCoroutineScopeProviderProvider.get();
        CacheKitModule cacheKeys = new CacheKitModule();
        return (T) new dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository(
            new analytics2.AnalyticsTrackerAdapter(),
            new request.flow.RequestConfig(api, errorMapper,
                new NetworkErrorHandler2((ErrorHandlerComponent) errorHandler, true, crashlyticsLogger, parser), scheduler, errorHandler),
            new request.flow.RetryRequestConfig(api, errorMapper,
                new NetworkErrorHandler2((ErrorHandlerComponent) errorHandler, true, crashlyticsLogger, parser), scheduler, errorHandler),
            new request.flow.RequestDependencies(api, errorMapper,
                new NetworkErrorHandler2((ErrorHandlerComponent) errorHandler, true, crashlyticsLogger, parser), scheduler, errorHandler),
            new OKCacheWithDefault<java.util.List<dk.brarono.evcharging.home.entities.RennoFenStation>>(
                cacheKeys.getRennoFenStations(), true,
                kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(
                    dk.brarono.evcharging.home.entities.RennoFenStation.Companion.serializer()),
                java.util.Collections.emptyList()),
            new app.firestore.status.StatusListener(firestore, Dispatchers.getIO()),
            component.rennoFenTransactionsComponentProvider.get(),
            new app.request.RequestComponent(api, errorMapper,
                new NetworkErrorHandler2((ErrorHandlerComponent) errorHandler, true, crashlyticsLogger, parser), scheduler, errorHandler),
            new dk.brarono.evcharging.home.model.home_charging_station.ChargingStationFileDirectory(component.applicationContext),
            scheduler,
            scopeProvider);
      }
      case 621:
        // Unscoped, as its factory: a new presenter on each read.
        return (T) shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuidePresenterImpl_Factory.newInstance();
      case 630:
        // Empty until the first checkoutSource event sets where the checkout was started from.
        return (T) new app.identity.FourDigitYearFilter();
      case 631:
        // Failures are mapped to the message the user is shown before they are tracked; a new
        // parking's steps count from where its checkout was started (630).
        return (T) new app.tracking2.ParkingTracker(
            new app.error.mapping.ErrorHandlerComponent(new ErrorMapperComponent(), new AppConfigurationComponentV2()),
            component.mParticleAnalyticsContextProvider.get());
      case 632:
        return (T) new app.tracking2.WashTracker(
            new app.error.mapping.ErrorHandlerComponent(new ErrorMapperComponent(), new AppConfigurationComponentV2()));
      case 820: {
        // The user's consents: read from the device (DeviceKitModule binds the device component as
        // the consents' service provider), synced over the camera parking user-consent Retrofit
        // (NetworkModule.providesUserConsentRequestComponent).
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        return (T) dk.brarono.okbilistkit.entities.user_consent.UserConsentComponentImpl_Factory.newInstance(
            dk.brarono.okbilistkit.network.di.NetworkModule.Companion.providesUserConsentRequestComponent(
                component.retrofitProviderProvider.get(),
                new NetworkErrorHandler(errorHandler, true, parser),
                errorHandler,
                component.crashlyticsLoggerProvider.get(),
                Dispatchers.getIO(),
                parser),
            (dk.brarono.okdevicekit.model.user_consent.UserConsentsServiceProvider) component.deviceComponentProvider.get());
      }
      case 821:
        // As CameraParkingModule.cameraParkingSettingsCache: a missing or unreadable file reads as
        // the default settings.
        return (T) new OKCacheWithDefault<dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings>(
            dk.brarono.cachekit.CacheKitModule_GetCameraParkingSettingsCacheKeyFactory.getCameraParkingSettingsCacheKey(new CacheKitModule()),
            true,
            dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings.Companion.serializer(),
            new dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings());
      case 828: {
        // The home charger's transactions: the current chargings over the home charger API (446),
        // their session statuses from Firestore (781).
        RennoFenChargingApi api = component.rennoFenChargingApiProvider.get();
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        NetworkErrorHandler errorMapper = new NetworkErrorHandler(errorHandler, true, parser);
        AuthInterceptorProvider crashlyticsLogger = component.crashlyticsLoggerProvider.get();
        com.google.firebase.firestore.FirebaseFirestore firestore =
            component.fireStoreProvider.get();
        AppCoroutineScopeProvider scopeProvider = component.appCoroutineScopeProviderProvider.get();
        CacheKitModule cacheKeys = new CacheKitModule();
        return (T) new app.rennofen.RennoFenTransactionRefresher(
            shape.dk.okbil.pages.find.ev_charging.sessions.AppRennoFenSessionsStatusProvider_Factory.newInstance(firestore),
            new OKCacheWithDefault<java.util.List<dk.brarono.evcharging.home.entities.RennoFenTransaction>>(
                cacheKeys.getRennoFenSessions(), true,
                kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(
                    dk.brarono.evcharging.home.entities.RennoFenTransaction.Companion.serializer()),
                java.util.Collections.emptyList()),
            new app.rennofen.RennoFenTransactionRefreshComponent(api, errorMapper,
                new NetworkErrorHandler2((ErrorHandlerComponent) errorHandler, false, crashlyticsLogger, parser)),
            Dispatchers.getIO(),
            scopeProvider);
      }
      case 829:
        // The scheduling flag: the debug setting turns it on, else it follows the remote feature
        // flags (521); kept in its own cache key, disabled until set, updated on the IO dispatcher.
        return (T) new telmenex.RennoFenSchedulingFeature(
            AppContext.INSTANCE.getAppConfig(),
            component.featureFlagComponentProvider.get(),
            new OKCacheWithDefault<dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag>(
                new CacheKitModule().getRennoFenSchedulingFeatureFlag(), true,
                dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag.Companion.serializer(),
                dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag.disabled),
            Dispatchers.getIO());
      case 960:
        // Reruns its triggers on each change of the user's state (634), adding to the messages (533).
        return (T) new dk.brarono.okbilistkit.components.models.messages.MessageTriggerComponent(
            component.stateComponentProvider.get(),
            component.messagesComponentProvider.get());
      case 961:
        // The free-wash subscriptions (690), the demo mode's card check over the demo component
        // (560), the wallet (527) and the EV charging component (762).
        return (T) new dk.brarono.okbilistkit.components.models.payment.OKCardAddedOrRemovedObserverComponent(
            component.fetchSourceProvider.get(),
            new dk.brarono.okbilistkit.components.models.application.demo.AppDemoActivationComponent(
                component.appDemoComponentProvider.get()),
            component.registeredPaymentMethodComponentProvider.get(),
            component.evChargingComponentProvider.get());
      case 963:
        // The clubs of the OK cards and the device (device component, wallet 527, OK cards), the
        // user feature over the app feature (530), the sponsor club requests, and the login check
        // before a club is chosen (the user permission service over the login steps and the user
        // flow's component).
        return (T) dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentV2_Factory.newInstance(
            dk.brarono.okbilistkit.components.models.payment.SponsorClubPaymentMethodComponent_Factory.newInstance(
                new dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubServiceProviderConfigurationProvider(
                    component.deviceComponentProvider.get(),
                    component.registeredPaymentMethodComponentProvider.get(),
                    component.okCardComponentProvider.get())),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_UserFeatureFactory.userFeature(
                component.appFeatureProvider.get()),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_SponsorClubsRequestComponentFactory.sponsorClubsRequestComponent(
                component.serviceFactoryProvider.get()),
            dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorClubPermissionServiceProvider_Factory.newInstance(
                new dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorClubPermissionServiceProviderConfigurationProvider(
                    dk.brarono.okbilistkit.components.models.user.permissions.UserPermissionServiceProvider_Factory.newInstance(
                        component.loginNavigationItemsCreatorProvider.get(),
                        component.userComponentFactoryProvider.get()))),
            component.errorHandlerProvider.get());
      case 1210:
        // The card PIN popover's page: biometric authentication and PIN storage (480).
        return (T) dk.brarono.okbilistkit.components.pages.find.station.popover.PinPageComponent_Factory.newInstance(
            BiometricAuthenticationComponent_Factory.newInstance(),
            component.pinStorageComponentProvider.get());
      case 1080:
        // A new list page over the app's sponsor clubs (963).
        return (T) dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorClubListPageComponent_Factory.newInstance(
            component.sponsorClubComponentProvider.get());
      case 1081:
        return (T) OKBilistModule_Companion_EvServiceV2Factory.evServiceV2(
            component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get());
      case 1180:
        // Looks the hall's (else the station's) phone number up in the OK stations.
        return (T) dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderComponent_Factory.newInstance(
            component.okStationsComponentProvider.get());
      case 1200:
        // The favourite locations over the device (as the device component builds them, 405).
        return (T) new DeviceFavoriteLocationsComponent(
            component.deviceProviderComponentProvider.get(),
            component.deviceCacheComponentProvider.get(),
            component.deviceUpdateRequestComponentProvider.get(),
            component.deviceObserverComponentProvider.get());
      case 1201:
        return (T) dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptSharingPermissionComponent_Factory.newInstance(
            component.appConfigurationModuleProvider.get());
      case 1202:
        // The coop membership comes through the user graph (633).
        return (T) dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponent_Factory.newInstance(
            component.registeredPaymentMethodComponentProvider.get(),
            component.coopMembershipComponentProvider.get(),
            component.coopCampaignComponentProvider.get(),
            component.sponsorClubComponentProvider.get(),
            component.vehiclesComponentProvider.get(),
            component.receiptSharingPermissionComponentProvider.get(),
            component.parkingAreasComponentProvider.get(),
            component.deviceProviderComponentProvider.get());
      case 1203:
        return (T) dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt.FullReceiptPageComponent_Factory.newInstance(
            component.parkingAreasComponentProvider.get(),
            component.receiptSharingPermissionComponentProvider.get(),
            component.sponsorClubComponentProvider.get());
      case 920:
        // Validates the address, reads the device id and sends the share request; failures go
        // through the app's error handler.
        return (T) dk.brarono.okbilistkit.components.pages.user.receipts.share.ReceiptSharePageComponent_Factory.newInstance(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_ReceiptShareRequestComponentFactory.receiptShareRequestComponent(
                component.serviceFactoryProvider.get()),
            component.deviceComponentProvider.get(),
            component.errorHandlerProvider.get(),
            new dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationComponent());
      case 921:
        // The share history is the user's own addresses, so it is kept in the keychain cache.
        return (T) new dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptSharingCacheComponent(
            component.keychainCacheComponentProvider.get(),
            new SerializationComponent(),
            new AppCacheKeys());
      case 5081:
        return (T) new dk.brarono.evcharging.home.model.home_charging_station.ChargingStationFileDirectory(component.applicationContext);
      case 967:
        // The watched EV session over the Firestore session statuses (782) and a subscriber of
        // new EV sessions in the activity ledger (154), as OKBilistModule makes it.
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_EvChargingSessionsComponentFactory.evChargingSessionsComponent(
            component.evSessionStatusBackendProvider.get(),
            dk.brarono.okbilistkit.components.models.ev_charging.transaction.EVChargingActivityLedgerSubscriber_Factory.newInstance(
                component.activityLedgerComponentProvider.get()));
      case 1020:
        // As OKBilistModule.getUserConsentNoticeShownDate: a DataStore cache under the notice's key.
        return (T) dk.brarono.okbilistkit.di.OKBilistModule_Companion_GetUserConsentNoticeShownDateFactory.getUserConsentNoticeShownDate(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_GetUserConsentNoticeKeyFactory.getUserConsentNoticeKey(),
            component.okCacheDataStoreFactoryProvider.get());
      case 860:
        // The card receipts over the app service (449), for the device's id (405).
        return (T) dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentApi_Factory.newInstance(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_GetCardReceiptsFactory.getCardReceipts(
                component.serviceFactoryProvider.get()),
            (dk.brarono.okdevicekit.model.receipts.ReceiptListDeviceIdProviderProtocol) component.deviceComponentProvider.get());
      case 861:
        return (T) dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptListPageComponent_Factory.newInstance(
            component.receiptListComponentProvider.get(),
            new ErrorMapperComponent());
      case 862:
        return (T) new dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProviderImpl();
      case 863:
        return (T) new dk.brarono.okbilistkit.components.pages.other.AppStoreReviewPresenterComponent();
      case 864:
        // The preferred payment method (604) and the registered payment methods (527).
        return (T) new dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponentImpl(
            component.preferredPaymentMethodComponentProvider.get(),
            component.registeredPaymentMethodComponentProvider.get());
      case 865:
        // Payment onboarding is done once a preferred payment method exists (864), vehicle
        // onboarding once the device has a vehicle (564).
        return (T) new app.onboarding2.OnboardingFinishedComponentImpl(
            component.paymentMethodFlowComponentProvider.get(),
            component.vehiclesComponentProvider.get());
      case 866:
        return (T) dk.brarono.okbilistkit.components.models.station.search.StationSearchCacheComponent_Factory.newInstance(
            component.diskCacheComponentProvider.get(), new SerializationComponent(), new AppCacheKeys());
      case 867:
        return (T) shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.ParkingDebugEventLogRepo_Factory.newInstance();
      case 868:
        // As ParkingDebugToolModule.parkingDebugRequestService: a proxy over the parking debug
        // tool's Retrofit (459).
        return (T) component.retrofitProviderProvider.get().getRetrofitForParkingDebugTool().create(
            shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent.class);
      case 869:
        return (T) new app.assistance2.FaqRepository(
            component.appCoroutineScopeProviderProvider.get());
      case 870:
        // The model feature's MobilePay flag (523) and the app's MobilePay token (1172).
        return (T) dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayComponent_Factory.newInstance(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_MobilePayFeatureFactory.mobilePayFeature(
                (featurekit.FeatureHolder) component.modelFeatureProvider.get()),
            component.registeredPaymentMethodComponentProvider.get(),
            component.paymentAuthorizationTokenProvider.get(),
            component.applicationContext);
      case 871:
        return (T) dk.brarono.okbilistkit.components.models.app_switch.HomeAppSwitchProvider_Factory.newInstance(component.applicationContext);
      case 872: {
        // Access groups are listed through the EV service V2 and deleted through V1; request
        // errors go through the app's error handler, the calls run on the IO dispatcher.
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        return (T) new dk.brarono.evcharging.remote.model.accessgroup.EVAccessGroupComponentImpl(
            new dk.brarono.okbilistkit.components.models.ev_charging.accessgroup.EVAccessGroupRequestComponentImpl(
                OKBilistModule_Companion_EvServiceV2Factory.evServiceV2(
                    component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get()),
                OKBilistModule_Companion_EvServiceV1Factory.evServiceV1(
                    component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get()),
                new NetworkErrorHandler(errorHandler, true, parser),
                errorHandler,
                component.crashlyticsLoggerProvider.get(),
                component.applicationContext,
                Dispatchers.getIO(),
                parser));
      }
      case 873: {
        // Over the parking debug tool's requests (868); request errors go through the app's
        // error handler.
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        return (T) new shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveInOutComponentImp(
            component.parkingDebugRequestComponentProvider.get(),
            new NetworkErrorHandler(errorHandler, true, parser),
            new NetworkErrorHandler2(
                (ErrorHandlerComponent) errorHandler, true, component.crashlyticsLoggerProvider.get(), parser));
      }
      case 874: {
        // The invitation requests go through the EV service V1, errors through the app's error
        // handler, on the IO dispatcher; one component, so a finalize in progress is joined.
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        return (T) new dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponentImpl(
            new dk.brarono.okbilistkit.components.models.ev_charging.onboarding.EVSelbeRixInvitationRequestComponentImpl(
                OKBilistModule_Companion_EvServiceV1Factory.evServiceV1(
                    component.serviceFactoryProvider.get(), component.serviceConfigRepoProvider.get()),
                new NetworkErrorHandler(errorHandler, true, parser),
                (ErrorHandlerComponent) errorHandler,
                component.crashlyticsLoggerProvider.get(),
                Dispatchers.getIO(),
                parser));
      }
      case 875:
        // Over the registered payment methods (526): ids of removed methods are dropped.
        return (T) new dk.brarono.okbilistkit.components.models.payment.car.RalriTecMethodPermissionComponentImpl(
            component.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(),
            component.okCacheDataStoreFactoryProvider.get(),
            component.appCoroutineScopeProviderProvider.get());
      case 876:
        // The registered payment methods and credit agreements (526), the car app's enabled ids
        // (875) and the gift card limits.
        return (T) new dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodsValidatorComponent(
            component.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(),
            component.ralriTecMethodPermissionComponentProvider.get(),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_RecommendPaymentMethodConfigurationComponentInterfaceFactory.recommendPaymentMethodConfigurationComponentInterface());
      case 877:
        // The car's own choice is kept by id under its cache key; the app's preferred method
        // comes from the payment method flow (864).
        return (T) new dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponentImpl(
            component.carAppPaymentMethodsValidatorComponentProvider.get(),
            component.paymentMethodFlowComponentProvider.get(),
            component.okCacheDataStoreFactoryProvider.get().<String>makeCacheFor(
                kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE),
                new dk.brarono.cachekit.CacheKitModule().getCarPreferredPaymentMethodCacheKey()));
      case 879:
        // Over the device's vehicles (564), under the app's cache keys.
        return (T) new dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponent(
            component.vehiclesComponentProvider.get(),
            new AppCacheKeys());
      case 830: {
        // Unscoped: each charging request takes its own request error handler, whose
        // handlingEnabled the request sets (a silent start shows no error).
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        return (T) new NetworkErrorHandler2(
            (ErrorHandlerComponent) errorHandler, true, component.crashlyticsLoggerProvider.get(), parser);
      }
      case 831: {
        // The home charger API (446) with the device's public id (device component) and the
        // error handlers; the requests run on the IO dispatcher.
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        return (T) new app.analytics.flows.RequestComponent(
            component.rennoFenChargingApiProvider.get(),
            new dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentEV(
                component.deviceComponentProvider.get()),
            errorHandler,
            new NetworkErrorHandler(errorHandler, true, parser),
            new dispatcher.CoroutineDispatcherHolder(),
            new SwitchingProvider<NetworkErrorHandler2>(component, 830));
      }
      case 832:
        return (T) new app.analytics.flows.ChargingRepository(
            component.rennoFenChargingRequestComponentProvider.get(),
            new analytics2.AnalyticsTrackerAdapter());
      case 833:
        return (T) new pelsabex.PelsaBexRepository(
            component.rennoFenChargingRequestComponentProvider.get());
      case 1160:
        return (T) dk.brarono.okbilistkit.components.models.parking.ParkingPinStateComponent_Factory.newInstance();
      case 1161:
        return (T) new app.map.PointOfInterestCardComponent();
      case 1171:
        // The transaction cached in the keychain under the app's cache key, and the activity
        // ledger (154) it follows.
        return (T) dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponent_Factory.newInstance(
            dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionCacheComponent_Factory.newInstance(
                component.keychainCacheComponentProvider.get(),
                new SerializationComponent(),
                new AppCacheKeys()),
            component.activityLedgerComponentProvider.get());
      case 1172:
        // The token from the device's MobilePay card, or a card registered for the device (405)
        // over the app service (449).
        return (T) dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayTokenComponent_Factory.newInstance(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_MobilePayTokenRequestComponentFactory.mobilePayTokenRequestComponent(
                component.serviceFactoryProvider.get()),
            component.registeredPaymentMethodComponentProvider.get(),
            (dk.brarono.okdevicekit.model.payment_methods.mobile_pay.MobilePayDeviceIdProviderInterface) component.deviceComponentProvider.get());
      case 1061:
        // The messages tab's page factory: messages (533), messages permission (100) and the app
        // configuration module (760), with the caller's flag.
        return (T) new MessagesPageComponentFactory(this);
      case 3300:
        // The simple wash program page's factory: the wash products request and the preferred
        // payment method (604), with the caller's shared product cache.
        return (T) new WashSelectProgramFactory(this);
      case 3540:
        // The digital OK card on the OK card component (607); its shared vehicle lists are made
        // per card.
        return (T) dk.brarono.okbilistkit.components.models.payment.fleet_card.DigitalCardComponent_Factory.newInstance(
            component.okCardComponentProvider.get(),
            new SharedVehicleListFactory(this));
      case 3541:
        return (T) dk.brarono.okbilistkit.components.models.payment.giftcard.GiftCardComponent_Factory.newInstance(
            component.okCardComponentProvider.get());
      case 3542:
        return (T) new dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2();
      case 1231:
        return (T) new app.state.StateHolder();
      case 4781:
        return (T) new app.evcharging.onboarding.ContextHolder(component.applicationContext);
      case 4720:
        // Read and written one coroutine at a time, on a single-lane view of the default dispatcher.
        return (T) new app.galvezo.ChargerCache(kotlinx.coroutines.Dispatchers.getDefault().limitedParallelism(1, null));
      case 4740:
        // The order requests come from the MobilePay entry point; order errors go to the app's
        // error handler (442).
        return (T) new dk.brarono.okbilistkit.di.MobilePayOrderComponentFactory(component.errorHandlerProvider.get());
      case 5000:
        // Vehicle edit and delete: the delete request goes over the app service with the error
        // handler (442) and the device's id, once the parking sessions (410) show no active
        // session on the vehicle; the device's vehicles and the free-wash subscriptions (690)
        // are updated after a change.
        return (T) dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponent_Factory.newInstance(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_EditVehicleRequestComponentFactory.editVehicleRequestComponent(
                component.serviceFactoryProvider.get(),
                new dk.brarono.okbilistkit.components.models.device.vehicles.VehicleDeletePermissionComponent(
                    component.parkingSessionsComponentProvider.get()),
                component.errorHandlerProvider.get(), component.deviceComponentProvider.get()),
            component.errorHandlerProvider.get(),
            DeviceVehicleComponent_Factory.newInstance(
                component.deviceProviderComponentProvider.get(), component.deviceCacheComponentProvider.get(),
                component.deviceUpdateRequestComponentProvider.get(), component.deviceObserverComponentProvider.get()),
            (app.dravorix.FetchSource) component.fetchSourceProvider.get());
      case 6180:
        // Over the registered payment methods (527), the gift card limits and the free-wash
        // subscriptions (690).
        return (T) dk.brarono.okbilistkit.components.models.payment.RecommendedPaymentMethodsComponent_Factory.newInstance(
            component.registeredPaymentMethodComponentProvider.get(),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_RecommendPaymentMethodConfigurationComponentInterfaceFactory.recommendPaymentMethodConfigurationComponentInterface(),
            (app.dravorix.FetchSource) component.fetchSourceProvider.get());
      case 6181:
        // The station popover's vehicle selection page factory: the free-wash subscriptions (690)
        // and the device's vehicles, with the caller's setup data.
        return (T) new VehicleSelectionFactory(this);
      case 6200:
        // The car connector overview's presenter factory: the charging component (762) is read
        // through this provider when a screen builds its view model.
        return (T) new factories.EvConnectorOverviewPresenterFactory(this);
      case 633:
        // The user's Coop membership over the device's membership service and the error handler
        // (442); adding a membership needs the user logged in with an address (the user
        // permission service over the login steps (940) and the user flow (965)).
        return (T) dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponent_Factory.newInstance(
            dk.brarono.okbilistkit.components.pages.user.coop.CoopMembershipComponentConfigurationProvider_Factory.newInstance(
                component.deviceComponentProvider.get(), component.errorHandlerProvider.get()),
            dk.brarono.okbilistkit.components.models.coop.CoopMembershipPermissionServiceProvider_Factory.newInstance(
                dk.brarono.okbilistkit.components.pages.user.coop.CoopPermissionServiceProviderConfigurationProvider_Factory.newInstance(
                    dk.brarono.okbilistkit.components.models.user.permissions.UserPermissionServiceProvider_Factory.newInstance(
                        component.loginNavigationItemsCreatorProvider.get(), component.userComponentFactoryProvider.get()))));
      case 634:
        // The user's state, kept on disk (152): the Coop campaigns and membership (633), the app
        // settings, the launch mode (156), the wallet (527) and its card types, the credit
        // agreements' state (over the wallet with agreements, the user validation and the
        // messages) and the login observer (150).
        return (T) dk.brarono.okbilistkit.components.models.StateComponent_Factory.newInstance(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_ProvideStateComponentStateSerializerFactory.provideStateComponentStateSerializer(),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_ProvideStateMigrationSerializerFactory.provideStateMigrationSerializer(),
            component.diskCacheComponentProvider.get(),
            component.coopCampaignComponentProvider.get(),
            component.coopMembershipComponentProvider.get(),
            component.appConfigurationComponentProvider.get(),
            component.appLaunchComponentProvider.get(),
            component.registeredPaymentMethodComponentProvider.get(),
            component.registeredPaymentMethodTypeComponentProvider.get(),
            dk.brarono.okbilistkit.components.models.credit_agreement.CreditAgreementStateComponent_Factory.newInstance(
                component.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(),
                component.userLoginObserverComponentProvider.get(),
                component.userValidationMonitorProvider.get(),
                component.messagesComponentProvider.get()),
            component.userLoginObserverComponentProvider.get());
      case 690: {
        // The free-wash subscriptions: fetched over the app service with the device id (406),
        // refetched on each change of the user (the user store), and the wash subscription
        // requests (the JalveRex api on the app service, on the IO dispatcher, with the error
        // handler (442)) over the OK cards of the user's credit agreements; cached under the app's
        // cache key.
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        app.dravorix.CreditAgreementSource creditAgreements =
            new dk.brarono.okbilistkit.components.models.free_wash.JalveRexProductsPaymentMethodsComponent(
                component.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get());
        return (T) new app.dravorix.VelteTecSubscriptionsComponent(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_VelteTecSubscriptionRequestComponentFactory.velteTecSubscriptionRequestComponent(
                component.serviceFactoryProvider.get(), component.deviceIdProviderComponentProvider.get()),
            new app.dravorix.VelteTecUserStore(component.userStoreComponentProvider.get()),
            creditAgreements,
            new flowutil.FlowBuilder(
                signedRetrofit(AppContext.INSTANCE.getUrlProvider().getApiBaseUrl(), true)
                    .create(messaging.continuations.JalveRexApi.class),
                Dispatchers.getIO(),
                new NetworkErrorHandler2(
                    (ErrorHandlerComponent) errorHandler, true, component.crashlyticsLoggerProvider.get(), parser),
                new app.network.errors.ErrorHandlingConfig(errorHandler, parser),
                (DeviceIdProviderComponent) component.deviceIdProviderComponentProvider.get(),
                creditAgreements),
            errorHandler,
            new AppCacheKeys());
      }
      case 1280:
        // The free-wash eligibility: the wash products request (over the transaction service),
        // the preferred payment method and the device's vehicles.
        return (T) new app.jalverex.eligibility.VelteTecEligibilityComponent(
            component.createWashProductsRequestComponent(),
            component.preferredPaymentMethodComponentProvider.get(),
            new app.dravorix.WashVehiclesComponent(component.vehiclesComponentProvider.get()));
      case 962:
        // The station transactions' subscriber of the activity ledger (154), over the station
        // transaction (1171) and the app's lifecycle (5); the OK stations, the EV charging
        // component (762) and the user's EV sessions (967).
        return (T) new dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponent(
            dk.brarono.okbilistkit.components.models.transaction.StationActivityLedgerSubscriber_Factory.newInstance(
                component.activityLedgerComponentProvider.get(),
                component.stationTransactionComponentProvider.get(),
                component.lifeCycleEventsObserverComponentProvider.get()),
            component.okStationsComponentProvider.get(),
            component.evChargingComponentProvider.get(),
            component.evChargingSessionsComponentProvider.get());
      case 6350:
        // Adding a vehicle: the add and search requests over the app service, the wash setting
        // over the device's vehicles, the device (its id and vehicles) and the error handler (442).
        return (T) dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleComponent_Factory.newInstance(
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_AddVehicleRequestComponentFactory.addVehicleRequestComponent(
                component.serviceFactoryProvider.get()),
            dk.brarono.okbilistkit.di.OKBilistModule_Companion_AddVehicleSearchRequestComponentFactory.addVehicleSearchRequestComponent(
                component.serviceFactoryProvider.get()),
            dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleWashSettingComponent_Factory.newInstance(
                DeviceVehicleComponent_Factory.newInstance(
                    component.deviceProviderComponentProvider.get(), component.deviceCacheComponentProvider.get(),
                    component.deviceUpdateRequestComponentProvider.get(), component.deviceObserverComponentProvider.get())),
            component.deviceComponentProvider.get(),
            component.errorHandlerProvider.get(),
            component.deviceComponentProvider.get());
      case 6351:
        // The onboarding settings file; a missing or unreadable file reads as not completed.
        return (T) new OKCacheWithDefault<shape.dk.okbil.pages.onboarding.OnboardingSettings>(
            dk.brarono.cachekit.CacheKitModule_GetOnboardingSettingsCacheKeyFactory.getOnboardingSettingsCacheKey(new CacheKitModule()),
            true,
            shape.dk.okbil.pages.onboarding.OnboardingSettings.Companion.serializer(),
            new shape.dk.okbil.pages.onboarding.OnboardingSettings());
      case 6352:
        return (T) new ParentHolderY0(this);
      case 6353:
        // The EV policy (the user's EV sessions (967) and the arrival at the charger (692)), the
        // OK card and payment card authorizations over the Coop membership and the device, the
        // start request on the v4 endpoint with a MobilePay order (4740), the activity ledger
        // (154) and the EV tracker.
        return (T) torsaria.flowcomponents.ev2.transaction.ChargingTransactionComponentImpl_Factory.newInstance(
            dk.brarono.okbilistkit.components.models.purchase.policy.EVChargingPolicyAuthorizationComponent_Factory.newInstance(
                component.evChargingSessionsComponentProvider.get(),
                new dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization.EVChargingLocationAuthorizationComponent(
                    component.productLocationStatusComponentProvider.get()),
                component.errorHandlerProvider.get(),
                component.applicationContext),
            dk.brarono.okbilistkit.components.models.payment.PaymentAuthObjectFactoryImpl_Factory.newInstance(
                component.coopMembershipComponentProvider.get(), component.deviceProviderComponentProvider.get()),
            torsaria.flowcomponents.ev2.start.ChargingStartComponentImpl_Factory.newInstance(
                component.createStartRequestComponent(),
                dk.brarono.okbilistkit.di.OKBilistModule_Companion_MobilePayOrderComponentFactory.mobilePayOrderComponent(
                    component.mobilePayOrderComponentFactoryProvider.get())),
            component.activityLedgerComponentProvider.get(),
            component.resourceProviderProvider.get(),
            component.appCoroutineScopeProviderProvider.get(),
            component.createSharedVehicleComponent());
      case 6354:
        // In the app's preferences, over the application context.
        return (T) new cache.flow.WidgetUsedCache(component.applicationContext);
      case 6420:
        // The details of one payment method: the OK cards, the payment cards (deleted over the
        // wallet (527) and the payment card request, with the deletion notice), the stored PINs
        // (480, 482) and the biometric check, whether a parking or EV session (967) still uses
        // the method, the error handler (442) and the PSP cards.
        return (T) new dk.brarono.okbilistkit.components.models.payment.payment_method_details.DetailsPaymentMethodComponent(
            component.okCardComponentProvider.get(),
            new dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardComponent(
                component.registeredPaymentMethodComponentProvider.get(),
                dk.brarono.okbilistkit.di.OKBilistModule_Companion_PaymentCardRequestComponentFactory.paymentCardRequestComponent(
                    component.serviceFactoryProvider.get()),
                component.appFeatureProvider.get(),
                component.paymentMethodDeletionNotifierProvider.get()),
            component.paymentMethodsWithStoredPinEnabledComponentProvider.get(),
            component.biometricAuthenticationComponentProvider.get(),
            new dk.brarono.okbilistkit.components.models.payment.payment_method_details.PaymentMethodDeletePermissionComponent(
                component.parkingSessionsComponentProvider.get(), component.evChargingSessionsComponentProvider.get()),
            component.errorHandlerProvider.get(),
            component.pinStorageComponentProvider.get(),
            component.pspPaymentMethodsComponentProvider.get());
      case 6421:
        return (T) new ParentComponentHolderS1(this);
      case 6422:
        return (T) new factories.EvReceiptPresenterFactory(this);
      case 6429:
        return (T) new app.tracking.AppMicroOnboardingTrackingProvider();
      case 6430:
        return (T) new app.tracking.AppEvOnboardingTrackingProvider();
      case 6502:
        // The station transactions' subscriber of the activity ledger (154), over the station
        // transaction (1171) and the app's lifecycle (5), as case 962 builds it.
        return (T) dk.brarono.okbilistkit.components.models.transaction.StationActivityLedgerSubscriber_Factory.newInstance(
            component.activityLedgerComponentProvider.get(),
            component.stationTransactionComponentProvider.get(),
            component.lifeCycleEventsObserverComponentProvider.get());
      case 6503:
        // The purchase overviews in a DataStore (535) of their own.
        return (T) component.okCacheDataStoreFactoryProvider.get().makeCacheFor(
            dk.brarono.profile.payment.PurchaseOverviewsCacheData.Companion.serializer(), "purchase_overviews");
      case 6504:
        return (T) new dispatchers.DefaultCoroutineDispatchers();
      case 6505:
        return (T) new app.rennofen.inputcable.InputCableDialogLauncher();
      case 6506:
        return (T) new dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChartViewModel();
      case 6507:
        return (T) new dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DayInfoViewModel();
      case 6508:
        return (T) torsaria.flowcomponents.ev2.transaction.progress.TeldeTraStatusComponentForEV2Impl_Factory.newInstance(
            component.evChargingSessionsComponentProvider.get());
      case 6510:
        return (T) new ConfirmationPresenterFactory(this);
      case 6511:
        return (T) new ProgressErrorScreenFactory(this);
      case 6512:
        // The user's internal preferences in a DataStore (535) of their own.
        return (T) component.okCacheDataStoreFactoryProvider.get().makeCacheFor(
            dk.brarono.profile.user.UserInternalPreferences.Companion.serializer(), "user_internal_preferences");
      case 6514:
        return (T) new app.restrictions.RestrictionFilterFactory();
      case 6600:
        // A new PIN step per card details popover; it keeps no state between runs.
        return (T) new host.PincodeSetupFlowHost();
      case 6601: {
        // A new vehicle accounting section per user screen, over the app's consumption sheets data
        // (6602) and its own overview cache.
        app.consumption2.CacheManager sheetsData = component.consumptionSheetsDataProvider.get();
        return (T) new app.vehicles.ProfileVehicleAccountingDelegate(
            new app.consumption2.SheetRepository(sheetsData, new dk.brarono.cachekit.data_store.OKInMemoryCache<>()),
            sheetsData,
            component.userStoreComponentProvider.get(),
            component.okCacheDataStoreFactoryProvider.get().makeCacheFor(
                dk.brarono.profile.user.vehiclesection.UserVehicleAccountingOverviewCacheData.Companion.serializer(), "user_vehicle_accounting_overview"),
            component.stationActivityLedgerSubscriberProvider.get(),
            component.registeredPaymentMethodComponentProvider.get(),
            (evcharging.sessions.SessionWatchComponent) component.evChargingSessionsComponentProvider.get(),
            component.rennoFenFlowFactoryProvider.get(),
            component.parkingSessionsComponentProvider.get());
      }
      case 6700: {
        // The home charger card's handler: the home charging repository (its flows and its
        // electricity pricing), the home charging tracker and the start options.
        app.charging2.HomeChargingRepository homeCharging =
            (app.charging2.HomeChargingRepository) component.rennoFenFlowFactoryProvider.get();
        return (T) new dk.brarono.profile.user.homecharger.RennoFenChargerHandler(
            homeCharging,
            component.homeChargingTracker(),
            (app.adapters.PricingRepository) homeCharging.getPricingComponent(),
            new parking.ParkingStartOptions());
      }
      case 6603:
        // The launcher keeps the dialog component's provider and asks it on each start.
        return (T) shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingMicroOnboardingLauncherImpl_Factory.newInstance(
            component.exceptionScreenObserver);
      case 6602:
        // The consumption sheets on the vehicle-accounting service, and their order as last stored.
        return (T) new app.consumption2.CacheManager(
            new app.consumption3.WidgetHolder(component.retrofitProviderProvider.get()
                .getRetrofitForVehicleAccounting().create(app.consumption3.BrareRixApi.class)),
            new consumption.OrderInfoCache(new dk.brarono.cachekit.OKCache<>(
                "brarerix.sheets.order_info", true,
                dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo.Companion.serializer())));
      case 6500:
        // As EVRemoteModelModule.evSelbeRixGuideVisibilityCacheProvider: a Boolean DataStore
        // (535) under the app's guest charging guide key.
        return (T) dk.brarono.evcharging.remote.model.di.EVRemoteModelModule.Companion.evSelbeRixGuideVisibilityCacheProvider(
            component.okCacheDataStoreFactoryProvider.get(),
            new AppCacheKeys());
      case 6423: {
        // The profile's OK services: the wallet (527), the device and its vehicles, the OK
        // stations' factory (as case 779 builds it), a new navigation view model creator and
        // session dialog factory, a new payment methods page, and the wash products over the
        // free-wash subscriptions (690), the wash products request and the MobilePay token (1172),
        // in the app scope.
        StationsComponentFactory stationsComponentFactory = new OkStationKitModule().provideStationsComponentFactory(
            OKBilistModule_Companion_OkStationsRequestComponentFactory.okStationsRequestComponent(
                component.serviceFactoryProvider.get()),
            component.evLocationAtStationProviderProvider.get(),
            new ValtaLorMergeThresholdComponent(component.appConfigurationModuleProvider.get()),
            new AppCacheKeys());
        return (T) new app.state3.SubscriptionPromotionsModel(
            component.registeredPaymentMethodComponentProvider.get(),
            component.deviceProviderComponentProvider.get(),
            component.vehiclesComponentProvider.get(),
            stationsComponentFactory,
            component.getAppStateComponent(),
            component.createSessionComponent(),
            component.createPaymentMethodPageComponent(),
            component.resourceProviderProvider.get(),
            new app.evcharging.navigation.WashProductsLoader(
                (app.dravorix.VelteTecSubscriptionsComponent) component.fetchSourceProvider.get(),
                component.appCoroutineScopeProviderProvider.get(),
                component.createWashProductsRequestComponent(),
                component.paymentAuthorizationTokenProvider.get()));
      }
      case 6424:
        return (T) new EVChargingStationViewModelFactory(this);
      case 6425:
        return (T) new RoamingChargingStationViewModelFactory(this);
      case 6426:
        return (T) new EVRoamingTeldeTraCreatorFactory(this);
      case 6427:
        return (T) new EVOKTeldeTraCreatorFactory(this);
      case 6428:
        return (T) new EVChargingTransactionCreatorFactory(this);
      case 6431:
        return (T) new ProviderHolderX(new SwitchingProvider2(component));
      case 6501:
        return (T) new EVChargingFlowViewModelFactory(this);
      case 6513: {
        dialogs.DialogFactory2 sessionComponent = component.createSessionComponent();
        return (T) new app.config2.ParkingReceiptViewModel(
            component.applicationContext,
            sessionComponent,
            new shape.dk.okbil.pages.find.parking.popover.ParkingReceiptDaldaTraPresenterImpl(sessionComponent),
            component.getAppStateComponent());
      }
      case 6702:
        return (T) new caronboarding.CarOnboardingDependencies(component.stateHolderProvider.get());
      case 6703:
        return (T) new JalveRexFactory(this);
      case 6800:
        // The car app's payment service: it holds nothing, so a new one on each get().
        return (T) new app.services.RalriTecService();
      case 6701:
        return (T) torsaria.flowcomponents.ev2.di.EVTorsaRiaModule.Companion.teldeTraComponentFactory(
            new TeldeTraComponentFactory(this), new RoamingTeldeTraComponentFactory(this));
      case 6509:
        return (T) new charging.TeldeTraPresenterFactory(
            torsaria.flowcomponents.ev2.di.EVTorsaRiaModule.Companion.teldeTraComponentFactory(
                new TeldeTraComponentFactory(this), new RoamingTeldeTraComponentFactory(this)));
      case 6300: {
        // The home-charging repository: the feature flags (443, 829), the stations (800), the
        // transactions (828), the start and stop components, the quick receipts over the home
        // charger API's request component (444), and the electricity prices: fetched over the
        // pricing service on the EV base URL (a background load, so its network errors show no
        // dialog), cached under the price key, a failed request remembered under the checkpoint
        // key, refreshed on the hour and day timers and cleared on logout. Its tasks run in the
        // app scope on the one IO dispatcher (206).
        Marker errorHandler = component.errorHandlerProvider.get();
        RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
        dk.brarono.cachekit.data_store.OkCacheDataStoreFactory caches =
            component.okCacheDataStoreFactoryProvider.get();
        AppCacheKeys cacheKeys = new AppCacheKeys();
        return (T) new app.charging2.HomeChargingRepository(
            component.telmeNexControllerProvider.get(),
            component.rennoFenSchedulingFeatureFlagComponentProvider.get(),
            (dk.brarono.evcharging.home.model.home_charging_station.StationsRepositoryContract) component.rennoFenStationCompProvider.get(),
            component.rennoFenTransactionsComponentProvider.get(),
            component.rennoFenStartComponentProvider.get(),
            component.rennoFenStopComponentProvider.get(),
            new app.chart.data.TorriLorFeatureComponent(
                component.telmeNexControllerProvider.get(),
                component.requestComponentProvider.get()),
            component.requestComponentProvider.get(),
            new app.adapters.PricingRepository(
                dk.brarono.evcharging.pricing.RennoFenElectricityPricingRequestComponent_Factory.newInstance(
                    new NetworkErrorHandler(errorHandler, false, parser),
                    new NetworkErrorHandler2(
                        (ErrorHandlerComponent) errorHandler, false, component.crashlyticsLoggerProvider.get(), parser),
                    signedRetrofit(AppContext.INSTANCE.getUrlProvider().getEvBaseUrl(), false)
                        .create(dk.brarono.evcharging.pricing.PricingServiceInterface.class),
                    Dispatchers.getIO()),
                component.rennoFenStationCompProvider.get(),
                new app.adapters.PricingCacheHolder(caches.makeCacheFor(
                    BuiltinSerializersKt.ListSerializer(dk.brarono.evcharging.pricing.RennoFenElectricityPricing.Companion.serializer()),
                    cacheKeys.rennoFenPriceCacheKey())),
                new app.adapters.ExpiringCacheStore(caches.makeCacheFor(
                    BuiltinSerializersKt.serializer(kotlin.jvm.internal.LongCompanionObject.INSTANCE),
                    cacheKeys.rennoFenPriceRequestCheckpointCacheKey())),
                new app.delay.DelayController(new app.scheduling.DefaultDayRangeProvider(), new app.scheduling.DefaultSlotScheduler()),
                component.userLoginObserverComponentProvider.get()),
            component.appCoroutineScopeProviderProvider.get().getScope(),
            component.dispatcherProviderProvider.get());
      }
      case 6301:
        // The checkout's payment method selection, built from this component on each checkout.
        return (T) new CheckoutFactory(this);
      case 6302:
        // The stored PINs (480), whether a payment method keeps its PIN and needs biometrics for it
        // (482), and the biometric check: the device's biometric type (5540) and the fingerprint
        // dialog.
        return (T) torsaria.flowcomponents.StoredPinProviderComponent_Factory.newInstance(
            component.pinStorageComponentProvider.get(),
            component.paymentMethodsWithStoredPinEnabledComponentProvider.get(),
            dk.brarono.okbilistkit.components.models.user.pin_storage.BiometricProviderComponent_Factory.newInstance(
                component.biometricAuthenticationComponentProvider.get(),
                new shape.dk.okbil.pages.messages.BiometricUIProviderComponent()));
      case 6303:
        // The home chargers over the home-charging repository (6300) and the user store, in the
        // app scope.
        return (T) new app.chargers.ChargersRepository(
            component.appCoroutineScopeProviderProvider.get().getScope(),
            component.rennoFenFlowFactoryProvider.get(),
            component.userStoreComponentProvider.get());
      case 6304:
        return (T) new shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowComponentImpl();
      case 6305:
        // Over the application context and the onboarding trigger: a new onboarding flow, the
        // onboarding settings (6351) and the launch mode (156).
        return (T) new app.calsalio.AndroidAutoOnboardingNavigator(
            component.applicationContext,
            shape.dk.okbil.pages.onboarding.OnboardingTriggerComponent_Factory.newInstance(
                component.createOnboardingFlowController(),
                component.onboardingCacheProvider.get(),
                component.appLaunchComponentProvider.get()));
      case 6306:
        // The first-time flag under the app's cache key.
        return (T) shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingComponent_Factory.newInstance(
            new AppCacheKeys());
      case 6307:
        return (T) new shape.dk.okbil.library.SafeAlertDialogBuilderCreatorFactoryImpl();
      case 6308:
        // The app settings (440), the user store, the dialog register and the user flow's factory
        // (965), a new session dialog factory and navigation view model creator.
        return (T) new app.receipts2.ReceiptComponent(
            component.appSettingsComponentProvider.get(),
            component.userStoreComponentProvider.get(),
            component.dialogRegisterProvider,
            (SwitchingProvider<?>) component.userComponentFactoryProvider,
            component.createSessionComponent(),
            component.getAppStateComponent());
      case 6309:
        return (T) new killswitch.AppDeprecationKillSwitchCallback();
      case 6310:
        // The wallet (527), the EV charging component (762), the user's EV sessions (967), and
        // this component's view model and progress creators.
        return (T) new evcharging.flow.EVChargingDialogComponent(
            component.registeredPaymentMethodComponentProvider.get(),
            component.evChargingComponentProvider.get(),
            component.evChargingSessionsComponentProvider.get(),
            new ParentComponentHolderS1(this),
            new FragmentInjectorHolderZ1(this));
      case 6311:
        // The user flow (965) with the login steps (940), a new session dialog factory, add-card
        // and add-OK-card flows and navigation view model creator.
        return (T) new app.onboarding2.UserLoginCoordinator(
            (app.flow3.UserComponentFactory) component.userComponentFactoryProvider.get(),
            component.loginNavigationItemsCreatorProvider.get(),
            component.createSessionComponent(),
            component.createAddPaymentCardComponent(),
            component.createSolveFenComponent(),
            component.getAppStateComponent());
      case 6312:
        // The EV invitations and the restricted locations.
        return (T) new app.evcharging.onboarding.SelbeRixInvitationDialogPresenter(
            component.evSelbeRixInvitationComponentProvider.get(),
            component.evRestrictedLocationsComponentProvider.get());
      case 6313:
        return (T) new evcharging.flow.EVFlowCreatorHolder(component.locationNavigatorProvider.get());
      case 6314:
        // The user store, the push permission, the user flow (965) with the login steps (940),
        // the app's link component, camera parking, its settings file (821) and the consents (820).
        return (T) shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingMicroOnboardingDialogComponent_Factory.newInstance(
            component.userStoreComponentProvider.get(),
            component.pushPermissionComponentProvider.get(),
            component.userComponentFactoryProvider.get(),
            component.loginNavigationItemsCreatorProvider.get(),
            app.parking4.AppComponentRegistry.getLinkComponent(),
            component.cameraParkingComponentProvider.get(),
            component.cameraParkingCacheProvider.get(),
            component.userConsentComponentProvider.get());
      case 415:
        // The app deprecation (or blocked app) dialog over the current activity.
        return (T) new shape.dk.okbil.pages.other.app_deprecation.AppDeprecationPresenter();
      case 966:
        // The parking purchase flows over the parking sessions (410), the wallet (527) and the
        // parking areas.
        return (T) new parking.purchase.ParkingPurchaseFlowComponent(
            component.parkingSessionsComponentProvider.get(),
            component.registeredPaymentMethodComponentProvider.get(),
            component.parkingAreasComponentProvider.get());
      case 968:
        // Push messages as system notifications that open the main activity.
        return (T) new shape.dk.okbil.pages.shared.PushNotificationComponent();
      case 969:
        // The universal links: card activation over the digital OK card (and gift card), the
        // MobilePay and payment method components, the find map's filter, the EV onboarding sheet
        // and the error handler (442), with the link flows' handler as its delegate (the add-card,
        // add-payment-card and add-vehicle flows, the tab bar's controller as the screen router,
        // the state component, the password-reset cache (542) and the home chargers (6300)).
        return (T) new app.deeplink.DeepLinkHandlingComponent(
            component.digitalOkCardComponentProvider.get(),
            component.giftCardComponentProvider.get(),
            component.mobilePayComponentProvider.get(),
            component.registeredPaymentMethodComponentProvider.get(),
            component.preferredPaymentMethodComponentProvider.get(),
            component.findStationComponentProvider.get(),
            component.sheetContractProvider.get(),
            component.errorHandlerProvider.get(),
            shape.dk.okbil.pages.shared.UniversalLinkHandler_Factory.newInstance(
                new ErrorMapperComponent(),
                component.createSolveFenComponent(),
                component.createAddPaymentCardComponent(),
                (routing.ScreenRouter) app.parking4.AppComponentRegistry.lazyFlowCreator.getValue(),
                component.errorHandlerProvider.get(),
                component.createAddVehicleComponent(),
                DoubleCheck.lazy(component.stateComponentProvider),
                (password.EnterNewPasswordCache) component.uiSettingsProvider.get(),
                component.rennoFenStationCompProvider.get(),
                component.appCoroutineScopeProviderProvider.get()));
      case 692:
        // What the user has arrived at: the app's arrival (1006, which the main activity and the
        // car session configure), with the stations and the EV charging component.
        return (T) new dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponent(
            component.arrivalComponentProvider.get(),
            component.okStationsComponentProvider.get(),
            component.evChargingComponentProvider.get());
      case 965:
        // The user flows: the validation suggestions, the wallet (527), the e-mail check, the
        // error handler (442), the user API (540, made when a flow asks for it), the login steps
        // (the password and first-login steps over this component's password state and UI
        // settings), the user tracking over the error mapping, the messages (533) as the API
        // messages' refresh service, the new-user validation over the remote settings, the app
        // identification (304), the device (its pull), the user store, the user validation
        // monitor and the login observer (150).
        return (T) new app.flow3.UserComponentFactory(
            new UserValidationSuggestionProviderFactory(),
            component.registeredPaymentMethodComponentProvider.get(),
            new dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationComponent(),
            component.errorHandlerProvider.get(),
            (SwitchingProvider<dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface>) component.userApiProvider,
            new app.login2.LoginUserComponentFactory(
                new UserValidationSuggestionProviderFactory(),
                new PaymentModuleProvider(this),
                new VehicleModuleProvider(this),
                component.deviceComponentProvider.get(),
                component.errorHandlerProvider.get(),
                new app.parking.UserTrackingComponent(component.pumpTrackingSource()),
                (SwitchingProvider<dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface>) component.userApiProvider),
            new app.parking.UserTrackingComponent(component.pumpTrackingSource()),
            component.messagesComponentProvider.get(),
            new dk.brarono.okbilistkit.entities.user.CreateUserValidationComponent(
                component.appConfigurationModuleProvider.get(),
                new dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationComponent()),
            component.appIdentificationComponentProvider.get(),
            component.deviceComponentProvider.get(),
            component.userStoreComponentProvider.get(),
            component.userValidationMonitorProvider.get(),
            component.userLoginObserverComponentProvider.get(),
            component.messagesComponentProvider.get());
      case 6900:
        // The find map's nearby services, each over what the user has arrived at (692).
        return (T) new NearbyServicesComponentFactory(this);
      // t2: the MobilePay entry point's members (1000-1005).
      case 1000:
        // The PSP MobilePay service, made from the PSP Retrofit (459).
        return (T) torsaria.flowcomponents.mobilepay.di.MobilePayModule.Companion.pspMobilePayPaymentService(
            component.retrofitProviderProvider.get());
      case 1001:
        // Over the PSP MobilePay service (1000), the API and request error handlers; on IO.
        return (T) torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponentImpl_Factory.newInstance(
            component.pspMobilePayPaymentServiceProvider.get(), component.apiErrorHandler(),
            component.networkErrorHandlerProvider.get(), component.ioDispatcher());
      case 1002:
        return (T) torsaria.flowcomponents.mobilepay.MobilePayPumpRequestComponentImpl_Factory.newInstance(
            component.pspMobilePayPaymentServiceProvider.get(), component.apiErrorHandler(),
            component.networkErrorHandlerProvider.get(), component.ioDispatcher());
      case 1003:
        return (T) torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderRequestComponent_Factory.newInstance(
            component.pspMobilePayPaymentServiceProvider.get(), component.apiErrorHandler(),
            component.networkErrorHandlerProvider.get(), component.ioDispatcher());
      case 1004:
        // Over the MobilePay component (870), the universal links (969) and the app context.
        return (T) dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayTransactionComponentImpl_Factory.newInstance(
            component.mobilePayComponentProvider.get(),
            component.universalLinkHandlingComponentProvider.get(),
            component.applicationContext);
      case 1005:
        return (T) new MobilePayParkingOrderRequestFactory(this);
      case 1006:
        // The arrival (app.factory2.ComponentProvider, the product location status (692)): sorts
        // the points of interest (the stations, the EV chargers and the home chargers, by the
        // remote settings) by the device's location.
        return (T) dk.brarono.okarrivalkit.internal.ArrivalComponent_Factory.newInstance(
            dk.brarono.okarrivalkit.internal.PointOfInterestSortingComponent_Factory.newInstance(
                new dk.brarono.okbilistkit.components.models.arrival.AppArrivalLocationProviderComponent(
                    component.locationComponentProvider.get()),
                new dk.brarono.okbilistkit.components.models.arrival.AppArrivalPointsOfInterestComponent(
                    component.appConfigurationModuleProvider.get(),
                    component.okStationsComponentProvider.get(),
                    component.evChargingComponentProvider.get(),
                    component.rennoFenFlowFactoryProvider.get())));
      case 1007:
        // The payment screen's view-model factory, over this component.
        return (T) new PaymentViewModelFactory(new ComponentHolder(component));
      case 1250:
        // The large widget's worker, made by WorkManager through the app's worker factory.
        return (T) new AssistedWorkerFactory(this, 0);
      case 1251:
        // The small EV widget's worker.
        return (T) new AssistedWorkerFactory(this, 1);
      case 7800:
        // The error-log sync: the error log database's entries, sent on the OK service's signed
        // Retrofit for the device.
        return (T) new repository.ErrorLogRepositoryImpl(
            dk.brarono.apperrorlogging.database.LogErrorDataBase.Companion.getInstance(component.applicationContext).errorDao(),
            component.retrofitProviderProvider.get().getRetrofitCameraParkingUserConsentAndOkService()
                .create(dk.brarono.apperrorlogging.service.SyncErrorLogService.class),
            component.deviceComponentProvider.get(),
            component.ioDispatcher());
      case 7802: {
        // mParticle's tracker. The build names no mParticle account (its keys are the config's
        // placeholders), so the tracker tracks without starting mParticle.
        String apiKey = "YOUR_MPARTICLE_API_KEY";
        app.identity.MParticleEnvironmentConfig config = new app.identity.MParticleEnvironmentConfig(
            apiKey, "YOUR_MPARTICLE_API_SECRET", com.mparticle.MParticle.Environment.Production,
            com.mparticle.MParticle.LogLevel.NONE, !apiKey.startsWith("YOUR_"));
        return (T) new app.identity.MParticleAnalyticsTracker(
            component.applicationContext,
            config,
            component.analyticsContextComponentProvider.get(),
            new app.identity.UserIdentityManager(
                component.userStoreComponentProvider.get(), component.applicationScope()),
            component.pageLevelContextProvider.get(),
            component.mParticleAnalyticsContextProvider.get(),
            component.appSettingsComponentProvider.get().currentAppConfiguration(),
            component.lifeCycleEventsObserverComponent(),
            component.createCoroutineScope());
      }
      case 7803:
        // Firebase Analytics' tracker, following the logged-in user in the application scope.
        return (T) new app.analytics.AppFirebaseAnalyticsTracker(
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(component.applicationContext),
            component.userStoreComponentProvider.get(),
            component.analyticsContextComponentProvider.get(),
            component.applicationScope());
      case 7804:
        return (T) new app.analytics2.ContextComponent(
            component.registeredPaymentMethodTypeComponentProvider.get(),
            component.ralriTecMethodPermissionComponentProvider.get(),
            component.coopMembershipComponentProvider.get(),
            component.appConfigurationModuleProvider.get(),
            component.userStoreComponentProvider.get(),
            component.messagesPermissionComponentProvider.get(),
            component.vehiclesComponentProvider.get(),
            component.pageLevelContextProvider.get(),
            component.widgetUsedCacheProvider.get(),
            component.appCoroutineScopeProviderProvider.get());
      case 7805:
        return (T) new app.analytics2.StationHolder();
      case 7801:
        // The error-log sync worker, made by WorkManager through the app's worker factory.
        return (T) (androidx.hilt.work.WorkerAssistedFactory<dk.brarono.apperrorlogging.worker.SyncErrorLogWorker>)
            (context, parameters) -> new dk.brarono.apperrorlogging.worker.SyncErrorLogWorker(
                context, parameters, component.errorLogRepositoryProvider.get());
      // The entry points' members that had no provider (7000-7007).
      case 7000:
        // The camera parking start request on the camera parking start Retrofit, as
        // CameraParkingModule makes its service, with the API and request error handlers (as the
        // MobilePay requests, 1001-1003, take them); on IO.
        return (T) dk.brarono.okbilistkit.components.models.parking.camera_parking.CameraParkingStartRequestComponentImpl_Factory.newInstance(
            dk.brarono.okbilistkit.di.CameraParkingModule_Companion_StartCameraParkingAPIService$okbilistkit_releaseFactory.startCameraParkingAPIService$okbilistkit_release(
                component.retrofitProviderProvider.get()),
            component.apiErrorHandler(), component.networkErrorHandlerProvider.get(), component.ioDispatcher());
      case 7001:
        // The user's logins and logouts (150) as whether the EV restricted locations may be asked.
        return (T) new AppEVUserLoginObserverComponent(
            component.userLoginObserverComponentProvider.get());
      case 7002:
        // The debug menu's settings, in the application's "ConfigVars" preferences.
        return (T) dk.brarono.okbilistdebug.ConfigVariables_Factory.newInstance(component.applicationContext);
      case 7003:
        // On the PSP parking Retrofit without device id (PspParkingModule.pspParkingRetrofit).
        return (T) torsaria.flowcomponents.parking.psp.start.PSPParkingStartRequestComponent_Factory.newInstance(
            torsaria.flowcomponents.parking.psp.di.PspParkingModule_Companion_PspParkingRetrofitFactory.pspParkingRetrofit(
                component.retrofitProviderProvider.get()),
            component.appCoroutineScopeProviderProvider.get());
      case 7004:
        return (T) torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendRequestComponent_Factory.newInstance(
            torsaria.flowcomponents.parking.psp.di.PspParkingModule_Companion_PspParkingRetrofitFactory.pspParkingRetrofit(
                component.retrofitProviderProvider.get()),
            component.appCoroutineScopeProviderProvider.get());
      case 7005:
        // On the PSP Retrofit without device id (PspPumpModule.pspPumpService).
        return (T) torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponent_Factory.newInstance(
            torsaria.flowcomponents.station.pump.psp.di.PspPumpModule_Companion_PspPumpServiceFactory.pspPumpService(
                component.retrofitProviderProvider.get()),
            component.appCoroutineScopeProviderProvider.get());
      case 7006:
        // On the PSP Retrofit without device id (PSPWashModule.pspWashApiService).
        return (T) torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponent_Factory.newInstance(
            torsaria.flowcomponents.station.wash.psp.di.PSPWashModule_Companion_PspWashApiServiceFactory.pspWashApiService(
                component.retrofitProviderProvider.get()),
            component.appCoroutineScopeProviderProvider.get());
      case 7007:
        // What RetrofitFactory's clients share: the crash logger (302), the error parser, the
        // payment APIs' signer (the PSP clients' POST signer with the device id, 448) and the
        // network interceptors (445).
        return (T) new components.AppComponentHost(
            component.crashlyticsLoggerProvider.get(),
            new RequestErrorParser(component.resourceProviderProvider.get()),
            component.hmacInterceptorsProvider.get().getPostWithDeviceInterceptor(),
            component.networkInterceptorsProvider.get());
      default:
        throw new AssertionError(id);
    }
  }


  /**
   * A Retrofit on the given base URL, built as ServiceFactory builds the app service's clients:
   * signed by the client's policy (HMAC), then the app headers, then the error handling, which
   * shows network error dialogs where showErrors; kotlinx bodies, callbacks on a background
   * executor.
   */
  private retrofit2.Retrofit signedRetrofit(String baseUrl, boolean showErrors) {
    ServiceClient client = component.serviceConfigRepoProvider.get().createService(baseUrl);
    Marker errorHandler = component.errorHandlerProvider.get();
    RequestErrorParser parser = new RequestErrorParser(component.resourceProviderProvider.get());
    List<Interceptor> interceptors = Arrays.<Interceptor>asList(
        new HmacSigningInterceptor(
            client.getPolicy(),
            new LegacyHMACGenerator(new HMACLegacyGeneratorProvider(client.getAppIdentificationComponent())),
            DoubleCheck.lazy(component.hmacComponentProvider),
            client.getCacheable()),
        new HeaderInterceptor(client.getAppConfigurationComponent()),
        new ErrorInterceptor(
            new NetworkErrorHandler(errorHandler, showErrors, parser),
            new NetworkErrorHandler2(
                (ErrorHandlerComponent) errorHandler, showErrors, component.crashlyticsLoggerProvider.get(), parser),
            component.applicationContext));
    return RetrofitFactory2.INSTANCE.createRetrofit(
        ComponentKit.createBackgroundExecutor(),
        interceptors,
        component.networkInterceptorsProvider.get(),
        client.getBaseUrl(),
        ServiceConverterFactoryKt.getConverterFactory(client.getStrategy()));
  }

  /**
   * Makes the shared vehicle list of one payment method (the OK card and credit agreement pull
   * handlers ask it for the vehicles shared on each card).
   */
  private SharedVehicleListComponent.Factory sharedVehicleListComponentCreator() {
    return (paymentMethodId, paymentMethodToken) -> new SharedVehicleListComponent(
        paymentMethodId,
        paymentMethodToken,
        component.appIdentificationComponentProvider.get(),
        new SerializationComponent(),
        component.diskCacheComponentProvider.get(),
        component.sharedVehiclesServiceProvider.get());
  }
}
