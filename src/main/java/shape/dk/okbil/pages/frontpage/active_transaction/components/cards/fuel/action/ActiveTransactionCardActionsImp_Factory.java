/*
 * Builds ActiveTransactionCardActionsImp, which takes no dependencies, so one shared factory
 * object serves every create call.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action;

import dagger.internal.e_2;

public final class ActiveTransactionCardActionsImp_Factory implements e_2 {

    /**
     * The holder's static field is set when the class is first initialized, which happens once, so
     * every create call returns the same factory.
     */
    public static final class InstanceHolder {
        static final ActiveTransactionCardActionsImp_Factory INSTANCE = new ActiveTransactionCardActionsImp_Factory();

        private InstanceHolder() {}
    }

    @Override
    public ActiveTransactionCardActionsImp get() {
        // Each get still returns a new actions object; only the factory itself is shared.
        return newInstance();
    }

    public static ActiveTransactionCardActionsImp_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ActiveTransactionCardActionsImp newInstance() {
        return new ActiveTransactionCardActionsImp();
    }
}
