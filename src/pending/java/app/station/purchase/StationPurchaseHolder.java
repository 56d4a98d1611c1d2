package app.station.purchase;

import dialogs.PriorityDialog;

import dk.brarono.feature.common.station.StationPurchaseState;

import products.TransactionViewControllerFactory;

/**
 * Pairs the dialog source with the purchase card item and tracks one mutable purchase state.
 */
public final class StationPurchaseHolder {

    public final PriorityDialog repository;
    public final StationPurchaseCardItem purchaseFlow;

    public StationPurchaseState purchaseState;

    public StationPurchaseHolder(final PriorityDialog repository, final StationPurchaseCardItem purchaseFlow, final TransactionViewControllerFactory viewControllerFactory) {
        this.repository = repository;
        this.purchaseFlow = purchaseFlow;
        // Starts as unknown until a real state is assigned.
        this.purchaseState = StationPurchaseState.unknown;
    }

}
