package app.receipts2

/**
 * The receipt an EV receipt card shows: a full receipt, a quick (station) receipt or a roaming
 * receipt. Sealed, so the card's branches over it are exhaustive.
 */
sealed class ReceiptsBase
