package app.factory2

import android.os.Build
import dialogs.DialogRegister
import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import app.cache2.AppCacheKeys as PlacesSearchHistoryCacheOkparkKeyProvider
import dk.brarono.cachekit.DiskCacheComponent as DiskComponent
import dk.brarono.cachekit.DiskCacheComponent as NewDiskComponent
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponent
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface
import dk.brarono.parkingkit.components.areas.ParkingAreasComponent
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponent
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponent
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponent
import dk.brarono.okbilistkit.serialization.SerializationComponent
import dk.brarono.okbilistkit.components.models.vehicles.VehiclesComponent
import dk.brarono.okbilistkit.components.models.vehicles.VehiclesWashSettingMigrationComponent
import app.di2.AppComponent
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.ParkingTimeErrorHandler
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.parking.UserTrackingComponent
import app.services.AppServices
import app.tracking2.PaymentAuthorizationTracker
import app.tracking2.PumpTracker
import app.wash.api.ServiceLocator
import dialogs.PopoverEvent
import app.hmac.SignedRequests
import dk.brarono.okbilistkit.components.models.StateComponentInterface
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponentInterface
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulComponentProtocol
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewComponentProtocol
import dk.brarono.okbilistkit.features.ModelFeature
import dk.brarono.okbilistkit.network.ServiceFactory
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsRecalculationTrigger
import featurekit.FeatureHolder
import shape.dk.okbil.pages.find.station.AppOKStationsConfigurationComponent
import shape.dk.okbil.pages.find.station.OKStationsAllowedTypeComponent
import torsaria.flowcomponents.PinStorageComponentInterface
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol
import veltetec.VelteTecSubscriptionsComponentInterface
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteComponentProtocol
import dk.brarono.okbilistkit.components.models.push.PushTokenComponentProtocol
import dk.brarono.okbilistkit.components.models.station.FindStationComponentInterface
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenRegistrationComponentInterface
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import dk.brarono.okbilistkit.components.models.location.GPSComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.map.route.MapRouteComponent
import dk.brarono.okbilistkit.components.models.map.route.MapRouteComponentInterface
import dk.brarono.okbilistkit.components.models.parking.search.FilteredJalvaNorComponent
import dk.brarono.okbilistkit.components.models.parking.search.FilteredJalvaNorFilterCacheComponent
import dk.brarono.okbilistkit.components.models.parking.search.PlacesSearchCacheComponent
import dk.brarono.okbilistkit.components.models.parking.search.PlacesSearchCacheComponent as VelteTecPlacesSearchCacheComponent
import dk.brarono.okbilistkit.components.models.parking.search.FilteredJalvaNorFilterCacheComponent as FilteredPlacesSearchCacheComponent
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchAutocompleteComponent
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchClientProvider
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchLookupComponent
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchSearchSessionTokenProvider
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingProviderProtocol
import dk.brarono.okbilistkit.components.models.transaction.flow.ProductPurchaseErrorHandlerInformationProviderInterface
import dk.brarono.okbilistkit.components.pages.find.parking.search.FilteredJalvaNorPageComponent
import dk.brarono.okbilistkit.components.pages.find.parking.search.FilteredJalvaNorPageComponentProtocol
import dk.brarono.okbilistkit.network.TransactionServiceFactory
import dk.brarono.okbilistkit.network.getGsonConfig
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponentProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import shape.dk.featurekitandroid.FeatureAvailability
import torsaria.HTTP.ParkingExtendPriceRequestComponent
import torsaria.HTTP.ParkingPriceRequestComponent
import torsaria.ParkingTrackingProviderInterface
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.PumpTrackingProviderInterface
import torsaria.WashTrackingProviderInterface
import torsaria.flowcomponents.ParkingStartRequestComponentProtocol
import torsaria.flowcomponents.ParkingStopRequestComponentProtocol
import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentProtocol

/**
 * Process-wide singleton. The plain fields (tokenStore, helper, hmacProvider) are set when the
 * object is first accessed. Every lazy field is built at most once, on its first read, under
 * Kotlin's default synchronized lazy mode.
 */
object ComponentFactory : TrackingComponentCreatorInterface {

    /**
     * Must be assigned before the first read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionServiceFactory: TransactionServiceFactory

    /** The factory itself, for callers that reach it as `ComponentFactory.instance`. */
    val instance: ComponentFactory
        get() = this

