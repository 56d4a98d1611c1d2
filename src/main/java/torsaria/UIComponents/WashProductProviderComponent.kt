/*
 * Supplies a wash product selection by presenting a product-selection step and relaying its
 * result. washProduct creates a Promise, then inside an async block schedules work on
 * ComponentKit's main executor, which gets the step from the injected creator, presents it with a
 * new presenter and passes all four arguments to the step's own washProduct. The step's value or
 * error is copied into the outer promise on the component's dispatcher. The legacy entry point is
 * not supported.
 */
package torsaria.UIComponents

import navigation.presentStep

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator

import torsaria.definitions.StationProduct
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderInterface
import torsaria.flowcomponents.station.wash.transaction.WashProductRequestData

class WashProductProviderComponent(navigationPresenterCreator: NavigationPresenterCreator,
                                   private val washSelectViewControllerCreator: WashStartViewControllerCreatorInterface):
        NavigationComponent(navigationPresenterCreator),
        WashProductSelectionProviderInterface {
    override fun washProductLegacy(paymentToken: String,
                                   selectedVehicle: Vehicle,
                                   washProductRequestData: WashProductRequestData): Promise<WashProductSelection, HandleableException, Any?> {
        // Calling the legacy variant always fails, so callers must go through washProduct.
        throw UnsupportedOperationException("For the WashProductProviderComponent you should only use washProduct")
    }


    override fun washProduct(product: StationProduct,
                             washProductRequestData: WashProductRequestData,
                             ignoreCachedProducts: Boolean,
                             skipSettingCurrentVehicleSelection: Boolean): Promise<WashProductSelection, HandleableException, Any?>  {
        val promise = Promise<WashProductSelection, HandleableException, Any?>()

        async {
            // Creating and presenting the step happen on ComponentKit's main executor rather than
            // on the calling thread.
            ComponentKit.getMainExecutor().execute {
                val wpspnsi = washSelectViewControllerCreator.washSelectProductViewController()
                navigationPresenterCreator.createPresenter().presentStep(wpspnsi).washProduct(product, washProductRequestData, ignoreCachedProducts, skipSettingCurrentVehicleSelection)
                        .onValue({ value ->
                            promise.returnValue(value)
                        }, dispatcher)
                        .onError({ error ->
                            promise.returnError(error)
                        }, dispatcher)
            }
        }

        // This promise settles only through the onValue and onError callbacks, so it stays pending
        // until the presented step reports.
        return promise
    }
}
