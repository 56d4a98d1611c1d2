package app.action

/**
 * The parking page level: where a checkout started from the front page's parking flow is
 * reported from. It has no parent level.
 */
object ParkingPage : NavDestination2() {
    override fun getTitle(): String = "Parkering"

    override fun getParent(): NavDestination2? = null

    override fun toString(): String = "Parking"
}