    val tokenStore = AppServices.INSTANCE

    /**
     * The register of the dialogs on screen, shared by every flow that shows one (the services'
     * session service).
     */
    val sessionService: DialogRegister
        get() = AppServices.getSessionService()
    /**
     * Created eagerly with the object and later shared with the NetworkErrorComponent inside
     * errorHandler.
     */
    val helper = SolveFenViewModel()

    // MARK: - Private Components
    /**
     * A component providing a set of app settings defaults.
     */
    private val lazyAppSettings = lazy { AppConfigurationComponent() }

    /**
     * A component providing a provider of HMAC signatures
     */
    private val hmacProvider: dagger.Lazy<SignedRequests> =
        dagger.internal.b_2.a((ServiceLocator.getComponent() as AppComponent).hmacComponentProvider)

    /** The same HMAC signer, for the request signing interceptors (Java reads the field). */
    @JvmField
    val dependencyProvider: dagger.Lazy<SignedRequests> = hmacProvider

    /**
     * A lazy component providing persistence capabilities backed by a file on the local disk.
     */
    private val diskPersistence = lazy { NewDiskComponent() }

    /** The shared disk persistence, as the purchase flow reads it. */
    val okCache: DiskPersistenceInterface
        get() = diskPersistence.value

    /**
     * A lazy component providing access to parsing JSON objects using Gson.
     */
    private val gsonSerialization = lazy { SerializationComponent() }

    /**
     * A lazy component providing access to cached data regarding diagnostics.
     */
    private val diagnosticsCache = lazy {
        // Shares the serialization instance returned by getSerialization().
        DiagnosticsCacheComponent(
            getSerialization()
        )
    }

    /**
     * A lazy component providing DK buildings cached.
     */
    private val mapBuildingCache = lazy {
        // Gets its own DiskComponent rather than the shared diskPersistence instance. The same
        // holds for every DiskComponent() in this object.
        DKMapBuildingCacheComponent(
            DiskComponent()
        )
    }

    /**
     * A lazy component providing DK IP building data cached.
     */
    private val mapIpBuildingCache = lazy {
        // Uses gsonSerialization, a separate instance from the one getSerialization() returns,
        // even though both are built the same way. It also shares the single NewDiskComponent held
        // in diskPersistence.
        DKMapIPBuildingCacheComponent(
            diskPersistence.value,
            gsonSerialization.value
        )
    }

    /**
     * A lazy component providing DK map data stored.
     */
    private val mapCache = lazy {
        DKMapCacheComponent(
            diskPersistence.value
        )
    }

    /**
     * A lazy component providing POI data stored.
     */
    private val mapPoiCache = lazy {
        DKMapPOICacheComponent(
            diskPersistence.value
        )
    }

    /**
     * A lazy component providing DK IP data stored.
     */
    private val mapIpCache = lazy {
        DKMapIPCacheComponent(
            diskPersistence.value
        )
    }

    /**
     * A lazy component providing the device and what hangs on it: its ids, user, vehicles,
     * payment methods, memberships and their observers.
     */
    // Its getter is named apart from getDeviceComponent() below, which returns the same value.
    @get:JvmName("lazyDeviceComponent")
    private val deviceComponent: DeviceComponentInterface by lazy {
        // The graph's one device component (built over its device configuration provider).
        ServiceLocator.instance().deviceComponentProvider.get()
    }

    /**
     * A component providing the ability to store device data.
     */
    private val deviceCache = lazy {
        // The graph's device cache (its keychain cache, serializers and app identification).
        ServiceLocator.instance().deviceCacheComponentProvider.get()
    }

    /**
     * A persistent adapter for feature flag values.
     */
    private val featureAdapter = lazy { PersistedApiFeatureAdapter(persisted = diskPersistence.value) }

    /**
     * A component that listens to events from the feature kit and notifies its listeners.
     */
    private val reactiveFeatureKit = lazy {
        ReactiveFeatureKit(
            events = FeatureKitEventsObservableFilter(),
            adapter = featureAdapter.value,
            logger = Slf4jLoggerAdapter()
        )
    }

    /**
     * A lazy component providing access to cached campaign coupon information
     */
    private val couponMemoryCache = lazy { InMemoryCouponCache() }

