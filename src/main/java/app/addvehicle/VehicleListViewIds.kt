package app.addvehicle

import animation.ViewIdsProvider
import dk.ok.android.obrono.R

/**
 * The views the vehicle card's switcher shows (view_page_card_vehicles): LIST_VEHICLES_IDS is the
 * vehicle list.
 */
class VehicleListViewIds(override val viewIds: IntArray) : ViewIdsProvider {
    companion object {
        @JvmField
        val LIST_VEHICLES_IDS = VehicleListViewIds(intArrayOf(R.id.list_vehicles))
    }
}
