/*
 * Forwards each add-vehicle request to a presenter that shows a newly built view-controller step.
 * The interface methods wrap their work in async, post it to ComponentKit's main executor and
 * return at once. The ones that return a Promise hand back a new, unsettled promise, which is
 * later settled with the presenter's value or error through dispatcher. Each *Now method builds a
 * new step and a new presenter on every call.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dialogs.NavigationPresenterCreator
import dialogs.NavigationComponent
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import navigation.presentStep

class AddVehicleDetailsProvider(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val addVehicleDetailsProvider: AddVehicleDetailsProviderCreatorInterface,
) : NavigationComponent(navigationPresenterCreator), AddVehicleDetailsProviderInterface {

    /**
     * Returns nothing to the caller, so any outcome of the posted AddVehicleDetailsTask is not
     * visible here.
     */
    override fun addingVehicle() {
        async {
            ComponentKit.getMainExecutor().execute(AddVehicleDetailsTask(this, 0))
        }
    }

    fun addingVehicleNow() {
        val step = addVehicleDetailsProvider.addVehicleViewController()
        navigationPresenterCreator.createPresenter().presentStep(step).addingVehicle()
    }

    /**
     * The promise is returned before the executor runs, so callers must attach their handlers to
     * it rather than expect a result.
     */
    override fun licensePlate(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute {
                val step = addVehicleDetailsProvider.addVehicleViewController()
                val licensePlatePromise = navigationPresenterCreator.createPresenter().presentStep(step).licensePlate()
                // Both outcomes are relayed, so the outer promise settles only when the
                // presenter's promise does.
                licensePlatePromise.onValue({ promise.returnValue(it) }, dispatcher).onError({ promise.returnError(it) }, dispatcher)
            }
        }
        return promise
    }

    override fun searching() {
        async {
            ComponentKit.getMainExecutor().execute(AddVehicleDetailsTask(this, 1))
        }
    }

    fun searchingNow() {
        val step = addVehicleDetailsProvider.addVehicleViewController()
        navigationPresenterCreator.createPresenter().presentStep(step).searching()
    }

    override fun setup() {
        async {
            ComponentKit.getMainExecutor().execute(AddVehicleDetailsTask(this, 2))
        }
    }

    fun setupNow() {
        val step = addVehicleDetailsProvider.addVehicleViewController()
        navigationPresenterCreator.createPresenter().presentStep(step).setup()
    }

    /**
     * The caller's vehicle and the returned promise both go into VehicleResultTask, so the posted
     * work can settle this same promise.
     */
    override fun vehicleDetails(vehicle: VehicleSearchResult): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute(VehicleResultTask(this, vehicle, promise, 0))
        }
        return promise
    }

    /**
     * The given promise is settled from the presenter's outcome, never here directly.
     */
    fun vehicleDetailsNow(vehicle: VehicleSearchResult, promise: Promise<Any?, Throwable, Any?>) {
        val step = addVehicleDetailsProvider.addVehicleViewController()
        navigationPresenterCreator.createPresenter().presentStep(step).vehicleDetails(vehicle).onValue({ promise.returnValue(it) }, dispatcher).onError({ promise.returnError(it) }, dispatcher)
    }

    /**
     * Follows the same pattern as vehicleDetails, but gives VehicleResultTask the code 1 instead
     * of 0.
     */
    override fun vehicleNotFound(vehicle: VehicleSearchResult): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute(VehicleResultTask(this, vehicle, promise, 1))
        }
        return promise
    }

    fun vehicleNotFoundNow(vehicle: VehicleSearchResult, promise: Promise<Any?, Throwable, Any?>) {
        val step = addVehicleDetailsProvider.addVehicleViewController()
        navigationPresenterCreator.createPresenter().presentStep(step).vehicleNotFound(vehicle).onValue({ promise.returnValue(it) }, dispatcher).onError({ promise.returnError(it) }, dispatcher)
    }

}
