package app.favoritelocations

/**
 * The header row of a favourite location's detail card: the location's type (its raw value, which
 * picks the icon) and what runs when the user edits the name.
 */
class FavoriteLocationCardHeaderItemViewModel(
    val locationType: Int,
    val editNameCallback: () -> Unit,
)
