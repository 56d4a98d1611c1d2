package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise

interface ProductConfirmProviderProtocol {

    /**
     * Used for any product; wash subscriptions use the method below, which also reports free
     * status.
     */
    fun confirm(productConfirmInfo: ProductConfirmInfo): Promise<Any?, Throwable, Any?>

    /**
     * [onVelteTecEvaluated] receives 'true' when the wash is free, 'false' otherwise.
     */
    fun confirmJalveRexProductSelection(
        productConfirmInfo: ProductConfirmInfo.wash,
        onVelteTecEvaluated: (isFree: Boolean) -> Unit
    ): Promise<Any?, Throwable, Any?>
}
