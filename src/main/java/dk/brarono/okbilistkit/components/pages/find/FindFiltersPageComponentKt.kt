/*
 * Supplies the default station facilities that seed the filter cache when nothing has been stored.
 * Both branches return the same five facilities in the same order: fuel, wash, changing table,
 * shop and AdBlue. As written, the app configuration does not change the result.
 */
@file:JvmName("FindFiltersPageComponentKt")

package dk.brarono.okbilistkit.components.pages.find

import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.sharedapplication.AppConfiguration

fun StationFacility.Companion.defaultValues(appConfiguration: AppConfiguration?): List<StationFacility> {
    return when (appConfiguration) {
        AppConfiguration.business -> listOf(
                StationFacility.fuel,
                StationFacility.wash,
                StationFacility.changingTable,
                StationFacility.shop,
                StationFacility.adBlue
                                            )
        else -> listOf(
                StationFacility.fuel,
                StationFacility.wash,
                StationFacility.changingTable,
                StationFacility.shop,
                StationFacility.adBlue
                                                 )
    }
}
