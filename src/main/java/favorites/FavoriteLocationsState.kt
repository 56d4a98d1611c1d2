package favorites

/** What the favourite locations list shows: no saved locations, or the list of them. */
enum class FavoriteLocationsState {
    EMPTY,
    CONTENT,
}
