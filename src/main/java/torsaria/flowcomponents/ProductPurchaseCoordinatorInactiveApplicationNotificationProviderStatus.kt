/*
 * Result of that notification handling: scheduled, or error.
 */
package torsaria.flowcomponents

sealed class ProductPurchaseCoordinatorInactiveApplicationNotificationProviderStatus {
    object scheduled : ProductPurchaseCoordinatorInactiveApplicationNotificationProviderStatus()
    object error : ProductPurchaseCoordinatorInactiveApplicationNotificationProviderStatus()
}
