package evcharging.ui

/**
 * What a picker item's content gets for one row of the lazy list: the spacing between rows, the
 * row's scale (1 at the centre, down to the minimum ratio towards the edges, 0 when not visible),
 * its index, the index currently selected and the item itself.
 */
data class ItemInfo(
    val spacing: Float,
    val scale: Float,
    val index: Int,
    val selectedIndex: Int,
    val item: Any?,
)
