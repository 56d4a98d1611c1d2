/*
 * Builds the confirm step that the component presents or looks up by key.
 */
package torsaria.flowcomponents.parking.confirm

interface ParkingConfirmViewControllerCreator {
    fun confirmViewController() : ParkingConfirmNavigationStepProvider
}
