package app.di2;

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
import dk.brarono.okdevicekit.components.os_device_token.OSDeviceTokenComponent_Factory;
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsMigrationToKeyStoreComponent_Factory;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponent_Factory;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsMigrationToKeyStoreComponentInterface;
import dk.brarono.okbilistkit.components.models.remote_config.RemoteConfigFeatureAvailabilityComponent_Factory;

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
        return (T) new AppDependenciesImpl((AppCoroutineScopeProvider) component.appCoroutineScopeProviderProvider.get());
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
            (DiskPersistenceInterface) component.diskCacheComponentProvider.get(), new SerializationComponent(), new AppCacheKeys());
      case 154:
        return (T) ActivityLedgerComponent_Factory.newInstance();
      case 155:
        return (T) AppParkingActivityLedgerSubscriber_Factory.newInstance(
            (ActivityLedgerComponentInterface) component.activityLedgerComponentProvider.get());
      case 156:
        return (T) new AppLaunchObserverComponent();
      case 100:
        return (T) MessagesPermissionComponent_Factory.newInstance();
      case 200:
        return (T) WidgetSelectedLinkTypeObserverComponent_Factory.newInstance();
      case 201:
        return (T) MessagesSettingsPageComponent_Factory.newInstance(
            component.messagesPermissionComponentProvider.get());
      case 202:
        return (T) new NavigationEventSender(
            (AppCoroutineScopeProvider) component.appCoroutineScopeProviderProvider.get());
      case 250:
        return (T) new DialogQueue();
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
            (DataPersistenceInterface) component.keychainCacheComponentProvider.get(),
            new SerializationComponent(),
            new AppCacheKeys(),
            (AuthInterceptorProvider) component.crashlyticsLoggerProvider.get(),
            (LaunchModeProvider) component.appLaunchComponentProvider.get());
      case 304:
        return (T) new AppIdentificationComponent(
            (AppIdentificationCacheComponentInterface) component.appIdentificationCacheComponentProvider.get());
      case 305:
        return (T) DeviceCacheComponent_Factory.newInstance(
            DeviceCacheComponentConfigurationProvider_Factory.newInstance(
                (DataPersistenceInterface) component.keychainCacheComponentProvider.get(),
                OKBilistModule_Companion_ProvideDeviceSerializerFactory.provideDeviceSerializer(),
                OKBilistModule_Companion_ProvideShallowDeviceSerializerFactory.provideShallowDeviceSerializer(),
                (AppIdentificationComponentInterface) component.appIdentificationComponentProvider.get(),
                new AppCacheKeys()));
      case 400:
        return (T) DeviceObserverComponent_Factory.newInstance();
      case 414:
        return (T) OSDeviceTokenComponent_Factory.newInstance(
            component.applicationContext,
            (DataPersistenceInterface) component.keychainCacheComponentProvider.get(),
            new SerializationComponent(),
            (AuthInterceptorProvider) component.crashlyticsLoggerProvider.get());
      case 418:
        return (T) ParkingSessionsCacheComponent_Factory.newInstance(
            (DataPersistenceInterface) component.keychainCacheComponentProvider.get(),
            new SerializationComponent(),
            new AppCacheKeys(),
            (ParkingSessionsMigrationToKeyStoreComponentInterface) component.parkingSessionsMigrationToKeyStoreComponentProvider.get());
      case 419:
        return (T) ParkingSessionsMigrationToKeyStoreComponent_Factory.newInstance(
            (DiskPersistenceInterface) component.diskCacheComponentProvider.get(),
            (DataPersistenceInterface) component.keychainCacheComponentProvider.get(),
            new SerializationComponent(),
            new AppCacheKeys(),
            new AppCacheKeys());
      case 440:
        return (T) new AppConfigurationComponent();
      case 441:
        return (T) new ServiceModule(
            (AppConfigurationComponent) component.appSettingsComponentProvider.get(),
            (AppIdentificationComponentInterface) component.appIdentificationComponentProvider.get());
      case 442:
        // Payment errors are shown through PaymentErrorComponent; every error is first turned
        // into its message by the app's error mapper.
        return (T) new ErrorHandlerComponent(new PaymentErrorComponent(), new ErrorMapperComponent());
      case 445:
        // No network interceptor is written for the release clients: the one logging interceptor
        // of the tree (PicassoLoggingInterceptorFactory) is a debug tool that nothing adds.
        return (T) Collections.<Interceptor>emptyList();
      case 480:
        return (T) PinStorageComponent_Factory.newInstance(DoubleCheck.lazy(component.cryptoStoreProvider));
      case 481:
        return (T) WashSuccessfulComponent_Factory.newInstance();
      case 482:
        return (T) PaymentMethodsWithStoredPinEnabledComponent_Factory.newInstance(
            (PinStorageComponentInterface) component.pinStorageComponentProvider.get(),
            BiometricAuthenticationComponent_Factory.newInstance());
      case 483:
        return (T) AppMegaStationsRecalculationTriggerComponent_Factory.newInstance();
      case 484:
        return (T) AppStoreReviewComponent_Factory.newInstance(
            (WashSuccessfulComponentProtocol) component.washSuccessfulComponentProvider.get(),
            AppStoreReviewPromptHistoryCacheComponent_Factory.newInstance(
                (DiskPersistenceInterface) component.diskCacheComponentProvider.get(), new SerializationComponent(), new AppCacheKeys()),
            AppStoreReviewPolicyComponent_Factory.newInstance(new CalendarProvider()),
            AppStoreReviewPresenterComponent_Factory.newInstance());
      case 520:
        return (T) RemoteConfigFeatureAvailabilityComponent_Factory.newInstance();
      case 535:
        // The app's preferences DataStore, that every OkCacheDataStore of the factory writes through.
        return (T) new dk.brarono.cachekit.data_store.OkCacheDataStoreFactoryImpl(
            new prefs.PreferenceStore(component.applicationContext, "app_preferences").getDataStore());
      case 580:
        return (T) LocationPermissionComponent_Factory.newInstance();
      case 581:
        return (T) GPSComponent_Factory.newInstance();
      case 582:
        return (T) LocationComponent_Factory.newInstance(
            (LocationPermissionComponentInterface) component.locationPermissionComponentProvider.get(),
            (GPSComponentInterface) component.gpsComponentProvider.get(),
            component.applicationContext);
      case 680:
        // The front page settings file; a missing or unreadable file reads as the defaults.
        return (T) new OKCacheWithDefault<FrontPageSettings>(
            CacheKitModule_GetFrontPageSettingsFactory.getFrontPageSettings(new CacheKitModule()),
            true,
            FrontPageSettings.Companion.serializer(),
            FrontPageSettings.Companion.createDefault());
      default:
        throw new AssertionError(id);
    }
  }
}
