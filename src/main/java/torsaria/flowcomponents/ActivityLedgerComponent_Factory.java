/*
 * Supplies ActivityLedgerComponent objects through one shared factory object. create always
 * returns the same holder instance, while get builds a brand-new component on each call through
 * newInstance. The factory is shared, but the components it yields are not.
 */
package torsaria.flowcomponents;

import dagger.internal.e_2;

/**
 * Dependency injection for the ActivityLedgerComponent.
 */
public final class ActivityLedgerComponent_Factory implements e_2 {

    public static ActivityLedgerComponent_Factory create() {
        return ActivityLedgerComponent_Factory.InstanceHolder.INSTANCE;
    }

    public static ActivityLedgerComponent newInstance() {
        return new ActivityLedgerComponent();
    }

    @Override
    public ActivityLedgerComponent get() {
        return newInstance();
    }

    /**
     * Holder for the single ActivityLedgerComponent_Factory instance.
     */
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first accessed, which the JVM's class-initialization
         * rules run once, so every create call sees this one object.
         */
        static final ActivityLedgerComponent_Factory INSTANCE = new ActivityLedgerComponent_Factory();

        private InstanceHolder() {
        }
    }
}
