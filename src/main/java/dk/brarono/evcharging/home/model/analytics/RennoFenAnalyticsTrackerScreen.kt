/*
 * Enumerates the screen names reported to analytics: charger management, onboarding, charging
 * progress and receipts, scheduling, electricity prices and marketing. Ordinals follow declaration
 * order, so inserting a constant shifts every later one.
 */
package dk.brarono.evcharging.home.model.analytics

enum class `RennoFenAnalyticsTracker$Screen` {

    promotion,
    chargerList,
    chargerSettings,
    chargerEdit,
    chargerRename,
    chargerLockSettings,
    chargerRestart,
    chargerSupport,
    onboarding,
    howToArticle,

    locationOverview,
    progress,
    receipt,
    schedule,
    scheduleStartTime,
    scheduleEndTime,

    //electricity prices
    priceDetail,
    graphDetail,

    electricityPrices,
    electricityPricesZone,

    marketingNoElectricalProduct,
    marketingVariableProduct,
    priceDetailsSolar,
    priceDetailsElectricHeating,
    priceDetailsNoElectricalProduct,
    priceDetails
}
