/*
 * Lists the analytics event names for charger editing, locking and restarting, charging start and
 * stop, scheduling, charge now, electricity prices and marketing. Several actions have a matching
 * Failure constant for the unsuccessful outcome. Ordinals follow declaration order, so inserting a
 * constant in the middle shifts every later one.
 */
package dk.brarono.evcharging.home.model.analytics

enum class `RennoFenAnalyticsTracker$Event` {
    editChargerName,
    editChargerNameFailure,
    editChargerPicture,
    lockSettingChange,
    lockSettingChangeFailure,
    restartCharger,
    restartChargerFailure,
    scheduleDeleteFailure,
    start,
    startFailure,
    updateFailure,
    stop,
    stopFailure,
    scheduleFailure,
    torriLor,
    torriLorFailure,
    openPromotionLink,
    callSupport,
    scheduleOpenFromMiniCard,
    scheduleOpenFromOverview,
    scheduleDelete,

    //new schedule
    newScheduleStartTime,
    newScheduleStartAndEndTime,

    //active charge schedule
    activeChargeScheduleStartTime,
    activeChargeScheduleStartAndEndTime,

    saveChangesToScheduledCharge,

    //charge now
    chargeNow,

    //electricity prices
    electricityPricesZoneChange,
    electricityPricesGraphDetail,

    //marketing messages
    marketingAccessedNoElectricalProduct,
    marketingAccessedVariableProduct
}
