/*
 * Picks the map brand badge for a charging station: the restricted flag takes precedence over
 * roaming, and stations that are neither get no badge.
 */
package shape.dk.okbil.pages.utils

import app.compose.map.BrandBadge
import app.compose.map.RestrictedBrandBadge
import app.compose.map.RoamingBrandBadge
import dk.brarono.evcharging.remote.entities.EVChargingStation

fun EVChargingStation.stationBrandBadge(isRestricted: Boolean): BrandBadge? {
    return if (isRestricted)
        // Falls back to the station name when organizationName is null, then trims surrounding
        // whitespace.
        RestrictedBrandBadge(
            (organizationName ?: name).trim(),
            compactOrganizationLogoLink
        )
    else if (isRoaming)
        RoamingBrandBadge(operatorCode, operatorLogoUrl, operatorLogoUrl)
    else
        null
}
