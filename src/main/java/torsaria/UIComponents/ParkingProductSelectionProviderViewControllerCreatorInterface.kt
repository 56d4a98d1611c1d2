/*
 * Produces the product selection step as a view controller typed for navigation.
 */
package torsaria.UIComponents

interface ParkingProductSelectionProviderViewControllerCreatorInterface {
    fun parkingProductSelectionViewController(): ParkingProductSelectionProviderNavigationStepInterface
}
