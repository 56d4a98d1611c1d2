/*
 * Adapts EVOKTeldeTraCreator_Factory to EVOKTeldeTraCreator.Factory: create(ppp, eh) passes both
 * arguments straight to the wrapped factory's get, which adds the stored dependencies. The static
 * methods wrap a new adapter in a c_2 object, returning it as Provider or e_2.
 */
package torsaria.flowcomponents.ev.transaction.creator;

import javax.inject.Provider;

import dagger.internal.c_2;
import dagger.internal.e_2;

import app.errors.Marker;

import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol;

/**
 * Wrapper class for the inner factory class of EVOKTeldeTraCreator using assisted injection.
 */
public final class EVOKTeldeTraCreator_Factory_Impl implements EVOKTeldeTraCreator.Factory {
    private final EVOKTeldeTraCreator_Factory delegateFactory;

    /**
     * Holds the factory without a null check, so a null delegate fails only when create is first
     * called.
     */
    public EVOKTeldeTraCreator_Factory_Impl(EVOKTeldeTraCreator_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public EVOKTeldeTraCreator create(EVTeldeTraProviderProtocol ppp, Marker eh) {
        return delegateFactory.get(ppp, eh);
    }

    /**
     * Same result as createFactoryProvider; only the declared return type differs.
     */
    public static Provider create(EVOKTeldeTraCreator_Factory factory) {
        return new c_2(new EVOKTeldeTraCreator_Factory_Impl(factory));
    }

    public static e_2 createFactoryProvider(EVOKTeldeTraCreator_Factory factory) {
        return new c_2(new EVOKTeldeTraCreator_Factory_Impl(factory));
    }
}
