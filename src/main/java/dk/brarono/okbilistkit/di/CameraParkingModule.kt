/*
 * Wires the camera parking feature into the app-wide Hilt graph. Three bindings map parking-kit
 * component interfaces to their implementations. Companion providers build three Retrofit service
 * interfaces from separate Retrofit instances held by RetrofitProvider, plus a settings cache
 * keyed by an injected string. Qualifiers on the service providers let a consumer ask for one
 * specific Retrofit-backed service.
 */
package dk.brarono.okbilistkit.di

import api.RetrofitProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.brarono.cachekit.CacheCameraParkingSettings
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.okbilistkit.components.models.parking.camera_parking.CameraParkingAgreementRequestComponentImpl
import dk.brarono.okbilistkit.components.models.parking.camera_parking.CameraParkingComponentImpl
import dk.brarono.okbilistkit.components.models.parking.camera_parking.CameraParkingStartRequestComponentImpl
import dk.brarono.okbilistkit.network.CameraParkingCreateOrUpdateAPIService
import dk.brarono.okbilistkit.network.CameraParkingStartAPIService
import dk.brarono.okbilistkit.network.LPRParkingAPIService
import dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent
import dk.brarono.parkingkit.components.CameraParkingComponent
import dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings
import torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent

@InstallIn(SingletonComponent::class)
@Module
internal interface CameraParkingModule {

    @Binds
    @Reusable
    fun cameraParkingComponent(
        impl: CameraParkingComponentImpl
    ): CameraParkingComponent

    @Binds
    @Reusable
    fun cameraParkingAgreementRequestComponent(
        impl: CameraParkingAgreementRequestComponentImpl
    ): CameraParkingAgreementRequestComponent

    @Binds
    @Reusable
    fun startCameraParkingRequestComponent(
        impl: CameraParkingStartRequestComponentImpl
    ): CameraParkingStartRequestComponent

    companion object {

        // A separate service used for persisting user consent and for the OK service
        @OKBilistService
        @Provides
        @Reusable
        // Each internal provider keeps the JVM name its generated factory calls.
        @JvmName("cameraParkingOKService\$okbilistkit_release")
        internal fun cameraParkingOKService(retrofitFactory: RetrofitProvider): LPRParkingAPIService =
            retrofitFactory.retrofitCameraParkingUserConsentAndOkService.create(
                LPRParkingAPIService::class.java
            )

        /**
         * Built from the create-or-update Retrofit instance, so requests use whatever base URL and
         * client that instance was set up with.
         */
        @CreateParkingService
        @Provides
        @Reusable
        @JvmName("cameraParkingGetOrCreateAPIService\$okbilistkit_release")
        internal fun cameraParkingGetOrCreateAPIService(retrofitFactory: RetrofitProvider): CameraParkingCreateOrUpdateAPIService =
            retrofitFactory.retrofitCameraParkingCreateOrUpdate.create(
                CameraParkingCreateOrUpdateAPIService::class.java
            )

        /**
         * This provider is public and has no qualifier, so it keeps its Kotlin name and needs no
         * pinned JvmName.
         */
        @Provides
        @Reusable
        fun cameraParkingSettingsCache(
            @CacheCameraParkingSettings cacheKey: String
        ): OKCacheProtocol<CameraParkingSettings> {
            // The cache stores CameraParkingSettings through its generated serializer under the
            // injected key and is given a freshly built CameraParkingSettings() as its default
            // value.
            return OKCacheWithDefault(
                cacheKey,
                true,
                CameraParkingSettings.serializer(),
                CameraParkingSettings()
            )
        }

        /**
         * Provides the start service from its own Retrofit instance under the
         * StartCameraParkingService qualifier.
         */
        @StartCameraParkingService
        @Provides
        @Reusable
        @JvmName("startCameraParkingAPIService\$okbilistkit_release")
        internal fun startCameraParkingAPIService(retrofitFactory: RetrofitProvider): CameraParkingStartAPIService =
            retrofitFactory.retrofitCameraParkingStartAPIService.create(
                CameraParkingStartAPIService::class.java
            )
    }
}
