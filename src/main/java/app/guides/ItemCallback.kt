/*
 * Dispatches one click for a list item: mode selects what target is, and arg is the item the
 * callback was built with. Most modes cast target to a one-argument function and pass it arg, a
 * field of arg, or arg wrapped in another type. Modes 2 and 6 act on a view model instead. The
 * instance itself is the () -> Unit that a card receives as its onClick.
 */
package app.guides

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.carplay.evcharging.ChargingStationViewModel
import app.common.ObserverKey
import app.config2.PurchaseOverview
import app.faq.FaqDataEntity
import app.dravorix.DispatchingSuspendLambda
import app.guide.GuideItem
import app.state3.ServicesOkCard
import app.state3.ShowOkCardDetail
import app.station.StationDetailsViewModel
import app.ui.compose4.VelteTecProduct
import app.ui.compose4.IncludedInSubscriptionProduct
import dk.brarono.okdevicekit.entities.Vehicle as VehicleEntry
import accessgroup.AccessGroupLocationUI
import kotlinx.coroutines.launch
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

// Click handler shared by several lists; mode decides how target and arg are used.
class ItemCallback(
    private val mode: Int,
    private val target: Any?,
    private val arg: Any?
) : () -> Unit {
    override fun invoke() {
        // Mode and arg must match, since a mode whose cast doesn't fit arg throws
        // ClassCastException on click. Any mode outside 0–9 falls to the Vehicle branch, which is
        // how callers passing 10 reach it.
        when (mode) {
            0 -> (target as (GuideItem) -> Unit)(arg as GuideItem)
            1 -> (target as (String) -> Unit)((arg as FaqDataEntity).id)
            2 -> (target as ChargingStationViewModel).evChargingComponent.stopObservingChargingStation(arg as ObserverKey)
            3 -> (target as (OKCardVehicleProviderVehicle) -> Unit)(arg as OKCardVehicleProviderVehicle)
            4 -> (target as (Int) -> Unit)((arg as VelteTecProduct).productId)
            5 -> (target as (IncludedInSubscriptionProduct) -> Unit)(arg as IncludedInSubscriptionProduct)
            6 -> {
                val vm = target as StationDetailsViewModel
                // Launched in viewModelScope, so the work is cancelled when the view model is
                // cleared.
                vm.viewModelScope.launch(block = DispatchingSuspendLambda(arg as Context, vm, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            7 -> (target as (ShowOkCardDetail) -> Unit)(ShowOkCardDetail(arg as ServicesOkCard))
            8 -> (target as (String) -> Unit)((arg as AccessGroupLocationUI).locationId)
            9 -> (target as (PurchaseOverview) -> Unit)(arg as PurchaseOverview)
            else -> (target as (VehicleEntry) -> Unit)(arg as VehicleEntry)
        }
    }
}
