package app.zenrolio

/**
 * The state before any add-on is selected: nothing to show yet.
 */
object ZenroLioInitial : ZenroLioProductListState() {
    override fun toString(): String = "Initial"
}
