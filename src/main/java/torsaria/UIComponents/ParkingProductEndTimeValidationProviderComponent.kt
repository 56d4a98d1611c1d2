package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import java.util.Date
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationProviderProtocol

/**
 * Forwards each end-time validation callback to the navigation target currently registered under
 * the end-time step's identifier, so the live step receives calls rather than a newly built one.
 */
class ParkingProductEndTimeValidationProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val parkingProductEndTimeValidationProviderViewControllerCreator: ParkingProductEndTimeValidationProviderViewControllerCreatorInterface
): NavigationComponent(navigationPresenterCreator), ParkingProductEndTimeValidationProviderProtocol {

    override fun selectedEndTimeAfterToDefaultEndTime() {
        async {
            ComponentKit.getMainExecutor().execute {
                // The creator builds a step only to read its navigationIdentifier; the call goes
                // to whatever target the presenter finds under that key.
                val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = this.navigationPresenterCreator.createPresenter().controllerFor(parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
                // A null lookup means no step is on screen under that key, so the callback is
                // silently dropped.
                creator?.selectedEndTimeAfterToDefaultEndTime()
            }
        }
    }

    override fun selectedEndTimePriorToDefaultEndTime() {
        async {
            ComponentKit.getMainExecutor().execute {
                val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = this.navigationPresenterCreator.createPresenter().controllerFor(parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
                creator?.selectedEndTimePriorToDefaultEndTime()
            }
        }
    }

    override fun setMinEndTime(minEndTime: Date, minEndDurationMinutes: Int) {
        async {
            // Lookup and forwarding run as a task on ComponentKit's main executor, keeping access
            // to the navigation target on that executor.
            ComponentKit.getMainExecutor().execute {
                val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = this.navigationPresenterCreator.createPresenter().controllerFor(parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
                // Both arguments are captured and forwarded unchanged; no check against the
                // selected end time happens here.
                creator?.setMinEndTime(minEndTime, minEndDurationMinutes)
            }
        }
    }

    override fun setSelectedEndTime(endTime: Date) {
        async {
            ComponentKit.getMainExecutor().execute {
                val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = this.navigationPresenterCreator.createPresenter().controllerFor(parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
                creator?.setSelectedEndTime(endTime)
            }
        }
    }

    override fun updatedEndTimeDetails(endTimeDetails: ParkingProductEndTimeValidationDetails) {
        async {
            ComponentKit.getMainExecutor().execute {
                val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = this.navigationPresenterCreator.createPresenter().controllerFor(parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
                creator?.updatedEndTimeDetails(endTimeDetails)
            }
        }
    }
}
