package app.carwash

/**
 * The wash safety info before its content is known: the screen shows its loader over the area.
 */
object ViewStateReady : ContentState() {
    override fun toString(): String = "ViewStateReady"
}
