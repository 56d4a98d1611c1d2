/*
 * Declares the station-details state contract. It exposes a read-only StateFlow of
 * StationDetailsUiState and update methods that feed it user location and ETA, page data,
 * connectors and the header icon. It also declares handlers for directions, the location bottom
 * sheet and the restriction dialog and tooltip.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import android.content.Context

import evcharging.flow.EVChargingStationPage

import kotlinx.coroutines.flow.StateFlow

import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorCellItemViewModel

import torsaria.flowcomponents.UserLocationComponentProtocol
import torsaria.flowcomponents.ev2.EVChargingFlowInput

interface EVChargingStationsComposeState {
    val state: StateFlow<StationDetailsUiState>
    fun stateUpdateUserLocationAndStationETA(flowInput: EVChargingFlowInput, userLocationComponent: UserLocationComponentProtocol)
    fun stateUpdatePageData(page: EVChargingStationPage)
    fun stateUpdateConnectorList(newItems: List<EVChargingConnectorCellItemViewModel>)
    /**
     * Takes a Context because opening directions needs one to start an activity.
     */
    fun findWayButtonClicked(context: Context)
    fun stateUpdateHeaderIcon(resId: Int?)
    fun dismissLocationBottomSheet()
    fun locationMiniMapClicked()
    fun showRestrictionDialog()
    fun dismissRestrictionDialog()
    fun showRestrictionTooltip()
    fun hideRestrictionTooltip()
}
