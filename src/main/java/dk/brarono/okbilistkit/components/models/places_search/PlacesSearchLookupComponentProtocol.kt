package dk.brarono.okbilistkit.components.models.places_search

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchLookupResult
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

interface PlacesSearchLookupComponentProtocol {

    /**
     * The promise may resolve to null when no lookup result is available.
     */
    fun lookupPlace(search: PlacesSearchResult): Promise<PlacesSearchLookupResult?, Throwable, Any?>

}
