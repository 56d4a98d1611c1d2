package filterstate

/** The options chosen in a filter panel: its [primary] and [secondary] groups. */
class FilterSelection(
    val primary: MutableSet<Any?> = mutableSetOf(),
    val secondary: MutableSet<Any?> = mutableSetOf(),
)
