/*
 * A no-argument callback that, when invoked, turns one flow state item into a single flow event
 * and passes it to callback. The kind value picks both the branch and the subtype that source must
 * have. A mismatch surfaces as a ClassCastException at invoke time, not at construction.
 */
package app.evdazo

import app.flow.PermissionRequest as FlowEvent
import app.flow.FuelMicroOnboarding
import app.flow.ParkingMicroOnboarding
import app.flow.ProductCancelledEvent
import app.flow.RequestLocationPermission
import app.flow.WashMicroOnboarding
import app.permission.DieselItem
import app.permission.FlowStateFlag
import app.permission.PermissionItem as FlowStateItem
import app.permission.LocationPermissionItem
import app.permission.ParkingItem
import app.permission.WashItem
import alnovia.toDieselPumpProducts
import alnovia.toWashHallProducts

/**
 * [kind] selects which flow item [source] is: 0 location permission, 1 diesel,
 * 2 parking, anything else wash.
 */
class FlowResultCallback(
    private val kind : Int,
    private val callback : (FlowEvent) -> Unit,
    private val source: FlowStateItem
) : () -> Unit {

    /**
     * Defaults kind to 2, so source must be a ParkingItem.
     */
    constructor(callback : (FlowEvent) -> Unit, source: FlowStateItem) : this(2, callback, source)

    override fun invoke() {
        when (kind) {
            0 -> {
                val locationPermission = (source as LocationPermissionItem).locationPermission
                // Only a FlowStateFlag whose gpsEnabled is false cancels. Any other permission
                // value, or a flag whose gpsEnabled is anything but false, leads to a location
                // permission request.
                if (locationPermission is FlowStateFlag && locationPermission.gpsEnabled == false) {
                    callback(ProductCancelledEvent)
                } else {
                    callback(RequestLocationPermission.INSTANCE)
                }
            }

            1 -> {
                val item = source as DieselItem
                // firstOrNull yields null when the station has no diesel pump products, so the
                // onboarding then starts without a preselected product.
                callback(
                    FuelMicroOnboarding(
                        item.station,
                        toDieselPumpProducts(item.station).firstOrNull()
                    )
                )
            }

            2 -> {
                val item = source as ParkingItem
                // The parking area and vehicle location are passed through unchanged.
                callback(ParkingMicroOnboarding(item.parkingArea, item.vehicleLocation))
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here; for example, kind 3 or -1 both
                // expect a WashItem.
                val item = source as WashItem
                callback(
                    WashMicroOnboarding(
                        item.station,
                        toWashHallProducts(item.station).firstOrNull()
                    )
                )
            }
        }
    }
}
