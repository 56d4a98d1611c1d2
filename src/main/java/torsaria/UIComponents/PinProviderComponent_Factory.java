/*
 * Builds PinProviderComponent instances from two values supplied per call, the navigation and
 * presentation creators, plus three dependencies fetched from stored providers on each get().
 * create() captures the providers once; get() resolves them and forwards everything to
 * newInstance(), which just calls the constructor. Nothing is cached, so each get() asks every
 * provider again and returns a new component.
 */
package torsaria.UIComponents;

import dagger.internal.e_2;

import dialogs.NavigationPresenterCreator;

import torsaria.flowcomponents.PinStorageComponentInterface;
import torsaria.flowcomponents.StoredPinProviderComponentInterface;

public final class PinProviderComponent_Factory {
    /**
     * Supplies the stored pin dependency; get() casts its result to
     * StoredPinProviderComponentInterface.
     */
    private final e_2 storedPinProvider;
    private final e_2 pinStorageComponentProvider;
    private final e_2 paymentAuthorizationInformationComponentProvider;

    private PinProviderComponent_Factory(e_2 storedPinProvider, e_2 pinStorageComponentProvider, e_2 paymentAuthorizationInformationComponentProvider) {
        this.storedPinProvider = storedPinProvider;
        this.pinStorageComponentProvider = pinStorageComponentProvider;
        this.paymentAuthorizationInformationComponentProvider = paymentAuthorizationInformationComponentProvider;
    }

    public static PinProviderComponent_Factory create(e_2 storedPinProvider, e_2 pinStorageComponentProvider, e_2 paymentAuthorizationInformationComponentProvider) {
        return new PinProviderComponent_Factory(storedPinProvider, pinStorageComponentProvider, paymentAuthorizationInformationComponentProvider);
    }

    public static PinProviderComponent newInstance(NavigationPresenterCreator navigationComponent, PinViewControllerCreatorInterface presentationComponent, StoredPinProviderComponentInterface storedPinProviderComponent, PinStorageComponentInterface pinStorageComponent, PaymentAuthorizationInformationComponentInterface paymentAuthorizationInformationComponent) {
        return new PinProviderComponent(navigationComponent, presentationComponent, storedPinProviderComponent, pinStorageComponent, paymentAuthorizationInformationComponent);
    }

    /**
     * Takes navigation first and presentation second, the reverse of
     * PinProviderComponent_Factory_Impl.create. The constructor order is navigation, presentation,
     * stored pin, pin storage, payment authorization information.
     */
    public PinProviderComponent get(NavigationPresenterCreator navigationComponent, PinViewControllerCreatorInterface presentationComponent) {
        return newInstance(navigationComponent, presentationComponent, (StoredPinProviderComponentInterface) storedPinProvider.get(), (PinStorageComponentInterface) pinStorageComponentProvider.get(), (PaymentAuthorizationInformationComponentInterface) paymentAuthorizationInformationComponentProvider.get());
    }
}
