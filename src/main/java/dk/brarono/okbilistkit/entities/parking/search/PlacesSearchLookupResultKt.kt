/*
 * Converts a possibly null lookup result to a SimpleLocation. A null receiver gives coordinates
 * 0.0, 0.0.
 */
@file:JvmName("PlacesSearchLookupResultKt")

package dk.brarono.okbilistkit.entities.parking.search

import app.location2.SimpleLocation

fun PlacesSearchLookupResult?.toLocationPoint(): SimpleLocation {
    return SimpleLocation(
        this?.latitude ?: 0.0,
        this?.longitude ?: 0.0,
    )
}
