package app.flow2

/**
 * A charger's state while the repository holds no state for it yet: neither ready nor failed, so
 * the connector screen shows its initial button.
 */
object ActionsSection : StateBase() {
    override fun toString(): String = "Loading"
}