    /**
     * A lazy component providing access to serialized and deserialized JSON objects.
     */
    // Its getter is named apart from getSerialization() below, which returns the same value.
    @get:JvmName("lazySerialization")
    val serialization: SerializationComponentInterface by lazy { SerializationComponent() }

    /**
     * A lazy component providing access to data regarding campaigns of coupons.
     */
    private val couponCampaignCache = lazy { CouponCampaignCacheComponent(getSerialization()) }

    /**
     * A lazy component providing access to data regarding coupons.
     */
    private val couponCache = lazy {
        CouponCacheComponent(
            persistence = DiskComponent(),
            serialization = getSerialization()
        )
    }

    /**
     * A lazy component providing access to support phone number
     */
    private val supportPhone = lazy { SupportPhoneRepository(AppServices.INSTANCE) }

    /**
     * A lazy component providing access to the services component.
     */
    private val servicesComponent = lazy { AppServices.INSTANCE }

    /**
     * A lazy component providing access to information about the app's configuration.
     */
    private val appConfiguration = lazy { AppConfigurationComponentV2() }

    /**
     * A lazy component providing the services other components need to configure themselves
     */
    private val documentsConfig = lazy {
        // Passes this factory object into the configuration and its provider, so they can reach
        // other components held here.
        DocumentsConfigRequestComponent(
            DocumentsServerConfiguration(this),
            DocumentsServerConfigurationProvider(this),
            DocumentsConfigurableLogger(),
            DocumentsConfigFileName(AppServices.INSTANCE)
        )
    }

    /**
     * A lazy component providing access to documents parsing interface
     */
    private val documents = lazy { DocumentsComponentFactory().create(context = AppContext.application) }

    /**
     * A component providing the device location.
     */
    // Its getter is named apart from getLocationComponent() below, which returns the same value.
    @get:JvmName("lazyLocationComponent")
    val locationComponent by lazy {
        // The graph's one location component (over its permission and GPS components below).
        ServiceLocator.instance().locationComponentProvider.get()
    }

    /**
     * A component that handles the business logic of location permission.
     */
    private val locationDelegation = lazy { VelteTecLocationDelegation(AppContext.application, null) }

    /**
     * A component that handles the business logic of location permissions
     */
    // Its getter is named apart from getLocationPermissionComponent() below, which returns the same value.
    @get:JvmName("lazyLocationPermissionComponent")
    private val locationPermissionComponent by lazy {
        ServiceLocator.instance().locationPermissionComponentProvider.get()
    }

    /**
     * A component that handles the business logic of enabling location services
     */
    private val gpsComponent by lazy { ServiceLocator.instance().gpsComponentProvider.get() }

    /**
     * A component that handles the refresh of app data.
     */
    private val refreshData = lazy { RefreshDataComponent() }

    /**
     * A component that handles the service response errors parsing.
     */
    private val errorHandler by lazy {
        // First access also forces refreshData to be built. PaymentErrorComponent is the first
        // handler, and the network handler is passed after it.
        ErrorHandlerComponent(
            PaymentErrorComponent(),
            NetworkErrorComponent(
                helper,
                refreshData.value
            )

        )
    }

    /**
     * A component that adds authentication headers to requests.
     */
    private val devAuthInterceptor = lazy {
        DevAuthInterceptor(
            hmacProvider = hmacProvider,
            gson = getGsonConfig(),
        )
    }

    /**
     * A component providing endpoint definitions for doc components
     */
    private val docsEndpoint = lazy {
        DocsDevEndpointProvider(
            AppServices.INSTANCE,
            FragmentErrors(),
            FakeApiConfigurationProvider(),
            appConfiguration.value
        )
    }

    /**
     * A component providing additional headers for Docs HTTP requests
     */
    private val docsAuthInterceptor = lazy {
        // Shares the eagerly built hmacProvider with devAuthInterceptor.
        DocsDevAuthInterceptor(
            hmacProvider,
            (ServiceLocator.getComponent() as AppComponent).getDeviceIdProviderComponent()
        )
    }

    /**
     * Debug logging interceptor
     */
    private val picassoLogging = lazy { PicassoLoggingInterceptorFactory.create() }

    /**
     * A component that manages a series of OK Parking areas.
     */
    private val parkingAreasComponent by lazy {
        // The graph's one parking areas component (its request, cache and launch mode parts).
        ServiceLocator.instance().parkingAreasComponentProvider.get() as ParkingAreasComponent
    }

