/*
 * Supplies the extend product selection step through a function call rather than a property.
 */
package torsaria.UIComponents

interface ParkingExtendProductSelectionProviderViewControllerCreatorInterface {
    fun parkingExtendProductSelectionViewController(): ParkingExtendProductSelectionProviderNavigationStepInterface
}
