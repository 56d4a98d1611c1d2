/*
 * Connects the vehicle-edit provider interface to screen navigation. Each call uses async to hop
 * onto ComponentKit's main executor, asks the creator for an edit-vehicle navigation step, pushes
 * it with a newly created presenter through NavigationHelper, and then forwards the call to the
 * pushed step. The five state methods return nothing and push a new step on every call.
 * vehicleDetails returns its promise at once and settles it later from the pushed step's result.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles

import navigation.NavigationHelper
import app.logging2.Logger2 as Logger
import dialogs.NavigationPresenterCreator
import dialogs.NavigationComponent
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.EditVehicleDetailsProviderCreatorInterface
import dk.brarono.okdevicekit.model.vehicles.EditVehicleDetailsProviderInterface
import dk.brarono.okdevicekit.model.vehicles.EditVehicleDetailsProviderNavigationStepInterface
import dk.brarono.okdevicekit.model.vehicles.EditVehicleOperation

class EditVehicleDetailsProvider(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val editVehicleDetailsProvider: EditVehicleDetailsProviderCreatorInterface
) : NavigationComponent(navigationPresenterCreator), EditVehicleDetailsProviderInterface {

    /**
     * Returns before any work is done; the push and the forwarded call run later on the main
     * executor, so callers must not expect the state to be shown on return.
     */
    override fun deleteErrorState() {
        async {
            ComponentKit.getMainExecutor().execute {
                invokeDeleteErrorState(this)
            }
        }
    }

    override fun deleteSuccessState() {
        async {
            ComponentKit.getMainExecutor().execute {
                invokeDeleteSuccessState(this)
            }
        }
    }

    override fun errorState() {
        async {
            ComponentKit.getMainExecutor().execute {
                invokeErrorState(this)
            }
        }
    }

    override fun loadingState() {
        async {
            ComponentKit.getMainExecutor().execute {
                invokeLoadingState(this)
            }
        }
    }

    override fun successState() {
        async {
            ComponentKit.getMainExecutor().execute {
                invokeSuccessState(this)
            }
        }
    }

    companion object {
        /**
         * The result of push is cast with as, so a step of any other type throws
         * ClassCastException on the main executor rather than in the caller.
         */
        private fun pushedStep(provider: EditVehicleDetailsProvider): EditVehicleDetailsProviderNavigationStepInterface {
            val navigationStep = provider.editVehicleDetailsProvider.addEditVehicleViewController()
            return NavigationHelper.push(provider.navigationPresenterCreator.createPresenter(), navigationStep) as EditVehicleDetailsProviderNavigationStepInterface
        }

        /** The main-executor step of deleteErrorState. */
        @JvmStatic
        fun invokeDeleteErrorState(provider: EditVehicleDetailsProvider) = pushedStep(provider).deleteErrorState()

        /** The main-executor step of deleteSuccessState. */
        @JvmStatic
        fun invokeDeleteSuccessState(provider: EditVehicleDetailsProvider) = pushedStep(provider).deleteSuccessState()

        /** The main-executor step of errorState. */
        @JvmStatic
        fun invokeErrorState(provider: EditVehicleDetailsProvider) = pushedStep(provider).errorState()

        /** The main-executor step of loadingState. */
        @JvmStatic
        fun invokeLoadingState(provider: EditVehicleDetailsProvider) = pushedStep(provider).loadingState()

        /** The main-executor step of successState. */
        @JvmStatic
        fun invokeSuccessState(provider: EditVehicleDetailsProvider) = pushedStep(provider).successState()
    }

    override fun vehicleDetails(
        vehicle: Vehicle,
        vehicleHasVelteTecSubscription: Boolean
    ): Promise<EditVehicleOperation, Throwable, Any?> {
        Logger.instance.log("EditVehicle vehicleDetails $vehicle")

        // Created before the async hop so the caller gets it at once; it is settled only by the
        // onValue or onError callbacks below.
        val promise = Promise<EditVehicleOperation, Throwable, Any?>()

        async {
            // The navigation step is pushed on the main executor; its result is forwarded to the returned promise
            ComponentKit.getMainExecutor().execute {
                // Repeats pushedStep inline so the step's promise can be chained; both callbacks
                // are delivered on dispatcher.
                val navigationStep = editVehicleDetailsProvider.addEditVehicleViewController()
                (NavigationHelper.push(navigationPresenterCreator.createPresenter(), navigationStep) as EditVehicleDetailsProviderNavigationStepInterface)
                    .vehicleDetails(vehicle, vehicleHasVelteTecSubscription)
                    .onValue(
                        { operation ->
                            promise.returnValue(operation)
                        }, dispatcher
                    )
                    .onError(
                        { e -> promise.returnError(e) },
                        dispatcher
                    )
            }
        }

        // Still unsettled here; it stays pending until the pushed step reports a value or an
        // error.
        return promise
    }
}
