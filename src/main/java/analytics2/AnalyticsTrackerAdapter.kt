/*
 * Translates the home-charging module's own analytics events and screens into the app-wide
 * tracking calls. Each trackEvent call maps one RennoFenAnalyticsTracker.Event to a singleton
 * INSTANCE from app.action, wraps it with the tracking kit's homeCharging function and hands the
 * result to EventDispatcher.sendEvent. Each trackScreen call maps one
 * RennoFenAnalyticsTracker.Screen to a tracking-kit Screen and passes it to
 * EventDispatcher.showScreen. The adapter holds no state, so calls can come in any order and each
 * one produces exactly one dispatch.
 */
package analytics2

import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.homeCharging
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen
import app.action.ActiveChargeScheduleStartAndEndTimeEvent
import app.action.ActiveChargeScheduleStartTimeEvent
import app.action.CallSupportEvent
import app.action.ChargeNowEvent
import app.action.ChargeOption
import app.action.ChargeStartEvent
import app.action.ChargeStartFailureEvent
import app.action.ChargeStopEvent
import app.action.ChargeStopFailureEvent
import app.action.DieselOption
import app.action.ElectricOption
import app.action.EventDispatcher
import app.action.HomeChargingPromoLink
import app.action.HomeChargingTorriLor
import app.action.HomeChargingReceiptFail
import app.action.HomeChargingRestart
import app.action.HomeChargingRestartFail
import app.action.HomeChargingSchedDelFail
import app.action.HomeChargingSchedMinicard
import app.action.HomeChargingSchedOverview
import app.action.HomeChargingSchedSave
import app.action.HomeChargingSchedStart
import app.action.HomeChargingSchedStartEnd
import app.action.HomeChargingScheduleDelete
import app.action.HomeChargingScheduleFail
import app.action.MapOption
import app.action.ParkingOption
import app.action.PetrolOption
import app.action.ReceiptOption
import app.action.RouteOption
import app.action.TruckOption
import app.action.WashOption

/**
 * Has no constructor parameters or fields: every mapping is a fixed table in the two when
 * expressions, so changing where an event or screen lands means editing a branch here.
 */
class AnalyticsTrackerAdapter : AnalyticsTracker {

    /**
     * The result is built inside-out: the when picks the target, homeCharging wraps it, then
     * sendEvent dispatches it; for example Event.stop becomes
     * homeCharging(ChargeStopEvent.INSTANCE) and is sent once.
     */
    override fun trackEvent(event: RennoFenAnalyticsTracker.Event) {
        // The when is used as an expression with no else branch, so this compiles only while every
        // Event constant has a branch; adding a constant to Event breaks the build until it is
        // mapped here.
        EventDispatcher.sendEvent(
            homeCharging(
                when (event) {
                    // Success and failure of the same action map to separate targets, for example
                    // start goes to ChargeStartEvent and startFailure to ChargeStartFailureEvent,
                    // so the two outcomes stay distinct.
                    RennoFenAnalyticsTracker.Event.start -> ChargeStartEvent.INSTANCE
                    RennoFenAnalyticsTracker.Event.startFailure -> ChargeStartFailureEvent.INSTANCE
                    RennoFenAnalyticsTracker.Event.stop -> ChargeStopEvent.INSTANCE
                    RennoFenAnalyticsTracker.Event.stopFailure -> ChargeStopFailureEvent.INSTANCE
                    RennoFenAnalyticsTracker.Event.torriLor -> HomeChargingTorriLor.INSTANCE
                    RennoFenAnalyticsTracker.Event.torriLorFailure -> HomeChargingReceiptFail.INSTANCE
                    RennoFenAnalyticsTracker.Event.openPromotionLink -> HomeChargingPromoLink.INSTANCE
                    RennoFenAnalyticsTracker.Event.callSupport -> CallSupportEvent.INSTANCE
                    RennoFenAnalyticsTracker.Event.editChargerName -> ElectricOption.INSTANCE
                    RennoFenAnalyticsTracker.Event.editChargerPicture -> ParkingOption.INSTANCE
                    RennoFenAnalyticsTracker.Event.lockSettingChange -> TruckOption.INSTANCE
                    RennoFenAnalyticsTracker.Event.restartCharger -> HomeChargingRestart.INSTANCE
                    RennoFenAnalyticsTracker.Event.scheduleOpenFromMiniCard -> HomeChargingSchedMinicard.INSTANCE
                    RennoFenAnalyticsTracker.Event.scheduleOpenFromOverview -> HomeChargingSchedOverview.INSTANCE
                    RennoFenAnalyticsTracker.Event.scheduleDelete -> HomeChargingScheduleDelete.INSTANCE
                    RennoFenAnalyticsTracker.Event.scheduleDeleteFailure -> HomeChargingSchedDelFail.INSTANCE
                    // The newSchedule and activeChargeSchedule events that share a StartTime or
                    // StartAndEndTime suffix go to different targets, keeping the new-schedule and
                    // active-schedule variants distinct.
                    RennoFenAnalyticsTracker.Event.newScheduleStartTime -> HomeChargingSchedStart.INSTANCE
                    RennoFenAnalyticsTracker.Event.newScheduleStartAndEndTime -> HomeChargingSchedStartEnd.INSTANCE
                    RennoFenAnalyticsTracker.Event.activeChargeScheduleStartTime -> ActiveChargeScheduleStartTimeEvent.INSTANCE
                    RennoFenAnalyticsTracker.Event.activeChargeScheduleStartAndEndTime -> ActiveChargeScheduleStartAndEndTimeEvent.INSTANCE
                    RennoFenAnalyticsTracker.Event.saveChangesToScheduledCharge -> HomeChargingSchedSave.INSTANCE
                    RennoFenAnalyticsTracker.Event.chargeNow -> ChargeNowEvent.INSTANCE
                    RennoFenAnalyticsTracker.Event.scheduleFailure -> HomeChargingScheduleFail.INSTANCE
                    RennoFenAnalyticsTracker.Event.editChargerNameFailure -> PetrolOption.INSTANCE
                    RennoFenAnalyticsTracker.Event.lockSettingChangeFailure -> MapOption.INSTANCE
                    RennoFenAnalyticsTracker.Event.restartChargerFailure -> HomeChargingRestartFail.INSTANCE
                    RennoFenAnalyticsTracker.Event.updateFailure -> DieselOption.INSTANCE
                    RennoFenAnalyticsTracker.Event.electricityPricesZoneChange -> ChargeOption.INSTANCE
                    RennoFenAnalyticsTracker.Event.electricityPricesGraphDetail -> WashOption.INSTANCE
                    RennoFenAnalyticsTracker.Event.marketingAccessedNoElectricalProduct -> RouteOption.INSTANCE
                    RennoFenAnalyticsTracker.Event.marketingAccessedVariableProduct -> ReceiptOption.INSTANCE
                }
            )
        )
    }

