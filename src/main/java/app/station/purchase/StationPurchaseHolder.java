/*
 * Holds one station purchase: the dialog, the card item, the current purchase state and a retry
 * callback. The state starts as unknown, and tryAgain stays null until assigned. The factory
 * argument is not stored.
 */
package app.station.purchase;

import dialogs.PriorityDialog;

import dk.brarono.feature.common.station.StationPurchaseState;

import products.TransactionViewControllerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StationPurchaseHolder {

    public final PriorityDialog repository;
    public final StationPurchaseCardItem purchaseFlow;

    public StationPurchaseState purchaseState;

    /** Set after a failed purchase that may be retried: starts the purchase again with this card. */
    public Function0<Unit> tryAgain;

    public StationPurchaseHolder(final PriorityDialog repository, final StationPurchaseCardItem purchaseFlow, final TransactionViewControllerFactory viewControllerFactory) {
        this.repository = repository;
        this.purchaseFlow = purchaseFlow;
        this.purchaseState = StationPurchaseState.unknown;
    }

}
