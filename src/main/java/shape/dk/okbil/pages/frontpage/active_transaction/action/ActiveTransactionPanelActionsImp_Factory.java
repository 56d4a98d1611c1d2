/*
 * Builds ActiveTransactionPanelActionsImp from card actions supplied by one injected e_2 source;
 * get asks that source on every call and casts the result to ActiveTransactionCardActions before
 * constructing.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.action;

import dagger.internal.e_2;

import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions;

public final class ActiveTransactionPanelActionsImp_Factory implements e_2 {
    private final e_2 cardActionsProvider;

    private ActiveTransactionPanelActionsImp_Factory(e_2 cardActionsProvider) {
        this.cardActionsProvider = cardActionsProvider;
    }

    @Override
    public ActiveTransactionPanelActionsImp get() {
        return newInstance((ActiveTransactionCardActions) this.cardActionsProvider.get());
    }

    public static ActiveTransactionPanelActionsImp_Factory create(e_2 cardActionsProvider) {
        return new ActiveTransactionPanelActionsImp_Factory(cardActionsProvider);
    }

    /**
     * Lets callers that already hold a card actions object build the panel actions directly,
     * without going through the source.
     */
    public static ActiveTransactionPanelActionsImp newInstance(ActiveTransactionCardActions cardActions) {
        return new ActiveTransactionPanelActionsImp(cardActions);
    }
}