    /**
     * A component that provides handy interface for OKParking session management outcomes.
     */
    private val parkingSessionsComponent by lazy {
        // The graph's one parking sessions component (its request, cache, ledger, service time and
        // device id parts).
        ServiceLocator.instance().parkingSessionsComponentProvider.get() as ParkingSessionsComponentProtocol
    }

    /**
     * A component that manages the local cache of OK Parking sessions.
     */
    private val parkingSessionsCacheComponent = lazy {
        // The graph's parking sessions cache, returned by getParkingSessionsCache().
        ServiceLocator.instance().parkingSessionsCacheComponentProvider.get() as ParkingSessionsCacheComponentProtocol
    }

    /**
     * A component to manage push registration and events.
     */
    private val pushKit = lazy {
        PushKitComponent(
            AppServices.INSTANCE
        )
    }

    /**
     * A component to manage push subscription.
     */
    private val subscription = lazy {
        SubscriptionComponent(
            AppServices.INSTANCE,
            DiskComponent()
        )
    }

    /**
     * A component that handles the time synchronisation with the service.
     */
    // Its getter is named apart from getServiceTimeComponent() below, which returns the same value.
    @get:JvmName("lazyServiceTimeComponent")
    val serviceTimeComponent: OKServiceTimeComponentProtocol by lazy {
        // The graph's app service time component (asks the app server time request).
        ServiceLocator.instance().serviceTimeComponentProvider.get()
    }

    private val captchaAuth = lazy {
        KFCaptchaAuthComponent(
            KFCaptchaUserTokenStore(servicesComponent.value),
        )
    }

    private val filteredPlacesSearchCache = lazy { FilteredPlacesSearchCacheComponent() }

    private val isDemoMode by lazy {
        // Read once and cached for the life of the process, so later changes to
        // supportedVehiclesResponse are not seen. A null response counts as not in demo mode.
        AppServices.supportedVehiclesResponse?.isDemoMode == true
    }

    /**
     * A component that contains places search data.
     */
    private val placesSearchCache = lazy {
        VelteTecPlacesSearchCacheComponent(
            DiskComponent(),
            getSerialization(),
            PlacesSearchHistoryCacheOkparkKeyProvider()
        )
    }

    private val zoneDiffHelper = lazy { ZoneDiffHelper() }

    /**
     * A component that manages the basic events of the activity.
     */
    private val lifeCycleEventsObserverComponent by lazy {
        LifeCycleEventsObserverComponent()
    }

    /**
     * A component providing the ability to switch between the real API and fake API components.
     */
    private val fakeApiSwitchingProvider = lazy {
        FakeApiSwitchingProvider(
            components = ServiceLocator.getComponent(),
            isSingleton = true,
            logger = Slf4jLoggerAdapter()
        )
    }

    /**
     * A component that manages the local cache of OK Parking vehicles registered to an account.
     */
    // Its JVM getter is renamed: getVehiclesComponent() below (the interface) would otherwise
    // stand twice for Java callers, differing only in return type.
    @get:JvmName("getVehiclesComponentImpl")
    val vehiclesComponent by lazy {
        // The device component serves the vehicles and takes the migrated wash setting.
        VehiclesComponent(
            VehiclesWashSettingMigrationComponent(DiskComponent(), getSerialization(), deviceComponent),
            deviceComponent
        )
    }

    /**
     * A component that handles operations for Kartotek domain.
     */
    private val kartotek = lazy { KartotekComponent(appConfiguration.value) }

    private val paymentMethods = lazy { PaymentMethodsComponent() }

    /**
     * A component that provides the signed in user's display name once the account has been configured
     * via the initial configuration process.
     */
    private val signedInUserDisplayName = lazy { SignedInUserDisplayNameProvider() }

    /**
     * A component that handles push notifications permission.
     */
    // Its getter is named apart from getPushPermissionComponent() below, which returns the same value.
    @get:JvmName("lazyPushPermissionComponent")
    val pushPermissionComponent: PushPermissionComponentInterface by lazy {
        // The graph's push permission component (its dialog, messages permission, ledger and
        // cache parts).
        ServiceLocator.instance().pushPermissionComponentProvider.get() as PushPermissionComponentInterface
    }

