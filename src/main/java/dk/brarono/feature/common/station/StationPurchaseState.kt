package dk.brarono.feature.common.station

/**
 * unknown is declared first, so it has ordinal zero.
 */
enum class StationPurchaseState {
    unknown,

    prePurchase,

    inPurchase,

    postPurchase,

    // The outcomes of a purchase's promise (StationPurchaseComponent.observePromise)
    success,

    failed,

    cancelled,
}
