/*
 * Shows the vehicle and odometer entry screens and turns each user answer into a promise for the
 * card payment flow. Each interface method first creates an empty promise and returns it to the
 * caller at once. Inside a block passed to async, it posts the UI work to ComponentKit's main
 * executor. The companion helpers then present a navigation step, or look up one that is already
 * open, and cast it to its step interface. For most requests they forward the step's value or
 * error into the caller's promise on the component's dispatcher.
 */
package torsaria.UIComponents

import navigation.NavigationHelper
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductType
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleInformationProviderInterface
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

/**
 * Needs a creator for the view controllers and the navigation presenter creator that
 * NavigationComponent takes. The companion helpers reach both through the component instance they
 * are given.
 */
class VehicleInformationProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val vehicleInformationViewControllerCreatorInterface: VehicleInformationViewControllerCreatorInterface
) : NavigationComponent(navigationPresenterCreator),
    OKCardVehicleInformationProviderInterface {

    /**
     * Asks for an odometer reading for a known vehicle. The step opens with only its odometer
     * field, and the promise resolves with the Int the step returns.
     */
    override fun odometer(
        vehicle: OKCardVehicleProviderVehicle,
        productType: ProductType
    ): Promise<Int, Throwable, Any?> {
        val promise = Promise<Int, Throwable, Any?>()

        async {
            // The helpers live in the companion and take the component as an argument, so the
            // lambda passes this@VehicleInformationProviderComponent explicitly instead of
            // capturing the implicit receiver.
            ComponentKit.getMainExecutor().execute { runOdometerForVehicleOnMain(this@VehicleInformationProviderComponent, vehicle, productType, promise) }
        }

        // The promise is returned before any UI has been shown, so callers must wait for onValue
        // or onError instead of reading a result directly.
        return promise
    }

    /**
     * Only signals an open vehicle-and-odometer step. No promise is returned, and nothing is
     * presented if the step is not open.
     */
    override fun resetVehicleAndOdometer() {
        async {
            ComponentKit.getMainExecutor().execute { runResetVehicleAndOdometerOnMain(this@VehicleInformationProviderComponent) }
        }
    }

    override fun resetVehicleSelection() {
        async {
            ComponentKit.getMainExecutor().execute { runResetVehicleSelectionOnMain(this@VehicleInformationProviderComponent) }
        }
    }

    /**
     * Lets the user pick from the given list, with an optional preselected suggestion. Unlike the
     * other promise methods, the presentation is written inline here instead of in a companion
     * helper.
     */
    override fun vehicle(
        vehicles: List<OKCardVehicleProviderVehicle>,
        suggestedVehicle: OKCardVehicleProviderVehicle?,
        productType: ProductType
    ): Promise<OKCardVehicleProviderVehicle, Throwable, Any?> {
        val promise = Promise<OKCardVehicleProviderVehicle, Throwable, Any?>()

        async {
            // The presented controller must implement
            // OKCardVehicleSelectionProviderNavigationStepInterface, or the as cast throws
            // ClassCastException on the main executor. The step's untyped value is then cast to
            // OKCardVehicleProviderVehicle before the promise is resolved.
            ComponentKit.getMainExecutor().execute {
                (NavigationHelper.present(
                    navigationPresenterCreator.createPresenter(),
                    vehicleInformationViewControllerCreatorInterface.vehicleViewController(),
                    animated = false
                ) as OKCardVehicleSelectionProviderNavigationStepInterface)
                    .vehicle(vehicles, suggestedVehicle, productType)
                    .onValue({ promise.returnValue(it as OKCardVehicleProviderVehicle) }, dispatcher)
                    .onError({ promise.returnError(it) }, dispatcher)
            }
        }

        return promise
    }

    /**
     * Resolves with a Pair of the vehicle as a String and the odometer as an Int, both taken from
     * one step that shows both fields.
     */
    override fun vehicleAndOdometer(
        suggestedVehicle: OKCardVehicleProviderVehicle?,
        productType: ProductType
    ): Promise<Pair<String, Int>, Throwable, Any?> {
        val promise = Promise<Pair<String, Int>, Throwable, Any?>()

        async {
            ComponentKit.getMainExecutor().execute { runVehicleAndOdometerOnMain(this@VehicleInformationProviderComponent, suggestedVehicle, productType, promise) }
        }

        return promise
    }

    /**
     * Tells an open step that its values arrived. Call it after vehicleAndOdometer has resolved,
     * because the helper only looks up an existing step and never presents one.
     */
    override fun vehicleAndOdometerValuesReceived() {
        async {
            ComponentKit.getMainExecutor().execute { runVehicleAndOdometerValuesReceivedOnMain(this@VehicleInformationProviderComponent) }
        }
    }

    /**
     * Unlike the overload above, this one passes no vehicle, so the step's odometer(productType)
     * call gets only the product type.
     */
    override fun odometer(productType: ProductType): Promise<Int, Throwable, Any?> {
        val promise = Promise<Int, Throwable, Any?>()

        async {
            ComponentKit.getMainExecutor().execute { runOdometerOnMain(this@VehicleInformationProviderComponent, productType, promise) }
        }

        return promise
    }

    /**
     * Fire-and-forget: it returns no promise. showLoading is passed unchanged to the selection
     * step.
     */
    override fun vehicle(vehicle: OKCardVehicleProviderVehicle, showLoading: Boolean) {
        async {
            ComponentKit.getMainExecutor().execute { runVehicleOnMain(this@VehicleInformationProviderComponent, vehicle, showLoading) }
        }
    }

    /**
     * Uses the values step with its odometer hidden and resolves with the vehicle as a String.
     * This differs from the list overload, which resolves with an OKCardVehicleProviderVehicle.
     */
    override fun vehicle(
        suggestedVehicle: OKCardVehicleProviderVehicle?,
        productType: ProductType
    ): Promise<String, Throwable, Any?> {
        val promise = Promise<String, Throwable, Any?>()

        async {
            ComponentKit.getMainExecutor().execute { runSuggestedVehicleOnMain(this@VehicleInformationProviderComponent, suggestedVehicle, productType, promise) }
        }

        return promise
    }

    companion object {
        /**
         * Casts the result to Pair<String, Int> without a type check. If the step returns a Pair
         * of other types, the error appears later, where the caller reads its elements.
         */
        fun runVehicleAndOdometerOnMain(component: VehicleInformationProviderComponent, suggestedVehicle: OKCardVehicleProviderVehicle?, productType: ProductType, promise: Promise<Pair<String, Int>, Throwable, Any?>) {
            // The step is opened in edit mode. The odometer-only requests present the same
            // step with showVehicle set to false.
            val viewController = component.vehicleInformationViewControllerCreatorInterface.vehicleAndOdometerValuedViewController(
                showVehicle = true,
                showOdometer = true
            )

            (NavigationHelper.present(
                component.navigationPresenterCreator.createPresenter(),
                viewController,
                animated = false
            ) as OKCardVehicleAndOdometerValuesProviderNavigationStepInterface)
                .vehicleAndOdometer(suggestedVehicle, productType)
                .onValue({ promise.returnValue(it as Pair<String, Int>) }, component.dispatcher)
                .onError({ promise.returnError(it) }, component.dispatcher)
        }

        /**
         * Presents the values step with showVehicle = true and showOdometer = false, then asks it
         * for the vehicle only.
         */
        fun runSuggestedVehicleOnMain(component: VehicleInformationProviderComponent, suggestedVehicle: OKCardVehicleProviderVehicle?, productType: ProductType, promise: Promise<String, Throwable, Any?>) {
            (NavigationHelper.present(
                component.navigationPresenterCreator.createPresenter(),
                component.vehicleInformationViewControllerCreatorInterface.vehicleAndOdometerValuedViewController(
                    showVehicle = true,
                    showOdometer = false
                ),
                animated = false
            ) as OKCardVehicleAndOdometerValuesProviderNavigationStepInterface)
                .vehicle(suggestedVehicle, productType)
                .onValue({ promise.returnValue(it as String) }, component.dispatcher)
                .onError({ promise.returnError(it) }, component.dispatcher)
        }

        /**
         * Uses the same flags as runOdometerOnMain, showVehicle = false and showOdometer = true.
         * The only difference is that this one hands the known vehicle to the step's odometer
         * call.
         */
        fun runOdometerForVehicleOnMain(component: VehicleInformationProviderComponent, vehicle: OKCardVehicleProviderVehicle, productType: ProductType, promise: Promise<Int, Throwable, Any?>) {
            (NavigationHelper.present(
                component.navigationPresenterCreator.createPresenter(),
                component.vehicleInformationViewControllerCreatorInterface.vehicleAndOdometerValuedViewController(
                    showVehicle = false,
                    showOdometer = true
                ),
                animated = false
            ) as OKCardVehicleAndOdometerValuesProviderNavigationStepInterface)
                .odometer(vehicle, productType)
                .onValue({ promise.returnValue(it as Int) }, component.dispatcher)
                .onError({ promise.returnError(it) }, component.dispatcher)
        }

        /**
         * The positional false is the same animated argument that the other helpers pass by name.
         */
        fun runOdometerOnMain(component: VehicleInformationProviderComponent, productType: ProductType, promise: Promise<Int, Throwable, Any?>) {
            (NavigationHelper.present(
                component.navigationPresenterCreator.createPresenter(),
                component.vehicleInformationViewControllerCreatorInterface.vehicleAndOdometerValuedViewController(
                    showVehicle = false,
                    showOdometer = true
                ),
                false
            ) as OKCardVehicleAndOdometerValuesProviderNavigationStepInterface)
                .odometer(productType)
                .onValue({ promise.returnValue(it as Int) }, component.dispatcher)
                .onError({ promise.returnError(it) }, component.dispatcher)
        }

        /**
         * Presents the selection step and hands it the vehicle. The call's return value is not
         * kept, so nothing reports back to the caller.
         */
        fun runVehicleOnMain(component: VehicleInformationProviderComponent, vehicle: OKCardVehicleProviderVehicle, showLoading: Boolean) {
            (NavigationHelper.present(
                component.navigationPresenterCreator.createPresenter(),
                component.vehicleInformationViewControllerCreatorInterface.vehicleViewController(),
                animated = false
            ) as OKCardVehicleSelectionProviderNavigationStepInterface)
                .vehicle(vehicle, showLoading)
        }

        fun runVehicleAndOdometerValuesReceivedOnMain(component: VehicleInformationProviderComponent) {
            // This view controller is built only to read its navigationIdentifier. It is never
            // presented.
            val viewController = component.vehicleInformationViewControllerCreatorInterface.vehicleAndOdometerValuedViewController(
                showVehicle = true,
                showOdometer = true
            )

            // Uses a nullable cast. If no controller is registered under that identifier, the
            // result is null and the call below is skipped. A controller of another type would
            // still throw.
            val controller = component.navigationPresenterCreator
                .createPresenter()
                .controllerFor(viewController.navigationIdentifier) as OKCardVehicleAndOdometerValuesProviderNavigationStepInterface?

            controller?.vehicleAndOdometerValuesReceived()
        }

        /**
         * Presents the selection step before resetting it, so the step appears even if it was not
         * on screen.
         */
        fun runResetVehicleSelectionOnMain(component: VehicleInformationProviderComponent) {
            (NavigationHelper.present(
                component.navigationPresenterCreator.createPresenter(),
                component.vehicleInformationViewControllerCreatorInterface.vehicleViewController(),
                animated = false
            ) as OKCardVehicleSelectionProviderNavigationStepInterface)
                .resetVehicleSelection()
        }

        fun runResetVehicleAndOdometerOnMain(component: VehicleInformationProviderComponent) {
            // Uses the same showVehicle and showOdometer flags as runVehicleAndOdometerOnMain. The
            // lookup below relies on this view controller's navigationIdentifier matching the one
            // that helper presented.
            val viewController = component.vehicleInformationViewControllerCreatorInterface.vehicleAndOdometerValuedViewController(
                showVehicle = true,
                showOdometer = true
            )

            // Only reset when the step is already on the navigation stack
            val controller = component.navigationPresenterCreator
                .createPresenter()
                .controllerFor(viewController.navigationIdentifier) as OKCardVehicleAndOdometerValuesProviderNavigationStepInterface?

            controller?.resetVehicleAndOdometer()
        }
    }
}
