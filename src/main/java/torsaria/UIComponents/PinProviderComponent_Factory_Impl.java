/*
 * Adapts PinProviderComponent_Factory to the PinProviderComponent.Factory interface. Code holding
 * only that interface can then build components from the two per-call creators, while the delegate
 * supplies the injected dependencies.
 */
package torsaria.UIComponents;

import dagger.internal.e_2;

import dialogs.NavigationPresenterCreator;

import javax.inject.Provider;

public final class PinProviderComponent_Factory_Impl implements PinProviderComponent.Factory {
    private final PinProviderComponent_Factory delegateFactory;

    public PinProviderComponent_Factory_Impl(PinProviderComponent_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public static e_2 createFactoryProvider(PinProviderComponent_Factory delegateFactory) {
        return new dagger.internal.c_2(new PinProviderComponent_Factory_Impl(delegateFactory));
    }

    @Override
    public PinProviderComponent create(PinViewControllerCreatorInterface presentationComponent, NavigationPresenterCreator navigationComponent) {
        // Parameters arrive presentation first, but the delegate expects navigation first, so they
        // are swapped here.
        return this.delegateFactory.get(navigationComponent, presentationComponent);
    }

    /**
     * Builds the same wrapper as createFactoryProvider, returned under the javax.inject Provider
     * type instead.
     */
    public static Provider create(PinProviderComponent_Factory delegateFactory) {
        return new dagger.internal.c_2(new PinProviderComponent_Factory_Impl(delegateFactory));
    }
}