    /**
     * The graph's messages (marketing consent) permission component.
     */
    val messagesPermissionComponent: MessagesPermissionComponentInterface by lazy {
        ServiceLocator.instance().messagesPermissionComponentProvider.get()
    }

    /**
     * A component that handles operations for OK Card domain.
     */
    private val okCardComponent = lazy {
        // The graph's OK card component (registration, update and delete requests).
        ServiceLocator.instance().okCardComponentProvider.get() as OKCardComponentInterface
    }

    @JvmStatic
    fun getSerialization(): SerializationComponentInterface {
        // All callers of getSerialization() share this one instance. @JvmStatic lets Java call it
        // as a static method without going through INSTANCE.
        return this.serialization
    }

    fun createFilteredJalvaNorPage(): FilteredJalvaNorPageComponentProtocol {
        val component = ServiceLocator.getComponent() as AppComponent
        // Builds a new page on each call. Autocomplete and lookup each get their own session token
        // provider instance rather than sharing one, and share one places client.
        val clientProvider = PlacesSearchClientProvider()
        return FilteredJalvaNorPageComponent(
            filteredAutoCompleteSearchFilterCacheComponent = FilteredJalvaNorFilterCacheComponent(),
            placesSearchCacheComponent = PlacesSearchCacheComponent(
                cacheComponent = diskPersistence.value,
                serializationComponent = getSerialization(),
                cacheKeyProvider = PlacesSearchHistoryCacheOkparkKeyProvider()
            ),
            filteredJalvaNorComponent = FilteredJalvaNorComponent(
                placesSearchAutocompleteComponent = PlacesSearchAutocompleteComponent(
                    placesSearchSessionTokenProvider = PlacesSearchSearchSessionTokenProvider(),
                    placesSearchClientProvider = clientProvider,
                )
            ),
            placesLookupComponent = PlacesSearchLookupComponent(
                placesSearchSessionTokenProvider = PlacesSearchSearchSessionTokenProvider(),
                placesSearchClientProvider = clientProvider,
            ),
            favoriteLocationsComponent = component.favoriteLocationsProvider.get()
        )
    }

    fun createMapRouteComponent(): MapRouteComponentInterface {
        val component = ServiceLocator.getComponent() as AppComponent
        // A new route component on every call. All of its dependencies come from the AppComponent
        // providers.
        return MapRouteComponent(
            errorHandler = component.errorHandlerProvider.get(),
            errorMessageMapper = ErrorMapperComponent(),
            firebaseCrashlyticsLogger = component.crashlyticsLoggerProvider.get(),
            requestErrorParser = RequestErrorParser(component.resourceProviderProvider.get()),
        )
    }

    fun createParkingExtendPriceRequest(
        parkingId: String?,
    ): ParkingPriceRequestComponentProtocol {
        val component = ServiceLocator.getComponent() as AppComponent
        val appFeature = component.appFeatureProvider.get()
        val transactionServiceFactoryFactory = component.transactionServiceFactoryFactoryProvider.get()
        val requestErrorHandler = component.errorHandlerProvider.get()
        val deviceIdProvider = component.getDeviceIdProviderComponent()
        val validator = component.parkingPriceRequestValidatorProvider.get()
        val fakeParkingRequestComponent = component.fakeParkingRequestComponentProvider.get()
        // Asserted before the demo check, so a null parkingId throws NullPointerException even
        // when demo mode would return the fake component. Every provider above is also resolved on
        // each call, whichever branch is taken.
        val extendParkingId = parkingId!!
        // The demo flag is re-read on every call, so toggling it affects the next request without
        // a restart.
        return if (appFeature.get().settings.get().appDemo.get().availability() == FeatureAvailability.ENABLED) {
            fakeParkingRequestComponent
        } else {
            ParkingExtendPriceRequestComponent(
                apiCreator = transactionServiceFactoryFactory.create(requestErrorHandler).defaultServiceCreator,
                deviceIdProvider = deviceIdProvider,
                sessionToken = extendParkingId,
                validator = validator
            )
        }
    }

    /**
     * Resolves from the AppComponent (its core entry point's parking tracking) on every call.
     * Nothing is cached in this object.
     */
    override fun createParkingTrackingProvider(): ParkingTrackingProviderInterface {
        return (ServiceLocator.getComponent() as AppComponent).parkingTrackingProvider()
    }

