package app.map3

/**
 * A node the map's applier holds: a() runs when it is attached to the map, b() when the map is
 * cleared, onRemoved() when the node leaves the composition.
 */
interface l0_2 {
    fun a()

    fun b()

    fun onRemoved()
}
