package dk.brarono.okbilistkit.di

import app.bindings.AppConfigurationComponent
import dk.brarono.cachekit.SerializationComponentKotlinxInterface
import dk.brarono.okbilistkit.entities.state.StateComponentState
import dk.brarono.okbilistkit.entities.state.StateMigration
import dk.brarono.okbilistkit.components.models.feature_flags.FeatureFlagComponent
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface
import dk.brarono.okbilistkit.components.models.remote_config.RemoteConfigFeatureAvailabilityComponentProtocol
import dk.brarono.okbilistkit.features.AppFeature
import dk.brarono.okbilistkit.features.AppFeatureBuilder
import dk.brarono.okbilistkit.features.ModelFeature
import dk.brarono.okbilistkit.features.features.PaymentMethodFeature
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.okbilistkit.features.ModelFeatureBuilder
import dk.brarono.okbilistkit.features.features.StationsFeature
import dk.brarono.okbilistkit.features.features.UserFeature
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import featurekit.FeatureHolder
import dk.brarono.cachekit.OKCache
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import evcharging.sessions.ChargingSessionSource
import evcharging.sessions.EVChargingSessionsComponent
import evcharging.sessions.EVSessionObserver
import evcharging.sessions.SessionWatchComponent
import dk.brarono.okbilistkit.components.models.CacheKeyProviderInterface
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.DeviceParkingPurchaseRequestComponent
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.DeviceParkingPurchaseRequestComponentProtocol
import dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingCache
import dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingCacheImpl
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol
import dk.brarono.okbilistkit.features.features.ParkingFeature
import kotlinx.serialization.builtins.serializer
import dk.brarono.okbilistkit.serialization.SerializationComponentKotlinx
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.ShallowDevice
import dk.brarono.okbilistkit.components.models.application.RemoteSettingsRequestComponent
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestProtocol
import dk.brarono.okbilistkit.components.models.coop.network.CoopCampaignsRequestComponent
import dk.brarono.okbilistkit.components.models.coop.network.CoopCampaignsRequestComponentProtocol
import dk.brarono.okbilistkit.components.models.device.pull.DevicePullRequestComponent
import dk.brarono.okbilistkit.components.models.device.pull.DeviceUpdateRequestComponent
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRequestComponent
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRequestComponentInterface
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesRequestComponent
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesRequestInterface
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteRequestComponent
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteRequestComponentProtocol
import dk.brarono.okbilistkit.components.models.parking.areas.ParkingAreaRequestComponent
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsRequestComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardRequestComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardRequestComponentInterface
import dk.brarono.okbilistkit.components.models.push.PushTokenRequestComponent
import dk.brarono.okbilistkit.components.models.push.PushTokenRequestComponentProtocol
import dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentApi
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptShareRequestComponent
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptShareRequestProtocol
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubsRequestComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubsRequestComponentInterface
import dk.brarono.okbilistkit.components.models.station.OKStationsRequestComponent
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponent
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleRequestComponent
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleRequestInterface
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleSearchRequestComponent
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleSearchRequestInterface
import dk.brarono.okbilistkit.components.models.device.pull.OSDeviceTokenRegistrationRequestComponent
import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayTokenRequestComponent
import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayTokenRequestComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentV2
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardRegistrationRequestComponent
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardUpdateRequestComponent
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.components.models.messages.MessagesRequestComponent
import dk.brarono.okbilistkit.components.models.messages.MessagesRequestComponentInterface
import dk.brarono.okbilistkit.network.UserCommunicationService
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import dk.brarono.okbilistkit.components.models.parking.areas.price_info.ParkingAreaPriceRequestComponent
import dk.brarono.okbilistkit.network.TransactionServiceFactoryFactory
import dk.brarono.parkingkit.components.price.ParkingAreaPriceRequestComponentProtocol
import torsaria.HTTP.MobilePayParkingOrderRequestComponent
import torsaria.HTTP.ParkingPriceRequestComponentDeviceIdProviderProtocol
import torsaria.HTTP.ParkingPriceRequestValidatorProtocol
import app.logging.AuthInterceptorProvider
import app.network.errors.ErrorHandlingConfig
import dk.brarono.okdevicekit.model.OSDeviceTokenRegistrationRequestComponentInterface
import dk.brarono.okbilistkit.network.ServiceFactory
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpoint
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import api.ServiceModule
import api.RetrofitFactory
import dk.brarono.okbilistkit.network.OKBilistServiceInterface
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleRequestComponent
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleRequestInterface
import dk.brarono.okbilistkit.components.models.device.vehicles.VehicleDeletePermissionComponentProtocol
import dk.brarono.okbilistkit.components.models.faq.FAQComponentInterface
import dk.brarono.okbilistkit.components.models.faq.FaqComponent
import dk.brarono.okbilistkit.features.features.UserPreferencesFeature
import dk.brarono.okdevicekit.model.vehicles.VehicleDetailsComponentDeviceIdProviderProtocol
import dk.brarono.sharedapplication.AppConfiguration
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import dk.brarono.okbilistkit.entities.user_consent.UserConsentDateSerializer
import java.util.Date
import dk.brarono.okdevicekit.model.DevicePullRequestComponentInterface
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface
import dk.brarono.okstationskit.models.api.OKStationsRequestProtocol
import dk.brarono.parkingkit.components.areas.ParkingAreasRequestComponentProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsRequestComponentProtocol

