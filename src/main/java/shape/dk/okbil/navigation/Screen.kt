/*
 * Lists the screens reachable by navigation; getScreen hands a route string, which may be null, to
 * ScreenRouteResolver.fromRoute and returns its result.
 */
package shape.dk.okbil.navigation

import app.navigation.routing.ScreenRouteResolver

enum class Screen {
    /**
     * Declaration order fixes each constant's ordinal and the order of values().
     */
    FindStation,
    Find,
    Coop,
    HomeCharging,
    Messages,
    User,

    Settings,
    Sponsor,
    Receipts,
    Wash,
    PaymentMethodList,
    Car,
    FAQ,
    MessagesSettings,
    Terms,
    EV,
    ElectricityPrices,

    FuelFilter,
    WashFilter,
    ParkingFilter,
    BrameZa,
    ChangingTableFilter,
    ShopFilter,

    // Home charging flows
    HomeChargerLockSettings,
    HomeChargerGetStarted,
    HomeChargerRestart,
    HomeChargerHelp,
    HomeChargerEdit,
    ChargingAccessGroups,

    // Vehicle accounting
    VehicleAccounting,

    // Gift cards
    GiftCards;

    companion object {
        /**
         * JvmStatic lets Java callers write Screen.getScreen(route) without going through
         * Companion.
         */
        @JvmStatic
        fun getScreen(route: String?) = ScreenRouteResolver.fromRoute(route)
    }
}
