/*
 * Creates NonPhysicalCardPaymentMethodUsageProviderImpl instances, which need no dependencies. The
 * factory itself is a single shared object held in a nested holder class.
 */
package dk.brarono.okbilistkit.components.models.payment.non_physical;

import dagger.internal.e_2;

public final class NonPhysicalCardPaymentMethodUsageProviderImpl_Factory implements e_2 {
    @Override
    public NonPhysicalCardPaymentMethodUsageProviderImpl get() {
        // Returns a new provider object on each call. Only the factory is shared.
        return newInstance();
    }

    public static NonPhysicalCardPaymentMethodUsageProviderImpl_Factory create() {
        // The holder class is initialized on first use, so every create() call returns the same
        // factory object.
        return InstanceHolder.INSTANCE;
    }

    public static NonPhysicalCardPaymentMethodUsageProviderImpl newInstance() {
        return new NonPhysicalCardPaymentMethodUsageProviderImpl();
    }

    public static final class InstanceHolder {
        static final NonPhysicalCardPaymentMethodUsageProviderImpl_Factory INSTANCE = new NonPhysicalCardPaymentMethodUsageProviderImpl_Factory();

        private InstanceHolder() {}
    }
}