    override fun createPaymentAuthorizationTrackingProvider(): PaymentAuthorizationTrackingProviderInterface {
        val component = ServiceLocator.getComponent() as AppComponent
        component.getAppSettingsComponent()
        return PaymentAuthorizationTracker()
    }

    override fun createPumpTrackingProvider(): PumpTrackingProviderInterface {
        val component = ServiceLocator.getComponent() as AppComponent
        // A new tracker on every call, each built from the current app settings component.
        return PumpTracker(
            app.error.mapping.ErrorHandlerComponent(ErrorMapperComponent(), appConfiguration.value)
        )
    }

    override fun createUserTrackingProvider(): UserTrackingProviderProtocol {
        val component = ServiceLocator.getComponent() as AppComponent
        // A new tracking component on every call.
        return UserTrackingComponent(lazyAppSettings.value)
    }

    override fun createWashTrackingProvider(): WashTrackingProviderInterface {
        // The refresh component from AppComponent serves as the wash tracking provider.
        return (ServiceLocator.getComponent() as AppComponent).getRefreshComponent()
    }

    fun createParkingPriceRequest(
        parkingId: String,
        fetchLatest: Boolean
    ): ParkingPriceRequestComponentProtocol {
        val component = ServiceLocator.getComponent() as AppComponent
        val transactionServiceFactoryFactory = component.transactionServiceFactoryFactoryProvider.get()
        val requestErrorHandler = component.errorHandlerProvider.get()
        val deviceIdProvider = component.getDeviceIdProviderComponent()
        val validator = component.parkingPriceRequestValidatorProvider.get()
        // No demo-mode switch applies here.
        return ParkingPriceRequestComponent(
            apiCreator = transactionServiceFactoryFactory.create(requestErrorHandler).defaultServiceCreator,
            deviceIdProvider = deviceIdProvider,
            parkingAreaId = parkingId,
            freeMinutesUsed = fetchLatest,
            validator = validator
        )
    }

    fun createParkingStartRequest(): ParkingStartRequestComponentProtocol {
        val component = ServiceLocator.getComponent() as AppComponent
        val appFeature = component.appFeatureProvider.get()
        val fakeParkingRequestComponent = component.fakeParkingRequestComponentProvider.get()
        // Only the provider is taken here, not its instance, so the real start component is never
        // built in demo mode. The fake component is built either way.
        val parkingStartRequestComponentProvider = component.parkingStartRequestComponentProvider
        if (appFeature.get().settings.get().appDemo.get().availability() == FeatureAvailability.ENABLED) {
            return fakeParkingRequestComponent
        }
        // Throws NullPointerException if the provider yields null outside demo mode.
        return parkingStartRequestComponentProvider.get()!!
    }

    fun createParkingStopRequest(): ParkingStopRequestComponentProtocol {
        val component = ServiceLocator.getComponent() as AppComponent
        val appFeature = component.appFeatureProvider.get()
        val fakeParkingRequestComponent = component.fakeParkingRequestComponentProvider.get()
        val parkingStopRequestComponentProvider = component.parkingStopRequestComponentProvider
        if (appFeature.get().settings.get().appDemo.get().availability() == FeatureAvailability.ENABLED) {
            return fakeParkingRequestComponent
        }
        // Same rule as the start request: outside demo mode a null from the provider throws.
        return parkingStopRequestComponentProvider.get()!!
    }

    fun createErrorHandler(informationProvider: ProductPurchaseErrorHandlerInformationProviderInterface): Marker {
        // Builds a fresh chain on each call, so every informationProvider gets its own handler.
        // PaymentErrorComponent is the first handler and ParkingTimeErrorHandler is passed as the
        // next one.
        return ErrorHandlerComponent(
            PaymentErrorComponent(),
            ParkingTimeErrorHandler(
                ErrorMapperComponent(),
                AppConfigurationComponentV2(),
                informationProvider
            )
        )
    }

    /** The app's activity ledger (the graph's one), built on first read; Java callers read the Lazy. */
    @JvmField
    val activityLedger: Lazy<ActivityLedgerComponentInterface> = lazy {
        ServiceLocator.instance().activityLedgerComponentProvider.get()
    }

    /** The app's one prioritised dialog queue, held by the graph. */
    val prioritisedDialogComponent: PopoverEvent
        get() = ServiceLocator.instance().prioritisedDialogComponentProvider.get()

