package app.cards

/** An item a list's navigation can show on its own page, told apart by [navigationIdentifier]. */
interface NavigableItem {
    val navigationIdentifier: Any
}
