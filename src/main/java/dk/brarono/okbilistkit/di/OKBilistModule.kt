package dk.brarono.okbilistkit.di

import app.bindings.AppConfigurationComponent
import dk.brarono.cachekit.SerializationComponentKotlinxInterface
import dk.brarono.okbilistkit.entities.state.StateComponentState
import dk.brarono.okbilistkit.entities.state.StateMigration
import dk.brarono.okbilistkit.features.ModelFeature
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
