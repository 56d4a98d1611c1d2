/*
 * Produces a FeatureFlagRepository from a DeviceComponentInterface and a
 * RemoteConfigFeatureAvailabilityComponentProtocol by delegating to
 * OKBilistModule.Companion.featureFlagComponent. get() reads the device component first and the
 * remote-config availability component second from the two stored e_2 providers, casts them, and
 * forwards them to the static featureFlagComponent. That method calls the module and passes the
 * repository to vc_2.a before returning it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.remote_config.RemoteConfigFeatureAvailabilityComponentProtocol;
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface;
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository;

public final class OKBilistModule_Companion_FeatureFlagComponentFactory implements e_2 {
    private final e_2 deviceComponentProvider;

    private final e_2 remoteConfigFeatureAvailabilityComponentProvider;

    /**
     * Only stores the providers and reads neither until get() runs, so the device and
     * remote-config components need not exist when the factory is built.
     */
    private OKBilistModule_Companion_FeatureFlagComponentFactory(e_2 deviceComponentProvider,
            e_2 remoteConfigFeatureAvailabilityComponentProvider) {
        this.deviceComponentProvider = deviceComponentProvider;
        this.remoteConfigFeatureAvailabilityComponentProvider = remoteConfigFeatureAvailabilityComponentProvider;
    }

    @Override
    public FeatureFlagRepository get() {
        return featureFlagComponent(
                (DeviceComponentInterface) deviceComponentProvider.get(),
                (RemoteConfigFeatureAvailabilityComponentProtocol) remoteConfigFeatureAvailabilityComponentProvider.get()
        );
    }

    public static OKBilistModule_Companion_FeatureFlagComponentFactory create(
            e_2 deviceComponentProvider,
            e_2 remoteConfigFeatureAvailabilityComponentProvider) {
        return new OKBilistModule_Companion_FeatureFlagComponentFactory(
                deviceComponentProvider,
                remoteConfigFeatureAvailabilityComponentProvider
        );
    }

    /**
     * Callable directly when both components are in hand, with arguments in the order the module
     * method takes them.
     */
    public static FeatureFlagRepository featureFlagComponent(
            DeviceComponentInterface deviceComponent,
            RemoteConfigFeatureAvailabilityComponentProtocol remoteConfigFeatureAvailabilityComponent) {
        FeatureFlagRepository repository = OKBilistModule.Companion.featureFlagComponent(
                deviceComponent,
                remoteConfigFeatureAvailabilityComponent
        );
        vc_2.a(repository);
        return repository;
    }
}
