/*
 * Draws one charging-station marker on the corner map, with a brand badge chosen from the station
 * and its matching location. The marker item at the given index is cast to EVChargingStation and
 * paired with the location that shares its id. The integer sizes are applied as dp for the marker
 * and the corner radius and as sp for both texts.
 */
package app.evcharging.home

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.map.BrandBadge
import app.compose.map.RestrictedBrandBadge
import app.compose.map.RoamingBrandBadge
import com.google.android.gms.maps.model.LatLng
import cornermap.MarkerItems
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation

/** Compact map marker rendering a logo badge for restricted locations or roaming stations. */
class CornerMapItemLambda(
    private val items: MarkerItems,
    private val locations: List<EVChargingLocation>,
    private val markerSize: Int,
    private val cornerRadius: Int,
    private val textSize: Int,
    private val labelTextSize: Int,
) {
    @Composable
    operator fun invoke(index: Int, position: LatLng) {
        val station = items.get(index) as EVChargingStation
        // A station with no matching location counts as unrestricted.
        val location = locations.find { it.id == station.id }
        BrandBadge(
            when {
                // Checked before roaming, so a restricted location whose station also roams still
                // gets the restricted badge; a missing organization name falls back to the station
                // name, and a station that is neither restricted nor roaming gets a null badge.
                location?.isRestricted == true -> RestrictedBrandBadge(
                    organizationName = station.organizationName ?: station.name,
                    logoLink = station.compactOrganizationLogoLink
                )

                station.isRoaming() -> RoamingBrandBadge(
                    operatorCode = station.operatorCode,
                    logoUrl = station.organizationLogoLink,
                    compactLogoLink = station.organizationLogoLink
                )

                else -> null
            },
            Modifier.size(markerSize.dp),
            index,
            textSize.sp,
            RoundedCornerShape(cornerRadius.dp),
            labelTextSize = labelTextSize.sp,
        )
    }
}
