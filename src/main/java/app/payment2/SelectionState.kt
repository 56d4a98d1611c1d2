package app.payment2

/** What loading the payment method selection gave: the methods to list, or the failure. */
sealed class SelectionState
