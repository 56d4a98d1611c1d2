/*
 * Front page action wrapping another NavRoute, whose own text is nested when printed.
 */
package app.action

data class HomeCharging(val homeChargingAction: NavRoute) : FrontPageAction() {
    override fun toString() = "homeCharging(homeChargingAction=$homeChargingAction)"
}
