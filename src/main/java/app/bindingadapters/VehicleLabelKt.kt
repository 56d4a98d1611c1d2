/*
 * Chooses the display label for a vehicle selection: the other type gets a localized string
 * resource, while velteTec and regular types show their own title.
 */
package app.bindingadapters

import android.content.Context
import dk.ok.android.obrono.R
import dk.brarono.feature.common.station.popover.vehicle.SelectVehicleInfo
import app.addvehicle.VehicleSelectInfo

internal fun VehicleSelectInfo.getVehicleLabel(context: Context): String {
    return when (type) {
        SelectVehicleInfo.Type.other -> {
            context.getString(R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_VEHICLE_OTHER)
        }
        SelectVehicleInfo.Type.velteTec, SelectVehicleInfo.Type.regular -> {
            title
        }
    }
}
