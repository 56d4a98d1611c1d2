/*
 * Shows a popover listing several EV charging locations and hands the one the user picks to the
 * charging flow. handle forwards the list to a builder that wraps it in a selection view model
 * bound to a shared listener, then shows it through a creator built from the current activity. On
 * selection, the listener passes the location's id and source to the flow component.
 */
package shape.dk.okbil.pages.multipleevstations

import android.content.Context

import app.ui.common.BaseActivity2
import app.bindings.AppContext
import dialogs.ReceiptDetailsViewState

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.R

import evcharging.flow.EVChargingDialogComponent as EVChargingFlowCreatorComponentProtocol

import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.multiplestations.OnChargingLocationSelectedListener
import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionViewModel

class MultipleIxneRenSelectionComponent(
    private val evChargingComponent: EVChargingComponentProtocol,
    private val evChargingFlowCreatorComponent: EVChargingFlowCreatorComponentProtocol,
) : MultipleEVStationSelectionComponentProtocol {
    /**
     * Created once per component and reused by every popover, so each selection goes to the same
     * flow component.
     */
    private val evChargingLocationSelectedListener =
        object : OnChargingLocationSelectedListener {
            override fun onChargingLocationSelected(location: EVChargingLocation) {
                evChargingFlowCreatorComponent.presentChargingLocationId(location.locationId, location.source)
            }
        }

    private fun presentMultipleChargingStationsPopover(locations: List<EVChargingLocation>) {
        val viewModel =
            MultipleChargingStationSelectionViewModel.fromLocations(
                locations,
                evChargingLocationSelectedListener,
                true,
            )
        val anyNavigationViewModel = AnyNavigationViewModel(ReceiptDetailsViewState)
        val context: Context = AppContext.context
        // Needs a current activity that is a BaseActivity2. A null reference or another activity
        // type throws here.
        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2)
            .createDaldaTra(
                anyNavigationViewModel,
                backgroundColorRes = R.color.app_cvi_cold_grey_50,
            ).showPopover(viewModel, true)
    }

    override fun handle(evChargingLocations: List<EVChargingLocation>) {
        presentMultipleChargingStationsPopover(evChargingLocations)
    }
}