    // MARK: - Graph components (read from the AppComponent's providers on the first read)

    /** The receipt note component (the graph's). */
    val lazyFeatureAB: ReceiptNoteComponentProtocol by lazy {
        ServiceLocator.instance().receiptNoteComponentProvider.get() as ReceiptNoteComponentProtocol
    }

    /** The feature flags (the graph's feature flag component). */
    val lazyFeatureAD: Lazy<FeatureFlagRepository> = lazy {
        ServiceLocator.instance().featureFlagComponentProvider.get() as FeatureFlagRepository
    }

    fun getLazyFeatureFlagRepository(): Lazy<FeatureFlagRepository> = lazyFeatureAD

    /** The free-wash subscriptions (the graph's); its reader takes it as the FetchSource. */
    val lazyFeatureAJ: Lazy<VelteTecSubscriptionsComponentInterface> = lazy {
        ServiceLocator.instance().fetchSourceProvider.get()
    }

    /** The push token component (the graph's). */
    val pushTokenComponent: Lazy<PushTokenComponentProtocol> = lazy {
        ServiceLocator.instance().pushTokenComponentProvider.get() as PushTokenComponentProtocol
    }

    /** The EV charging component (the graph's); Java callers read the Lazy. */
    @JvmField
    val evCharging: Lazy<EVChargingComponentProtocol> = lazy {
        ServiceLocator.instance().evChargingComponentProvider.get() as EVChargingComponentProtocol
    }

    /** The station finder (the graph's). */
    val findStationComponent: Lazy<FindStationComponentInterface> = lazy {
        ServiceLocator.instance().findStationComponentProvider.get() as FindStationComponentInterface
    }

    /** The OS device token registration (the graph's). */
    val osDeviceTokenRegistrationComponent: OSDeviceTokenRegistrationComponentInterface by lazy {
        ServiceLocator.instance().osDeviceTokenRegistrationComponentProvider.get() as OSDeviceTokenRegistrationComponentInterface
    }

    /** The device provider (the graph's). */
    val deviceProviderComponent: DeviceProviderComponentInterface by lazy {
        ServiceLocator.instance().deviceProviderComponentProvider.get() as DeviceProviderComponentInterface
    }

    // MARK: - Graph components (read from the AppComponent's providers)

    /** The app configuration module; Java callers read the Lazy. */
    @JvmField
    val appConfigurationModule: Lazy<AppConfigurationModule> = lazy {
        ServiceLocator.instance().appConfigurationModuleProvider.get() as AppConfigurationModule
    }

    fun getAppConfigurationModule(): AppConfigurationModule = appConfigurationModule.value

    /** The app identification; Java callers read the Lazy. */
    @JvmField
    val lazyFeatureG: Lazy<AppIdentificationComponentInterface> = lazy {
        ServiceLocator.instance().appIdentificationComponentProvider.get() as AppIdentificationComponentInterface
    }

    val appIdentifierComponent: AppIdentificationComponentInterface
        get() = lazyFeatureG.value

    /** The model feature, as its holder has it on the first read. */
    val modelFeature: Lazy<ModelFeature> = lazy {
        (ServiceLocator.instance().modelFeatureProvider.get() as FeatureHolder<*>).get() as ModelFeature
    }

    val coopCampaignComponent: CoopCampaignComponentInterface
        get() = ServiceLocator.instance().coopCampaignComponentProvider.get() as CoopCampaignComponentInterface

    val coopMembershipComponent: CoopMembershipComponentInterface
        get() = ServiceLocator.instance().coopMembershipComponentProvider.get() as CoopMembershipComponentInterface

    val megaStationsRecalculationTrigger: MegaStationsRecalculationTrigger
        get() = ServiceLocator.instance().megaStationsRecalculationTriggerProvider.get() as MegaStationsRecalculationTrigger

    val okStationsComponent: Lazy<OKStationsComponentProtocol> = lazy {
        ServiceLocator.instance().okStationsComponentProvider.get() as OKStationsComponentProtocol
    }

    val stateComponent: StateComponentInterface
        get() = ServiceLocator.instance().stateComponentProvider.get() as StateComponentInterface

    val productLocationStatusComponent: ProductLocationStatusComponentInterface
        get() = ServiceLocator.instance().productLocationStatusComponentProvider.get() as ProductLocationStatusComponentInterface

