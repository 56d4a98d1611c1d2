/*
 * Relays end-time validation results for the parking confirm step to the navigation step found
 * under the confirm validation view controller's identifier. Each of the three protocol methods
 * wraps its work in an async block, and that block posts the delivery to the ComponentKit main
 * executor. The companion helpers then build a fresh presenter, ask it for the controller with
 * that navigation identifier, and forward the same call to it.
 */
package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import torsaria.flowcomponents.parking.confirm.ParkingConfirmEndTimeValidationProviderProtocol
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails

/**
 * The view controller creator is used only for its navigation identifier; the call itself goes to
 * whatever controller the presenter returns for that key.
 */
class ParkingConfirmEndTimeValidationProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val parkingConfirmEndTimeValidationViewControllerCreator: ParkingConfirmEndTimeValidationViewControllerCreatorInterface
) : NavigationComponent(navigationPresenterCreator), ParkingConfirmEndTimeValidationProviderProtocol {

    override fun selectedEndTimeAfterToDefaultEndTime() {
        async {
            // The component is passed in explicitly because the companion helpers are static and
            // reach its presenter creator and view controller creator only through this reference.
            ComponentKit.getMainExecutor().execute { runSelectedEndTimeAfterToDefaultEndTimeOnMain(this@ParkingConfirmEndTimeValidationProviderComponent) }
        }
    }

    override fun selectedEndTimePriorToDefaultEndTime() {
        async {
            ComponentKit.getMainExecutor().execute { runSelectedEndTimePriorToDefaultEndTimeOnMain(this@ParkingConfirmEndTimeValidationProviderComponent) }
        }
    }

    override fun updatedEndTimeDetails(endTimeDetails: ParkingProductEndTimeValidationDetails) {
        async {
            ComponentKit.getMainExecutor().execute { runUpdatedEndTimeDetailsOnMain(this@ParkingConfirmEndTimeValidationProviderComponent, endTimeDetails) }
        }
    }

    companion object {
        /**
         * When controllerFor returns null, the cast to the nullable step type yields null and the
         * safe call forwards nothing, so no update is delivered and no error is raised.
         */
        fun runUpdatedEndTimeDetailsOnMain(component: ParkingConfirmEndTimeValidationProviderComponent, endTimeDetails: ParkingProductEndTimeValidationDetails) {
            (component.navigationPresenterCreator.createPresenter().controllerFor(component.parkingConfirmEndTimeValidationViewControllerCreator.parkingConfirmEndTimeValidationViewController.navigationIdentifier) as ParkingConfirmEndTimeValidationProviderNavigationStepInterface?)
                ?.updatedEndTimeDetails(endTimeDetails)
        }

        fun runSelectedEndTimePriorToDefaultEndTimeOnMain(component: ParkingConfirmEndTimeValidationProviderComponent) {
            (component.navigationPresenterCreator.createPresenter().controllerFor(component.parkingConfirmEndTimeValidationViewControllerCreator.parkingConfirmEndTimeValidationViewController.navigationIdentifier) as ParkingConfirmEndTimeValidationProviderNavigationStepInterface?)
                ?.selectedEndTimePriorToDefaultEndTime()
        }

        fun runSelectedEndTimeAfterToDefaultEndTimeOnMain(component: ParkingConfirmEndTimeValidationProviderComponent) {
            (component.navigationPresenterCreator.createPresenter().controllerFor(component.parkingConfirmEndTimeValidationViewControllerCreator.parkingConfirmEndTimeValidationViewController.navigationIdentifier) as ParkingConfirmEndTimeValidationProviderNavigationStepInterface?)
                ?.selectedEndTimeAfterToDefaultEndTime()
        }
    }
}