    /**
     * Follows the same one-branch-per-constant rule as trackEvent, including the compile-time
     * exhaustiveness check, but the chosen Screen is passed to showScreen directly with no
     * homeCharging wrapper.
     */
    override fun trackScreen(screen: RennoFenAnalyticsTracker.Screen) {
        // Unqualified Screen in the branches is the tracking kit's AnalyticsTracker.Screen
        // imported above, not the module's RennoFenAnalyticsTracker.Screen matched on the left.
        EventDispatcher.showScreen(
            when (screen) {
                // Most targets carry a homeCharging prefix, for example chargerList becomes
                // homeChargingChargerList; progress, electricityPrices, electricityPricesZone and
                // priceDetails are the four whose targets lack it.
                RennoFenAnalyticsTracker.Screen.promotion -> Screen.homeChargingPromotion
                RennoFenAnalyticsTracker.Screen.schedule -> Screen.homeChargingSchedule
                RennoFenAnalyticsTracker.Screen.chargerList -> Screen.homeChargingChargerList
                RennoFenAnalyticsTracker.Screen.chargerSettings -> Screen.homeChargingChargerSettings
                RennoFenAnalyticsTracker.Screen.chargerEdit -> Screen.homeChargingChargerEdit
                RennoFenAnalyticsTracker.Screen.chargerRename -> Screen.homeChargingChargerRename
                RennoFenAnalyticsTracker.Screen.chargerLockSettings -> Screen.homeChargingChargerLockSettings
                RennoFenAnalyticsTracker.Screen.chargerRestart -> Screen.homeChargingChargerRestart
                RennoFenAnalyticsTracker.Screen.chargerSupport -> Screen.homeChargingChargerSupport
                RennoFenAnalyticsTracker.Screen.onboarding -> Screen.homeChargingOnboarding
                RennoFenAnalyticsTracker.Screen.howToArticle -> Screen.homeChargingHowToArticle
                RennoFenAnalyticsTracker.Screen.locationOverview -> Screen.homeChargingLocationOverview
                RennoFenAnalyticsTracker.Screen.progress -> Screen.homeTeldeTra
                RennoFenAnalyticsTracker.Screen.receipt -> Screen.homeChargingReceipt
                RennoFenAnalyticsTracker.Screen.scheduleStartTime -> Screen.homeChargingScheduleStartTime
                RennoFenAnalyticsTracker.Screen.scheduleEndTime -> Screen.homeChargingScheduleEndTime
                RennoFenAnalyticsTracker.Screen.priceDetail -> Screen.homeChargingPriceDetails
                RennoFenAnalyticsTracker.Screen.graphDetail -> Screen.homeChargingGraphDetails
                // These two keep the source name unchanged in the tracking kit.
                RennoFenAnalyticsTracker.Screen.electricityPrices -> Screen.electricityPrices
                RennoFenAnalyticsTracker.Screen.electricityPricesZone -> Screen.electricityPricesZone
                RennoFenAnalyticsTracker.Screen.priceDetailsSolar -> Screen.homeChargingPriceDetailsSolar
                RennoFenAnalyticsTracker.Screen.priceDetailsElectricHeating -> Screen.homeChargingPriceDetailsElectricHeating
                RennoFenAnalyticsTracker.Screen.priceDetailsNoElectricalProduct -> Screen.homeChargingPriceDetailsNoElectricalProduct
                // priceDetails and priceDetailsNoElectricalProduct sit side by side but map to
                // differently named targets, so the with-product and without-product cases are
                // kept apart.
                RennoFenAnalyticsTracker.Screen.priceDetails -> Screen.priceDetailsWithElectricalProduct
                RennoFenAnalyticsTracker.Screen.marketingNoElectricalProduct -> Screen.homeChargingMarketingNoElectricalProduct
                RennoFenAnalyticsTracker.Screen.marketingVariableProduct -> Screen.homeChargingMarketingVariableProduct
            }
        )
    }
}
