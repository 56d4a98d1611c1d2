package app.jalvanor

import dk.brarono.okbilistkit.entities.favorite_locations.Place

/**
 * Told when the address search has settled on a place: a chosen history entry, favourite or
 * looked-up search result.
 */
interface PlaceSelectionListener {
    fun transition(place: Place)
}