    val washSuccessfulComponent: WashSuccessfulComponentProtocol
        get() = ServiceLocator.instance().washSuccessfulComponentProvider.get() as WashSuccessfulComponentProtocol

    val paymentMethodsWithStoredPinEnabled: PaymentMethodsWithStoredPinEnabledComponentInterface
        get() = ServiceLocator.instance().paymentMethodsWithStoredPinEnabledComponentProvider.get() as PaymentMethodsWithStoredPinEnabledComponentInterface

    val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface
        get() = ServiceLocator.instance().registeredPaymentMethodComponentProvider.get() as RegisteredPaymentMethodComponentInterface

    val pinStorageComponent: PinStorageComponentInterface
        get() = ServiceLocator.instance().pinStorageComponentProvider.get() as PinStorageComponentInterface

    val preferredPaymentMethod: Lazy<PreferredPaymentMethodComponentInterface> = lazy {
        ServiceLocator.instance().preferredPaymentMethodComponentProvider.get() as PreferredPaymentMethodComponentInterface
    }

    val serviceFactory: ServiceFactory
        get() = ServiceLocator.instance().serviceFactoryProvider.get() as ServiceFactory

    val paymentAuthorizationComponent: PaymentAuthorizationTokenProtocol
        get() = ServiceLocator.instance().paymentAuthorizationTokenProvider.get() as PaymentAuthorizationTokenProtocol

    /** Asks for an app store review after successful washes; CustomApplication starts it. */
    val appStoreReviewComponent: AppStoreReviewComponentProtocol
        get() = ServiceLocator.instance().appStoreReviewComponentProvider.get() as AppStoreReviewComponentProtocol

    /**
     * The app feature tree as the graph holds it (its app feature holder), read by the screens
     * that show its settings, such as the support phone number.
     */
    val featureHolderLazy: Lazy<AppFeatureTree> = lazy {
        AppFeatureTree(ServiceLocator.instance().appFeatureProvider.get())
    }

    /**
     * Sets the station types the stations component allows from the stations feature (truck
     * stations only while that feature is enabled); CustomApplication configures it each time the
     * main screen opens.
     */
    val configurationComponent: AppOKStationsConfigurationComponent by lazy {
        val component = ServiceLocator.instance()
        AppOKStationsConfigurationComponent(
            OKStationsAllowedTypeComponent(
                component.stationsFeature(),
                component.okStationsComponentProvider.get() as OKStationsComponentProtocol
            )
        )
    }

    //region OK Components

    fun getDeviceCache(): DeviceCacheComponentInterface {
        // The first call builds the cache from the shared serialization instance.
        return this.deviceCache.value
    }

    fun getDeviceComponent(): DeviceComponentInterface {
        // Delegated with "by lazy", so the getter returns the built value itself rather than the
        // Lazy wrapper. The same applies to the other getters that have no .value.
        return this.deviceComponent
    }

    fun getErrorHandler(): Marker {
        return this.errorHandler
    }

    fun getGPSComponent(): GPSComponentInterface {
        return this.gpsComponent
    }

    fun getLifeCycleEventsObserver(): LifeCycleEventsObserverComponentInterface {
        return this.lifeCycleEventsObserverComponent
    }

    fun getLocationComponent(): LocationComponentInterface {
        return this.locationComponent
    }

    fun getLocationPermissionComponent(): LocationPermissionComponentInterface {
        return this.locationPermissionComponent
    }

    fun getParkingAreasComponent(): ParkingAreasComponentProtocol {
        return this.parkingAreasComponent
    }

    /** The parking areas component, as the notification workers read it. */
    fun getParkingAreas(): ParkingAreasComponentProtocol = getParkingAreasComponent()

    fun getServiceTimeComponent(): OKServiceTimeComponentProtocol {
        return this.serviceTimeComponent
    }

    fun getParkingSessionsCache(): ParkingSessionsCacheComponentProtocol {
        return this.parkingSessionsCacheComponent.value
    }

    fun getParkingSessions(): ParkingSessionsComponentProtocol {
        return this.parkingSessionsComponent
    }

    fun getPushPermissionComponent(): PushPermissionComponentInterface {
        return this.pushPermissionComponent
    }

    fun getVehiclesComponent(): VehiclesComponentInterface {
        return this.vehiclesComponent
    }

    //endregion
}
