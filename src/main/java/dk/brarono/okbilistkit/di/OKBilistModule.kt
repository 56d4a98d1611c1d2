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
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.okbilistkit.features.ModelFeatureBuilder
import dk.brarono.okbilistkit.features.features.StationsFeature
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import featurekit.FeatureHolder
import dk.brarono.okbilistkit.serialization.SerializationComponentKotlinx
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.ShallowDevice

/**
 * The device kit's Dagger module (HiltWrapper_OKBilistModule wraps it); its generated
 * OKBilistModule_Companion_*Factory classes call the companion's provide functions.
 */
abstract class OKBilistModule {

    companion object {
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
    }
}
