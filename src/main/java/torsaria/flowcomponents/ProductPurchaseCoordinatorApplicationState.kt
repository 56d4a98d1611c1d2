/*
 * Whether the application is active or inactive for the coordinator.
 */
package torsaria.flowcomponents

sealed class ProductPurchaseCoordinatorApplicationState {
    object active : ProductPurchaseCoordinatorApplicationState()
    object inactive : ProductPurchaseCoordinatorApplicationState()
}
