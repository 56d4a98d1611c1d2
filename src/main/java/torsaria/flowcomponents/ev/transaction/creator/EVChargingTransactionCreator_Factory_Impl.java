/*
 * Adapts EVChargingTransactionCreator_Factory to the EVChargingTransactionCreator.Factory
 * interface, whose create(ppc) simply forwards to the wrapped factory's get. The two static
 * methods each wrap a new adapter in a c_2 object and return it, typed as Provider or as e_2.
 */
package torsaria.flowcomponents.ev.transaction.creator;

import javax.inject.Provider;

import dagger.internal.c_2;
import dagger.internal.e_2;

import torsaria.flowcomponents.ev.progress.creator.EVTeldeTraCreatorProtocol;

/**
 * Wrapper class for the inner factory class of EVChargingTransactionCreator using assisted injection.
 */
public final class EVChargingTransactionCreator_Factory_Impl implements EVChargingTransactionCreator.Factory {
    private final EVChargingTransactionCreator_Factory delegateFactory;

    /**
     * Stored without a null check; a null delegate only fails on the first create call.
     */
    public EVChargingTransactionCreator_Factory_Impl(EVChargingTransactionCreator_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public EVChargingTransactionCreator create(EVTeldeTraCreatorProtocol ppc) {
        return delegateFactory.get(ppc);
    }

    /**
     * Builds the same kind of object as createFactoryProvider; the two differ only in the declared
     * return type.
     */
    public static Provider create(EVChargingTransactionCreator_Factory factory) {
        return new c_2(
                new EVChargingTransactionCreator_Factory_Impl(factory));
    }

    public static e_2 createFactoryProvider(EVChargingTransactionCreator_Factory factory) {
        return new c_2(
                new EVChargingTransactionCreator_Factory_Impl(factory));
    }
}
