package torsaria.flowcomponents.ev.receipt

/**
 * Receipt completed cases.
 */
sealed class EVChargingPurchaseReceiptProviderCompleteCommand {
    /**
     * Completed case.
     */
    object completed : EVChargingPurchaseReceiptProviderCompleteCommand()

}
