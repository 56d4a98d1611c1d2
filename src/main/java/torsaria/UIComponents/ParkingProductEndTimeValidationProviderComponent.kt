/*
 * Forwards each end-time validation call to whatever navigation target is registered under the
 * end-time validation view controller's identifier. Each protocol method wraps its work in async
 * and, inside it, posts a runnable to ComponentKit's main executor; that runnable calls the
 * matching companion function. Every companion function does the same lookup: it builds a
 * presenter, asks it for the controller under the identifier, casts the result to the
 * navigation-step interface and, if that is non-null, calls the same-named method with the same
 * arguments. No state is kept between calls, so each call repeats the whole lookup.
 */
package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import java.util.Date
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationProviderProtocol

/**
 * The presenter creator goes to the base class, while the view controller creator is kept only to
 * supply the navigation identifier for each lookup.
 */
class ParkingProductEndTimeValidationProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val parkingProductEndTimeValidationProviderViewControllerCreator: ParkingProductEndTimeValidationProviderViewControllerCreatorInterface
): NavigationComponent(navigationPresenterCreator), ParkingProductEndTimeValidationProviderProtocol {

    override fun selectedEndTimeAfterToDefaultEndTime() {
        // The hop to the main executor happens inside async, so the target receives the call from
        // the main executor and not from the caller's thread.
        async {
            // The qualified this names the component explicitly inside the nested lambdas, because
            // the companion function takes it as an argument.
            ComponentKit.getMainExecutor().execute { runSelectedEndTimeAfterToDefaultEndTimeOnMain(this@ParkingProductEndTimeValidationProviderComponent) }
        }
    }

    override fun selectedEndTimePriorToDefaultEndTime() {
        async {
            ComponentKit.getMainExecutor().execute { runSelectedEndTimePriorToDefaultEndTimeOnMain(this@ParkingProductEndTimeValidationProviderComponent) }
        }
    }

    /**
     * Both values are passed on as given, with no check that they agree. The Date is the same
     * mutable object, so any change made to it before the runnable runs is what the target sees.
     */
    override fun setMinEndTime(minEndTime: Date, minEndDurationMinutes: Int) {
        async {
            ComponentKit.getMainExecutor().execute { runSetMinEndTimeOnMain(this@ParkingProductEndTimeValidationProviderComponent, minEndTime, minEndDurationMinutes) }
        }
    }

    override fun setSelectedEndTime(endTime: Date) {
        async {
            ComponentKit.getMainExecutor().execute { runSetSelectedEndTimeOnMain(this@ParkingProductEndTimeValidationProviderComponent, endTime) }
        }
    }

    override fun updatedEndTimeDetails(endTimeDetails: ParkingProductEndTimeValidationDetails) {
        async {
            ComponentKit.getMainExecutor().execute { runUpdatedEndTimeDetailsOnMain(this@ParkingProductEndTimeValidationProviderComponent, endTimeDetails) }
        }
    }

    /**
     * Each function here is the main-executor half of one protocol method, and all five repeat the
     * same lookup, cast and call; a change to how the target is found must be made in each of
     * them.
     */
    companion object {
        fun runSetMinEndTimeOnMain(component: ParkingProductEndTimeValidationProviderComponent, minEndTime: Date, minEndDurationMinutes: Int) {
            // A new view controller is requested from the creator just to read its identifier. The
            // cast is to a nullable type: a null lookup result passes through and the minimum end
            // time is dropped without error, but a non-null controller of any other type throws
            // ClassCastException.
            val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = component.navigationPresenterCreator.createPresenter().controllerFor(component.parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
            creator?.setMinEndTime(minEndTime, minEndDurationMinutes)
        }

        fun runUpdatedEndTimeDetailsOnMain(component: ParkingProductEndTimeValidationProviderComponent, endTimeDetails: ParkingProductEndTimeValidationDetails) {
            // For example, if nothing is registered under the identifier, the updated details
            // never reach any target and the caller is not told.
            val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = component.navigationPresenterCreator.createPresenter().controllerFor(component.parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
            creator?.updatedEndTimeDetails(endTimeDetails)
        }

        fun runSetSelectedEndTimeOnMain(component: ParkingProductEndTimeValidationProviderComponent, endTime: Date) {
            val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = component.navigationPresenterCreator.createPresenter().controllerFor(component.parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
            creator?.setSelectedEndTime(endTime)
        }

        fun runSelectedEndTimePriorToDefaultEndTimeOnMain(component: ParkingProductEndTimeValidationProviderComponent) {
            val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = component.navigationPresenterCreator.createPresenter().controllerFor(component.parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
            creator?.selectedEndTimePriorToDefaultEndTime()
        }

        fun runSelectedEndTimeAfterToDefaultEndTimeOnMain(component: ParkingProductEndTimeValidationProviderComponent) {
            // The name's "AfterTo" wording matches the protocol method it forwards to, so it must
            // stay unchanged here.
            val creator: ParkingProductEndTimeValidationProviderNavigationStepInterface? = component.navigationPresenterCreator.createPresenter().controllerFor(component.parkingProductEndTimeValidationProviderViewControllerCreator.parkingProductEndTimeValidationViewController().navigationIdentifier) as ParkingProductEndTimeValidationProviderNavigationStepInterface?
            creator?.selectedEndTimeAfterToDefaultEndTime()
        }
    }
}
