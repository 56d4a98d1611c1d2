package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import torsaria.flowcomponents.parking.confirm.ParkingConfirmEndTimeValidationProviderProtocol
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails

/**
 * Forwards each end-time validation event to the navigation step registered under the confirm view
 * controller's identifier, so events reach only a step that is currently found.
 */
class ParkingConfirmEndTimeValidationProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val parkingConfirmEndTimeValidationViewControllerCreator: ParkingConfirmEndTimeValidationViewControllerCreatorInterface
) : NavigationComponent(navigationPresenterCreator), ParkingConfirmEndTimeValidationProviderProtocol {

    override fun selectedEndTimeAfterToDefaultEndTime() {
        // The lookup runs inside the executor task, so the step is resolved when the task runs,
        // not when the event is raised.
        async {
            ComponentKit.getMainExecutor().execute {
                (navigationPresenterCreator.createPresenter().controllerFor(parkingConfirmEndTimeValidationViewControllerCreator.parkingConfirmEndTimeValidationViewController.navigationIdentifier) as ParkingConfirmEndTimeValidationProviderNavigationStepInterface?)
                    ?.selectedEndTimeAfterToDefaultEndTime()
            }
        }
    }

    override fun selectedEndTimePriorToDefaultEndTime() {
        async {
            ComponentKit.getMainExecutor().execute {
                (navigationPresenterCreator.createPresenter().controllerFor(parkingConfirmEndTimeValidationViewControllerCreator.parkingConfirmEndTimeValidationViewController.navigationIdentifier) as ParkingConfirmEndTimeValidationProviderNavigationStepInterface?)
                    ?.selectedEndTimePriorToDefaultEndTime()
            }
        }
    }

    /**
     * endTimeDetails is captured by the task and handed on unchanged.
     */
    override fun updatedEndTimeDetails(endTimeDetails: ParkingProductEndTimeValidationDetails) {
        async {
            ComponentKit.getMainExecutor().execute {
                (navigationPresenterCreator.createPresenter().controllerFor(parkingConfirmEndTimeValidationViewControllerCreator.parkingConfirmEndTimeValidationViewController.navigationIdentifier) as ParkingConfirmEndTimeValidationProviderNavigationStepInterface?)
                    ?.updatedEndTimeDetails(endTimeDetails)
            }
        }
    }
}
