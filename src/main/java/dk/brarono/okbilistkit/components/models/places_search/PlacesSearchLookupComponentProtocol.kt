package dk.brarono.okbilistkit.components.models.places_search

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult

interface PlacesSearchLookupComponentProtocol {

    /**
     * The promise resolves to a copy of search with its looked-up place and the lookup's date.
     */
    fun lookupPlace(search: PlacesSearchResult): Promise<PlacesSearchResult, Throwable, Any?>

}
