package listui

/**
 * Data class, so rows with equal title and isLoading compare equal.
 */
data class EVItem(val title: String, val isLoading: Boolean) : ListItem
