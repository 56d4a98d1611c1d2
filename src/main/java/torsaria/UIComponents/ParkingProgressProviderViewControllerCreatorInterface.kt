/*
 * Produces the parking progress step from whether an existing session is shown and a parking
 * action that may be null.
 */
package torsaria.UIComponents

import torsaria.definitions.ParkingAction

interface ParkingProgressProviderViewControllerCreatorInterface {
    fun parkingProgressViewController(showExistingSession: Boolean, parkingAction: ParkingAction?): ParkingProgressProviderNavigationStepInterface
}
