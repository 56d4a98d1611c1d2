/*
 * Keeps the station-details UI state in one MutableStateFlow and exposes it read-only. Each method
 * replaces the current StationDetailsUiState with a modified copy through update, which retries
 * atomically so concurrent writers don't overwrite each other. Page data fills the name,
 * addresses, location, brand badges and restriction flags. The stationLocation it stores is what
 * the directions button later reads, so clicks before page data arrive are ignored. The
 * constructor's isRoaming flag never changes and only affects which badge is built. The
 * restriction dialog can open only when the canShowRestriction value computed from the page allows
 * it.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.location2.GeoLocation

import app.compose.map.BrandBadge
import app.compose.map.RestrictedBrandBadge
import app.compose.map.RoamingBrandBadge

import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import com.google.android.gms.maps.model.LatLng

import cz.k_2

import dk.brarono.componentkit3.ComponentKit

import evcharging.flow.EVChargingStationPage

import app.location2.SimpleLocation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import app.logging2.Logger2 as LoggerExt

import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorCellItemViewModel

import torsaria.flowcomponents.UserLocationComponentProtocol
import torsaria.definitions.UserLocationPoint
import torsaria.flowcomponents.ev2.EVChargingFlowInput

class EVChargingStationsComposeStateImpl(private val isRoaming: Boolean) : EVChargingStationsComposeState {
    /**
     * isRestricted and the badge start as null until stateUpdatePageData runs, and all other
     * fields keep their StationDetailsUiState defaults.
     */
    private val uiState = MutableStateFlow(
        StationDetailsUiState(
            isRoaming = isRoaming,
            isRestricted = null,
            stationBrandBadge = null,
        ),
    )
    override val state = uiState.asStateFlow()

    override fun stateUpdateUserLocationAndStationETA(
        flowInput: EVChargingFlowInput,
        userLocationComponent: UserLocationComponentProtocol,
    ) {
        // The state is written inside the location callback, so userLocation and eta keep their
        // old values until a location arrives. The cast throws ClassCastException if the emitted
        // value is not a UserLocationPoint.
        userLocationComponent.location().onMainValue { userLocation ->
            uiState.update {
                it.copy(
                    userLocation = LatLng((userLocation as UserLocationPoint).latitude, userLocation.longitude),
                    eta = flowInput.locationETA,
                )
            }
        }
    }

    override fun stateUpdatePageData(
        page: EVChargingStationPage,
    ) {
        val station = page.chargingStation
        val isRestrictedStation = page.isRestrictedStation
        // Restricted stations prefer the organization name and fall back to the station name when
        // it is null. For example, organizationName null and name " Foo " becomes "Foo" after the
        // trim below.
        val name = if (isRestrictedStation) station.organizationName ?: station.name else station.name

        // canShowRestriction needs both a restricted station and showChargingGuide. New page data
        // always closes an open restriction dialog. Badges are built twice, once for the card and
        // once for the map marker.
        uiState.update {
            it.copy(
                isRestricted = isRestrictedStation,
                stationName = name.trim(),
                stationFullAddress = station.formatAddressLine,
                stationDistanceText = page.distance,
                stationLocation = SimpleLocation(station.latitude, station.longitude),
                stationShortAddress = station.formatAddress,
                stationBrandBadge = stationBrandBadge(page, isMarker = false),
                markerBrandBadge = stationBrandBadge(page, isMarker = true),
                hasArrived = page.hasArrived,
                showRestrictionDialog = false,
                canShowRestriction = isRestrictedStation && page.showChargingGuide,
                restrictionDescription = station.visibilityComment.orEmpty(),
                hasAccessRestriction = station.hasAccessRestriction,
            )
        }
    }

    override fun stateUpdateConnectorList(newItems: List<EVChargingConnectorCellItemViewModel>) {
        uiState.update {
            it.copy(stationConnectors = xd_2.c(newItems))
        }
    }

    override fun stateUpdateHeaderIcon(resId: Int?) {
        uiState.update {
            it.copy(stationIdentifierLogoRes = resId)
        }
    }

    override fun findWayButtonClicked(context: Context) {
        // A null location means stateUpdatePageData has not run yet, so the click is only logged.
        val stationLocation = state.value.stationLocation
        if (stationLocation == null) {
            LoggerExt.error("Station location is null while find way was clicked")
            return
        }

        // The launch is posted to ComponentKit's main executor instead of starting the activity on
        // the calling thread.
        ComponentKit.getMainExecutor().execute {
            launchMapsDirections(context, stationLocation)
        }
    }

    override fun dismissLocationBottomSheet() {
        uiState.update {
            it.copy(showLocationBottomSheet = false)
        }
    }

    override fun locationMiniMapClicked() {
        uiState.update {
            it.copy(showLocationBottomSheet = true)
        }
    }

    override fun showRestrictionDialog() {
        uiState.update {
            // update takes an inline lambda, so this return exits showRestrictionDialog itself and
            // writes no new state.
            if (!it.canShowRestriction) {
                LoggerExt.warning("Restriction button clicked, but canShowRestriction is false!")
                return
            }
            it.copy(showRestrictionDialog = true)
        }
    }

    override fun dismissRestrictionDialog() {
        uiState.update {
            it.copy(showRestrictionDialog = false)
        }
    }

    override fun showRestrictionTooltip() {
        uiState.update {
            it.copy(showRestrictionTooltip = true)
        }
    }

    override fun hideRestrictionTooltip() {
        uiState.update {
            it.copy(showRestrictionTooltip = false)
        }
    }

    /**
     * Restricted takes precedence over roaming, so a restricted roaming station still gets a
     * RestrictedBrandBadge. Stations that are neither restricted nor roaming get null. For
     * restricted badges, the marker variant differs only by using the compact logo link.
     */
    private fun stationBrandBadge(page: EVChargingStationPage, isMarker: Boolean): BrandBadge? {
        return if (page.isRestrictedStation) {
            val station = page.chargingStation
            val text = k_2.i0(3, (station.organizationName ?: station.name).trim())
            val imgUrl = if (isMarker) station.compactOrganizationLogoLink else station.organizationLogoLink
            RestrictedBrandBadge(text, imgUrl)
        } else if (isRoaming) {
            val station = page.chargingStation
            // Both image arguments use operatorLogoUrl, so the marker and card roaming badges come
            // out identical.
            RoamingBrandBadge(k_2.i0(3, station.operatorCode), station.operatorLogoUrl, station.operatorLogoUrl)
        } else {
            null
        }
    }

    companion object {
        /** Opens the maps app with directions to the station. */
        @JvmStatic
        fun launchMapsDirections(context: Context, stationLocation: GeoLocation) {
            // Only a destination (daddr) is given, and ACTION_VIEW leaves the choice of handling
            // app to the system.
            val intentUri = Uri.parse("http://maps.google.com/maps?daddr=${stationLocation.latitude},${stationLocation.longitude}")
            val intent = Intent(Intent.ACTION_VIEW, intentUri)
            context.startActivity(intent)
        }
    }
}
