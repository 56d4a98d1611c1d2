/*
 * Builds StoredPinProviderComponent objects from three stored sources. create only keeps the
 * sources. Each get call asks every source for a value, casts it to the interface the component's
 * constructor takes, and passes the three values through newInstance. A new component is therefore
 * built per call from whatever the sources return at that moment.
 */
package torsaria.flowcomponents;

import dagger.internal.e_2;

import torsaria.UIComponents.PaymentAuthorizationInformationComponentInterface;
import torsaria.flowcomponents.biometric.BiometricProviderComponentInterface;

/**
 * Factory class used to provide the StoredPinProviderComponent.
 *
 * @property pinStorageComponentProvider Provider of the PinStorageComponentInterface.
 * @property paymentAuthorizationInformationComponentProvider Provider of the PaymentAuthorizationInformationComponentInterface.
 * @property biometricProviderComponentProvider Provider of the BiometricProviderComponentInterface.
 */
public final class StoredPinProviderComponent_Factory implements e_2 {
    /**
     * Stored without a null check; a null source only fails, with a NullPointerException, once get
     * calls it.
     */
    private final e_2 pinStorageComponentProvider;
    private final e_2 paymentAuthorizationInformationComponentProvider;
    private final e_2 biometricProviderComponentProvider;

    /**
     * Private, so instances come only through create, which takes the sources in this same order.
     */
    private StoredPinProviderComponent_Factory(e_2 pinStorageComponentProvider,
                                               e_2 paymentAuthorizationInformationComponentProvider,
                                               e_2 biometricProviderComponentProvider) {
        this.pinStorageComponentProvider = pinStorageComponentProvider;
        this.paymentAuthorizationInformationComponentProvider = paymentAuthorizationInformationComponentProvider;
        this.biometricProviderComponentProvider = biometricProviderComponentProvider;
    }

    public static StoredPinProviderComponent_Factory create(e_2 pinStorageComponentProvider,
                                                            e_2 paymentAuthorizationInformationComponentProvider,
                                                            e_2 biometricProviderComponentProvider) {
        return new StoredPinProviderComponent_Factory(pinStorageComponentProvider,
                paymentAuthorizationInformationComponentProvider, biometricProviderComponentProvider);
    }

    /**
     * Static path for callers that already hold the three dependencies; it reads no stored source
     * and does no casting.
     */
    public static StoredPinProviderComponent newInstance(PinStorageComponentInterface psc,
                                                         PaymentAuthorizationInformationComponentInterface pac,
                                                         BiometricProviderComponentInterface bpc) {
        return new StoredPinProviderComponent(psc, pac, bpc);
    }

    @Override
    public StoredPinProviderComponent get() {
        // Values are fetched in constructor order: PIN storage, payment authorization information,
        // then biometric provider. A source that yields an object of another type fails at its
        // cast with a ClassCastException, before the component is constructed.
        return newInstance((PinStorageComponentInterface) this.pinStorageComponentProvider.get(),
                (PaymentAuthorizationInformationComponentInterface) this.paymentAuthorizationInformationComponentProvider.get(),
                (BiometricProviderComponentInterface) this.biometricProviderComponentProvider.get());
    }
}
