/*
 * Notification failure types: one for authorization, and one that wraps the exception raised when
 * scheduling fails.
 */
package torsaria.UIComponents

import dk.brarono.handleable.exception.HandleableException

sealed class ProductPurchaseCoordinatorNotificationError : HandleableException() {
    class authorizationError : ProductPurchaseCoordinatorNotificationError()
    data class scheduleError(val error: Exception) : ProductPurchaseCoordinatorNotificationError()
}
