/*
 * Builds ActiveTransactionPanelViewModel from two injected e_2 sources, one for the panel state
 * and one for its actions. Each get call asks both sources again and passes the cast results to
 * newInstance, so this factory keeps no built instance.
 */
package shape.dk.okbil.pages.frontpage.active_transaction;

import dagger.internal.e_2;

import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions;
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState;

public final class ActiveTransactionPanelViewModel_Factory implements e_2 {
    private final e_2 actionsProvider;
    private final e_2 stateProvider;

    /**
     * Parameter order is state then actions, as in create and newInstance; swapping the sources
     * would make the casts in get throw ClassCastException.
     */
    private ActiveTransactionPanelViewModel_Factory(e_2 stateProvider, e_2 actionsProvider) {
        this.stateProvider = stateProvider;
        this.actionsProvider = actionsProvider;
    }

    @Override
    public ActiveTransactionPanelViewModel get() {
        return newInstance((ActiveTransactionPanelState) this.stateProvider.get(), (ActiveTransactionPanelActions) this.actionsProvider.get());
    }

    public static ActiveTransactionPanelViewModel_Factory create(e_2 stateProvider, e_2 actionsProvider) {
        return new ActiveTransactionPanelViewModel_Factory(stateProvider, actionsProvider);
    }

    public static ActiveTransactionPanelViewModel newInstance(ActiveTransactionPanelState state, ActiveTransactionPanelActions actions) {
        return new ActiveTransactionPanelViewModel(state, actions);
    }
}
