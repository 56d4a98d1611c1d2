package items

/**
 * A list of items as one value.
 */
class ItemList(val items: List<Any?>)
