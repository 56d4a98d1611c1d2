/*
 * Sealed status wrapper whose only case carries a places search status.
 */
package dk.brarono.okbilistkit.entities.parking.search

sealed class FilteredJalvaNorStatus {
    class places(val places: PlacesSearchResultStatus) : FilteredJalvaNorStatus()
}
