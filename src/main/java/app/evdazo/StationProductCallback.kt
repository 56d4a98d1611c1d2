/*
 * A one-argument callback that receives a picked value and, depending on kind, wraps it together
 * with source into a flow event for callback. Each branch casts both value and source to the types
 * it expects. For example, kind 3 needs a StationProduct and a WashItem, and produces
 * StartWashFlow. Kind 4 and every unlisted kind behave the same: they cast value to
 * EVChargingLocation and emit RemoteStationSelected. A wrong type throws at invoke time, not at
 * construction.
 */
package app.evdazo

import app.flow.PermissionRequest as FlowEvent
import app.flow.FuelMicroOnboarding
import app.flow.RemoteStationSelected
import app.flow.StartDieselPumpFlow
import app.flow.StartFuelPumpFlow
import app.flow.StartWashFlow
import app.permission.DieselItem
import app.permission.EvItem
import app.permission.PermissionItem as FlowStateItem
import app.permission.FuelItem
import app.permission.WashItem
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import alnovia.toPumpProducts
import torsaria.definitions.StationProduct

/**
 * [kind] selects the reaction: 0 start fuel flow, 1 fuel onboarding, 2 diesel flow,
 * 3 wash flow, anything else an EV charging location was selected.
 */
class StationProductCallback(
    private val kind : Int,
    private val callback : (FlowEvent) -> Unit,
    private val source: FlowStateItem
) : (Any?) -> Unit {

    /**
     * Defaults kind to 1, the only branch that builds its event without using value.
     */
    constructor(callback : (FlowEvent) -> Unit, source: FlowStateItem) : this(1, callback, source)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast is to a non-null type, so a null value throws here, as it does in
                // branches 2, 3 and 4.
                val product = value as StationProduct
                callback(
                    StartFuelPumpFlow(
                        source as FuelItem,
                        product
                    )
                )
            }
            1 -> {
                // The cast to a nullable type lets null through and only rejects a non-null value
                // of another type. The result is discarded, and the onboarding always preselects
                // the station's first pump product, or none if the station has no pump products.
                value as StationProduct?
                val item = source as FuelItem
                callback(
                    FuelMicroOnboarding(
                        item.station,
                        toPumpProducts(item.station).firstOrNull()
                    )
                )
            }
            2 -> {
                val product = value as StationProduct
                // Same shape as kind 0, but source must be a DieselItem.
                callback(
                    StartDieselPumpFlow(
                        source as DieselItem,
                        product
                    )
                )
            }
            3 -> {
                val product = value as StationProduct
                callback(
                    StartWashFlow(
                        source as WashItem,
                        product
                    )
                )
            }
            // Identical to the else branch, so kind 4 and any unlisted kind, such as 7, emit the
            // same event.
            4 -> {
                val location = value as EVChargingLocation
                callback(
                    RemoteStationSelected(
                        location,
                        source as EvItem
                    )
                )
            }
            else -> {
                val location = value as EVChargingLocation
                callback(
                    RemoteStationSelected(
                        location,
                        source as EvItem
                    )
                )
            }
        }
    }
}