/**
 * The device kit's Dagger module (HiltWrapper_OKBilistModule wraps it); its generated
 * OKBilistModule_Companion_*Factory classes call the companion's provide functions.
 */
abstract class OKBilistModule {

    companion object {
        /** The OK Bilist service, on a client that [defaultRetrofitCreatorInterface] builds for [baseUrl]. */
        fun getOKBilistService(
            baseUrl: String,
            defaultRetrofitCreatorInterface: RetrofitFactory,
        ): OKBilistServiceInterface =
            defaultRetrofitCreatorInterface.createRetrofit(baseUrl)
                .create(OKBilistServiceInterface::class.java)

        /** The device cache's serializer for a full Device (kotlinx, the app's json settings). */
        fun provideDeviceSerializer(): SerializationComponentKotlinxInterface<Device> =
            SerializationComponentKotlinx(Device.serializer())

        /** Reads only the id fields of a cached device (ShallowDevice). */
        fun provideShallowDeviceSerializer(): SerializationComponentKotlinxInterface<ShallowDevice> =
            SerializationComponentKotlinx(ShallowDevice.serializer())

        /** The state component's serializer for its state (kotlinx). */
        fun provideStateComponentStateSerializer(): SerializationComponentKotlinxInterface<StateComponentState> =
            SerializationComponentKotlinx(StateComponentState.serializer())

        /** Reads the state that older versions cached, before the state moved to kotlinx. */
        fun provideStateMigrationSerializer(): SerializationComponentKotlinxInterface<StateMigration> =
            SerializationComponentKotlinx(StateMigration.serializer())

        /**
         * The feature flags: those the device reports, narrowed by remote config where a caller
         * asks for it. Release builds carry no switch that turns every flag on.
         */
        fun featureFlagComponent(
            deviceComponent: DeviceComponentInterface,
            remoteConfigFeatureAvailabilityComponent: RemoteConfigFeatureAvailabilityComponentProtocol,
        ): FeatureFlagRepository =
            FeatureFlagComponent(deviceComponent, false, remoteConfigFeatureAvailabilityComponent)

        /** The builder of the app-level feature, over the app configuration, card types and feature flags. */
        fun appFeatureBuilder(
            appConfigurationComponent: AppConfigurationComponent,
            registeredPaymentMethodTypeComponent: RegisteredPaymentMethodTypeComponentInterface,
            featureFlagComponent: FeatureFlagRepository,
        ): AppFeatureBuilder =
            AppFeatureBuilder(
                AppFeatureBuilder.Configuration(appConfigurationComponent, registeredPaymentMethodTypeComponent, featureFlagComponent)
            )

        /** The app feature's holder, which the builder keeps up to date as its inputs change. */
        fun appFeature(appFeatureBuilder: AppFeatureBuilder): FeatureHolder<AppFeature> =
            appFeatureBuilder.build()

        /** The builder of the model-level feature, over the app configuration and the feature flags. */
        fun modelFeatureBuilder(
            appConfigurationComponent: AppConfigurationComponent,
            featureFlagRepository: FeatureFlagRepository,
        ): ModelFeatureBuilder =
            ModelFeatureBuilder(ModelFeatureBuilder.Configuration(appConfigurationComponent, featureFlagRepository))

        /** The model feature's holder, which the builder keeps up to date as its inputs change. */
        fun modelFeature(modelFeatureBuilder: ModelFeatureBuilder): FeatureHolder<ModelFeature> =
            modelFeatureBuilder.build()

        /** The stations feature: the model feature's stations holder. */
        fun stationsFeature(modelFeature: FeatureHolder<ModelFeature>): FeatureHolder<StationsFeature> =
            modelFeature.get().stations

        /** The OK card feature: the model feature's payment methods' OK card holder. */
        fun okCardFeature(modelFeature: FeatureHolder<ModelFeature>): FeatureHolder<PaymentMethodFeature.OKCardFeature> =
            modelFeature.get().paymentMethods.get().okCard

        /** The gift card lower balance limits: 79 kr. for wash, 10 kr. for fuel. */
        fun recommendPaymentMethodConfigurationComponentInterface(): dk.brarono.okbilistkit.components.models.payment.RecommendPaymentMethodConfigurationComponentInterface =
            dk.brarono.okbilistkit.components.models.payment.RecommendPaymentMethodConfigurationComponent()

        /** The MobilePay feature: the model feature's payment methods' MobilePay holder. */
        fun mobilePayFeature(modelFeature: FeatureHolder<ModelFeature>): FeatureHolder<PaymentMethodFeature.MobilePayFeature> =
            modelFeature.get().paymentMethods.get().mobilePay

        /** The parking feature: the model feature's parking holder. */
        fun parkingFeature(modelFeature: FeatureHolder<ModelFeature>): FeatureHolder<ParkingFeature> =
            modelFeature.get().parking

        /** Whether the parking onboarding check is settled, kept under the key provider's key. */
        fun parkingOnboardingCache(cacheKeyProvider: CacheKeyProviderInterface): ParkingOnboardingCache =
            ParkingOnboardingCacheImpl(OKCache(cacheKeyProvider.isOnboardingMessageRelevantKey, true, Boolean.serializer()))

        /**
         * The watched EV charging session over the Firestore statuses and the ledger's new sessions,
         * cached under the key the EV debug page reads. Kept in memory too: the session's status is
         * not serialized, and the watch compares the cached status.
         */
        fun evChargingSessionsComponent(
            evSessionStatus: ChargingSessionSource,
            activityLedgerSubscriber: EVSessionObserver
        ): EVChargingSessionsComponent =
            SessionWatchComponent(
                evSessionStatus,
                OKCache("evcharging.sessions.cache", true, EVChargingSession.serializer()),
                activityLedgerSubscriber
            )

        /** The key under which the date the user-consent notice was last shown is kept. */
        fun getUserConsentNoticeKey(): String = "dk.brarono.user.user_consent_notice_shown_date"

        /** The date the user-consent notice was last shown, kept as epoch milliseconds under [cacheKey]. */
        @CacheUserConsentNoticeShownDate
        fun getUserConsentNoticeShownDate(cacheKey: String, factory: OkCacheDataStoreFactory): OkCacheDataStore<Date> =
            factory.makeCacheFor(UserConsentDateSerializer(), cacheKey)

        /** The payment card feature: the model feature's payment methods' payment card holder. */
        fun paymentCardFeature(modelFeature: FeatureHolder<ModelFeature>): FeatureHolder<PaymentMethodFeature.PaymentCardFeature> =
            modelFeature.get().paymentMethods.get().paymentCard

        /** The payment methods feature: the model feature's payment methods holder. */
        fun paymentMethodFeature(modelFeature: FeatureHolder<ModelFeature>): FeatureHolder<PaymentMethodFeature> =
            modelFeature.get().paymentMethods

        /** The user preferences feature: the app feature's user feature's preferences holder. */
        @Suppress("UNCHECKED_CAST")
        fun userPreferencesFeature(appFeature: FeatureHolder<AppFeature>): FeatureHolder<UserPreferencesFeature> =
            (appFeature.get().user.get() as UserFeature).userPreferencesFeature as FeatureHolder<UserPreferencesFeature>

        /** The id of the payment method chosen for the car, kept as a string under [cacheKey]. */
        fun provideCarPreferredPaymentMethodIdCache(cacheKey: String, factory: OkCacheDataStoreFactory): OkCacheDataStore<String> =
            factory.makeCacheFor(String.serializer(), cacheKey)

        /** The MobilePay order components' factory: parking orders through [mobilePayParkingOrderRequestComponentFactory], order errors to [errorHandler]. */
        fun mobilePayOrderComponentFactory(
            mobilePayParkingOrderRequestComponentFactory: MobilePayParkingOrderRequestComponent.Factory,
            errorHandler: Marker,
        ): MobilePayOrderComponent.Factory =
            MobilePayOrderComponentFactory(errorHandler, mobilePayParkingOrderRequestComponentFactory)

        /** A parking area price request on the transaction service's default API, checked by [validator]. */
        fun parkingAreaPriceRequestComponent(
            transactionServiceFactoryFactory: TransactionServiceFactoryFactory,
            errorHandler: Marker,
            deviceId: ParkingPriceRequestComponentDeviceIdProviderProtocol,
            validator: ParkingPriceRequestValidatorProtocol,
        ): ParkingAreaPriceRequestComponentProtocol =
            ParkingAreaPriceRequestComponent(
                transactionServiceFactoryFactory.create(errorHandler).defaultServiceCreator,
                deviceId,
                validator
            )

        /** A MobilePay order component with no vehicle location (orders that are not parkings). */
        fun mobilePayOrderComponent(mobilePayOrderComponentFactory: MobilePayOrderComponent.Factory): MobilePayOrderComponentProtocol =
            mobilePayOrderComponentFactory.create(null)

        /** The user feature: the app feature's user holder. */
        @Suppress("UNCHECKED_CAST")
        fun userFeature(appFeature: FeatureHolder<AppFeature>): FeatureHolder<UserFeature> =
            appFeature.get().user as FeatureHolder<UserFeature>

        /*
         * The app service's request components, each over its own OkWrapper. The serializer follows
         * the bodies each one sends and reads: kotlinx (@Serializable) bodies use the kotlinx
         * service, Gson (@SerializedName) bodies the default Gson service. Requests the user starts
         * show network errors; background refreshes (areas, sessions, messages, campaigns, tokens,
         * stations, settings, shared vehicles) don't.
         */

        private fun gsonService(serviceFactory: ServiceFactory, handleNetworkErrors: Boolean): OkWrapper =
            serviceFactory.defaultService.create(handleNetworkErrors)

        private fun kotlinxService(serviceFactory: ServiceFactory, handleNetworkErrors: Boolean): OkWrapper =
            serviceFactory.getDefaultKotlinxService().create(handleNetworkErrors)

        fun deviceUpdateRequestComponent(serviceFactory: ServiceFactory): DeviceUpdateRequestComponentInterface =
            DeviceUpdateRequestComponent(kotlinxService(serviceFactory, true))

        fun devicePullRequestComponent(serviceFactory: ServiceFactory): DevicePullRequestComponentInterface =
            DevicePullRequestComponent(kotlinxService(serviceFactory, true))

        fun getSharedVehiclesService(serviceFactory: ServiceFactory): SharedVehicleListComponent.GetSharedVehicles =
            gsonService(serviceFactory, false)

        fun parkingAreaRequestComponent(serviceFactory: ServiceFactory): ParkingAreasRequestComponentProtocol =
            ParkingAreaRequestComponent(gsonService(serviceFactory, false))

        fun parkingSessionsRequestComponent(serviceFactory: ServiceFactory): ParkingSessionsRequestComponentProtocol =
            ParkingSessionsRequestComponent(gsonService(serviceFactory, false))

        fun pushTokenRequestComponent(serviceFactory: ServiceFactory): PushTokenRequestComponentProtocol =
            PushTokenRequestComponent(gsonService(serviceFactory, false))

        fun velteTecSubscriptionRequestComponent(
            serviceFactory: ServiceFactory,
            deviceId: DeviceIdProviderComponentProtocol
        ): app.dravorix.SessionCache =
            dk.brarono.okbilistkit.components.models.free_wash.VelteTecSubscriptionRequestComponent(
                gsonService(serviceFactory, false), deviceId
            )

        fun washProductsRequestComponent(
            transactionServiceFactoryFactory: dk.brarono.okbilistkit.network.TransactionServiceFactoryFactory,
            errorHandler: Marker
        ): torsaria.flowcomponents.station.wash.WashProductsRequestComponentInterface =
            torsaria.flowcomponents.station.wash.http.WashProductsRequestComponent(
                transactionServiceFactoryFactory.create(errorHandler).defaultServiceCreator
            )

        fun locationMessagesRequestComponent(serviceFactory: ServiceFactory): LocationMessagesRequestInterface =
            LocationMessagesRequestComponent(gsonService(serviceFactory, false))

        fun coopCampaignsRequestComponent(serviceFactory: ServiceFactory): CoopCampaignsRequestComponentProtocol =
            CoopCampaignsRequestComponent(kotlinxService(serviceFactory, false))

        fun addVehicleRequestComponent(serviceFactory: ServiceFactory): AddVehicleRequestInterface =
            AddVehicleRequestComponent(kotlinxService(serviceFactory, true))

        fun addVehicleSearchRequestComponent(serviceFactory: ServiceFactory): AddVehicleSearchRequestInterface =
            AddVehicleSearchRequestComponent(kotlinxService(serviceFactory, true))

        fun favoriteLocationRequestComponent(serviceFactory: ServiceFactory): FavoriteLocationRequestComponentInterface =
            FavoriteLocationRequestComponent(kotlinxService(serviceFactory, true))

        fun getCardReceipts(serviceFactory: ServiceFactory): ReceiptListComponentApi.GetCardReceipts =
            gsonService(serviceFactory, true)

        fun paymentCardRequestComponent(serviceFactory: ServiceFactory): PaymentCardRequestComponentInterface =
            PaymentCardRequestComponent(kotlinxService(serviceFactory, true))

        fun receiptNoteRequestComponent(serviceFactory: ServiceFactory): ReceiptNoteRequestComponentProtocol =
            ReceiptNoteRequestComponent(gsonService(serviceFactory, true))

        fun receiptShareRequestComponent(serviceFactory: ServiceFactory): ReceiptShareRequestProtocol =
            ReceiptShareRequestComponent(gsonService(serviceFactory, true))

        fun remoteSettingsRequestComponent(serviceFactory: ServiceFactory): RemoteSettingsRequestProtocol =
            RemoteSettingsRequestComponent(gsonService(serviceFactory, false))

        /** The sponsor club list is read with kotlinx (SponsorClubListResponse). */
        fun sponsorClubsRequestComponent(serviceFactory: ServiceFactory): SponsorClubsRequestComponentInterface =
            SponsorClubsRequestComponent(kotlinxService(serviceFactory, true))

        fun okStationsRequestComponent(serviceFactory: ServiceFactory): OKStationsRequestProtocol =
            OKStationsRequestComponent(kotlinxService(serviceFactory, false))

        /** One wrapper serves every user call (login, logout, create, delete, address, validation, password). */
        fun userApiComponent(serviceFactory: ServiceFactory): UserApiComponentInterface {
            val service = kotlinxService(serviceFactory, true)
            return UserApiComponent(service, service, service, service, service, service, service, service, service, service)
        }

        fun okCardRegistrationRequestComponent(serviceFactory: ServiceFactory): OKCardComponentV2.OKCardRegistrationRequestInterface =
            OKCardRegistrationRequestComponent(kotlinxService(serviceFactory, true))

        fun okCardUpdateRequestComponent(serviceFactory: ServiceFactory): OKCardComponentV2.OKCardUpdateRequestInterface =
            OKCardUpdateRequestComponent(kotlinxService(serviceFactory, true))

        fun osDeviceTokenRegistrationRequestComponent(serviceFactory: ServiceFactory): OSDeviceTokenRegistrationRequestComponentInterface =
            OSDeviceTokenRegistrationRequestComponent(kotlinxService(serviceFactory, false))

        /** Whether the device has bought a parking before (kotlinx bodies; a background check). */
        fun deviceParkingPurchaseRequestComponent(
            serviceFactory: ServiceFactory,
            deviceIdProvider: DeviceIdProviderComponentProtocol,
        ): DeviceParkingPurchaseRequestComponentProtocol =
            DeviceParkingPurchaseRequestComponent(kotlinxService(serviceFactory, false), deviceIdProvider)

        /** Deleting a vehicle (kotlinx bodies); the user starts it, so network errors show. */
        fun editVehicleRequestComponent(
            serviceFactory: ServiceFactory,
            vehicleDeletePermissionComponent: VehicleDeletePermissionComponentProtocol,
            errorHandler: Marker,
            deviceComponent: VehicleDetailsComponentDeviceIdProviderProtocol,
        ): EditVehicleRequestInterface =
            EditVehicleRequestComponent(kotlinxService(serviceFactory, true), vehicleDeletePermissionComponent, errorHandler, deviceComponent)

        /**
         * The FAQ of the app's flavour (consumer or business), read from the FAQ site. FaqResponse
         * is a Gson body and the site needs no signing, so the client is the repository's
         * unauthenticated Gson one; the endpoint is an absolute URL on the URL provider's FAQ site.
         */
        fun faqComponent(
            serviceFactory: ServiceFactory,
            serviceConfigRepo: ServiceModule,
            appConfigurationComponent: AppConfigurationComponent,
        ): FAQComponentInterface =
            FaqComponent(
                app.bindings.AppContext.getInstance().urlProvider.faqBaseUrl + when (appConfigurationComponent.currentAppConfiguration()) {
                    AppConfiguration.consumer -> "GetFaq"
                    AppConfiguration.business -> "GetErhvervFaq"
                },
                serviceFactory.generateServiceCreator(serviceConfigRepo.getAppConfigService()).create(true, false)
            )

        fun mobilePayTokenRequestComponent(serviceFactory: ServiceFactory): MobilePayTokenRequestComponentInterface =
            MobilePayTokenRequestComponent(kotlinxService(serviceFactory, true))

        /**
         * The in-app messages list and read marks, over the user communication service. A
         * background refresh: connection errors show no dialog.
         */
        fun messagesRequestComponent(
            userCommunicationService: UserCommunicationService,
            userStoreComponent: UserStoreComponentInterface,
            errorHandler: Marker,
            firebaseCrashlyticsLogger: AuthInterceptorProvider,
            requestErrorParser: RequestErrorParser,
        ): MessagesRequestComponentInterface =
            MessagesRequestComponent(
                userCommunicationService,
                userStoreComponent,
                NetworkErrorHandler2(errorHandler as ErrorHandlerComponent, false, firebaseCrashlyticsLogger, requestErrorParser),
                ErrorHandlingConfig(errorHandler, requestErrorParser)
            )

        /*
         * The EV charging service and the geo service, one wrapper per API version, on the URLs
         * EVEndpoint.Version builds (signed as ServiceModule.createService says). The EV request
         * components recover from errors themselves where their callers ask it, so these clients
         * show no network error dialogs of their own.
         */

        private fun evService(serviceFactory: ServiceFactory, serviceConfigRepo: ServiceModule, baseUrl: String): EVEndpointWrapper =
            EVEndpointWrapper(
                serviceFactory.createService(serviceConfigRepo.createService(baseUrl), false, false, EVEndpoint::class.java)
            )

        fun evServiceV1(serviceFactory: ServiceFactory, serviceConfigRepo: ServiceModule): EVEndpointWrapper =
            evService(serviceFactory, serviceConfigRepo, EVEndpoint.Version.ApiV1Version.path)

        fun evServiceV2(serviceFactory: ServiceFactory, serviceConfigRepo: ServiceModule): EVEndpointWrapper =
            evService(serviceFactory, serviceConfigRepo, EVEndpoint.Version.ApiV2Version.path)

        fun evServiceV3(serviceFactory: ServiceFactory, serviceConfigRepo: ServiceModule): EVEndpointWrapper =
            evService(serviceFactory, serviceConfigRepo, EVEndpoint.Version.ApiV3Version.path)

        fun evServiceV4(serviceFactory: ServiceFactory, serviceConfigRepo: ServiceModule): EVEndpointWrapper =
            evService(serviceFactory, serviceConfigRepo, EVEndpoint.Version.v4.path)

        fun evGeoServiceV1(serviceFactory: ServiceFactory, serviceConfigRepo: ServiceModule): EVEndpointWrapper =
            evService(serviceFactory, serviceConfigRepo, EVEndpoint.Version.ApiV1Version.geoServicePath)

        fun evGeoServiceV2(serviceFactory: ServiceFactory, serviceConfigRepo: ServiceModule): EVEndpointWrapper =
            evService(serviceFactory, serviceConfigRepo, EVEndpoint.Version.ApiV2Version.geoServicePath)
    }
}
