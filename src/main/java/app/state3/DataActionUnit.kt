package app.state3

/**
 * The business payment screen's add-card action: it starts adding an OK card. One shared instance.
 */
object DataActionUnit : ScreenEvent() {
    override fun toString(): String = "DataActionUnit"
}
