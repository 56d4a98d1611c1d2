package torsaria.flowcomponents.mobilepay.order

import dk.brarono.handleable.exception.HandleableException

/**
 * Singletons whose isHandled and message the component sets before returning them.
 */
sealed class MobilePayOrderError : HandleableException() {
    object orderError : MobilePayOrderError()
    object orderNotRequired : MobilePayOrderError() // Order is not needed; this is signalled by returning it as an error.
}
