/*
 * Holds, as one immutable value, everything a charging-station detail view shows: texts,
 * locations, connector rows, brand badges and flags that show or hide dialogs, tooltips and
 * sheets.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.runtime.Immutable
import app.compose.map.BrandBadge
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorCellItemViewModel
import com.google.android.gms.maps.model.LatLng
import app.location2.GeoLocation

@Immutable
data class StationDetailsUiState(
    val isRoaming: Boolean,
    val isRestricted: Boolean?,
    val stationName: String = "",
    val stationShortAddress: String = "",
    val stationFullAddress: String = "",
    val stationLocation: GeoLocation? = null,
    val stationDistanceText: String = "",
    val stationIdentifierLogoRes: Int? = null,
    val stationConnectors: ImmutableList<EVChargingConnectorCellItemViewModel> = persistentListOf(),
    val stationBrandBadge: BrandBadge? = null,
    val markerBrandBadge: BrandBadge? = null,
    val userLocation: LatLng? = null,
    val hasArrived: Boolean? = null,
    val eta: String? = null,
    val showRestrictionDialog: Boolean = false,
    val canShowRestriction: Boolean = false,
    val restrictionDescription: String = "",
    val showRestrictionTooltip: Boolean = false,
    val showChargingGuide: Boolean = false,
    val showLocationBottomSheet: Boolean = false,
    val hasAccessRestriction: Boolean = false
)
