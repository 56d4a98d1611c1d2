/*
 * Maps a charging status and the connector it belongs to onto the title and subtitle strings shown
 * while charging, read from Android string resources. Both functions branch on the status in the
 * same order, mixing type checks with equality checks against fixed values, and insert the
 * connector's station number into the texts that take it. The two failed-with-option statuses and
 * any unmatched status throw IllegalStateException, so callers must keep them out.
 */
package animation2

import android.content.Context

import com.google.android.gms.internal.mlkit_vision_barcode.od

import app.evcharging.model.CancelledState
import app.evcharging.model.ChargingDetails
import app.evcharging.model.ChargingEffectResult
import app.evcharging.model.ChargingEffectStatus
import app.evcharging.model.EVChargingStatus2
import app.evcharging.model.EVChargingStatusChoice
import app.evcharging.model.EVChargingStatusUnit
import app.evcharging.model.FailedShowForceStopOption
import app.evcharging.model.FailedShowRetryOption
import app.evcharging.model.ReceiptUnavailableState
import app.evcharging.model.Scheduled
import app.evcharging.model.PlugInsertTimeoutState as StopReason
import app.evcharging.model.StoppedState
import app.evcharging.model.UnknownState
import app.evcharging.model.WaitForReceiptState

import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVPlug
import dk.brarono.okbilistkit.R

fun EVChargingStatus2.getProgressTitle(connector: EVConnector, context: Context): String {
    // Built as a string up front, even though only the two waiting titles use it.
    val stationNumber = connector.effectiveStationNumber.toString()
    return when (this) {
        is FailedShowForceStopOption, is FailedShowRetryOption -> throw IllegalStateException("this is only used in the new progress component, the old component should never see this")
        is Scheduled -> context.getString(R.string.EV_HOME_PROGRESS_SCHEDULED_TITLE)
        // An equality branch tested before the EVChargingStatusUnit type check, so it wins if a
        // value matches both.
        EVChargingStatusChoice.second -> context.getString(
            R.string.EV_PROGRESS_WAIT_FOR_CABLE_TITLE,
            stationNumber
        )
        is EVChargingStatusUnit -> context.getString(
            R.string.EV_PROGRESS_WAIT_FOR_CHARGE_TITLE,
            stationNumber
        )
        EVChargingStatusChoice.first -> context.getString(R.string.EV_PROGRESS_REMOVE_CABLE_TITLE)
        is ChargingDetails -> {
            // The title ignores any charge amount, and kilowatt figures appear only in the
            // subtitle.
            context.getString(R.string.EV_PROGRESS_CHARGING_TITLE_NO_KWH)
        }
        is ChargingEffectResult -> {
            // A missing effect switches the title to the slow-charging text, and with an effect
            // the ordinary charging title is shown.
            if (effect == null) {
                context.getString(R.string.EV_PROGRESS_SLOW_CHARGING_TITLE)
            } else {
                context.getString(R.string.EV_PROGRESS_CHARGING_TITLE_NO_KWH)
            }
        }
        is ChargingEffectStatus -> {
            // Without an effect the title reads as waiting for cable release, and with one it
            // falls back to the charging title, while the subtitle stays on cable release either
            // way.
            if (effect == null) {
                context.getString(R.string.EV_PROGRESS_WAIT_CABLE_RELEASE_TITLE)
            } else {
                context.getString(R.string.EV_PROGRESS_CHARGING_TITLE_NO_KWH)
            }
        }
        // UnknownState and ReceiptUnavailableState share this title, though their subtitles
        // differ.
        UnknownState -> context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_TITLE)
        WaitForReceiptState -> context.getString(R.string.EV_PROGRESS_WAIT_FOR_RECEIPT_TITLE)
        StopReason -> context.getString(R.string.EV_PROGRESS_CABLE_INSERT_TIMEOUT_TITLE)
        StoppedState -> context.getString(R.string.EV_PROGRESS_FINISHED_TRANSACTION_STOPPED_TITLE)
        CancelledState -> context.getString(R.string.EV_PROGRESS_CANCELLED_TITLE)
        ReceiptUnavailableState -> context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_TITLE)
        // The status base is a plain (not sealed) class, so Kotlin asks for this branch.
        else -> throw IllegalStateException("Unknown charging status $this")
    }
}

/**
 * Takes the same statuses in the same order as getProgressTitle, and only the charging subtitle
 * reads live charge figures.
 */
fun EVChargingStatus2.getProgressSubtitle(connector: EVConnector, context: Context): String {
    val stationNumber = connector.effectiveStationNumber.toString()
    return when (this) {
        is FailedShowForceStopOption -> throw IllegalStateException("this is only used in the new progress component")
        is FailedShowRetryOption -> throw IllegalStateException("this is only used in the new progress component")
        is Scheduled -> context.getString(R.string.EV_HOME_PROGRESS_SCHEDULED_SUBTITLE)
        EVChargingStatusChoice.second -> context.getString(R.string.EV_PROGRESS_WAIT_FOR_CABLE_SUBTITLE)
        is EVChargingStatusUnit -> context.getString(R.string.EV_PROGRESS_WAIT_FOR_CHARGE_SUBTITLE)
        EVChargingStatusChoice.first -> context.getString(R.string.EV_PROGRESS_REMOVE_CABLE_SUBTITLE)
        is ChargingDetails -> {
            // When chargeAmount is null, both plug types fall back to a text holding only the
            // station number.
            val effect = chargeAmount
            // This when has no else, so AC and DC cover every value of acdc.
            when (connector.acdc) {
                EVPlug.ACDC.AC -> {
                    if (effect == null) {
                        context.getString(R.string.EV_PROGRESS_CHARGING_NO_KWH_SUBTITLE, stationNumber)
                    } else {
                        // AC shows power and a time from formatTime, with wattCurrent divided by
                        // 1000 before od.b, so 7400 becomes 7.4.
                        context.getString(
                            R.string.EV_PROGRESS_CHARGING_KW_SUBTITLE_AC,
                            od.b(effect.wattCurrent.toDouble() / 1000),
                            effect.formatTime()
                        )
                    }
                }
                EVPlug.ACDC.DC -> {
                    if (effect == null) {
                        context.getString(R.string.EV_PROGRESS_CHARGING_NO_KWH_SUBTITLE, stationNumber)
                    } else {
                        // DC shows the power alone, with no time.
                        context.getString(
                            R.string.EV_PROGRESS_CHARGING_KW_SUBTITLE_DC,
                            od.b(effect.wattCurrent.toDouble() / 1000)
                        )
                    }
                }
            }
        }
        is ChargingEffectResult -> {
            // Without an effect, the slow-charging subtitle is shown, as with one.
            if (effect == null) {
                context.getString(R.string.EV_PROGRESS_SLOW_CHARGING_SUBTITLE)
            } else {
                context.getString(R.string.EV_PROGRESS_SLOW_CHARGING_SUBTITLE)
            }
        }
        is ChargingEffectStatus -> {
            context.getString(R.string.EV_PROGRESS_WAIT_CABLE_RELEASE_SUBTITLE)
        }
        // UnknownState, StoppedState and CancelledState all fall to the unspecified-reason
        // subtitle with the station number, though their titles differ.
        UnknownState -> context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_SUBTITLE, stationNumber)
        WaitForReceiptState -> context.getString(R.string.EV_PROGRESS_WAIT_FOR_RECEIPT_SUBTITLE)
        StopReason -> context.getString(R.string.EV_PROGRESS_CABLE_INSERT_TIMEOUT_SUBTITLE)
        StoppedState -> context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_SUBTITLE, stationNumber)
        CancelledState -> context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_SUBTITLE, stationNumber)
        ReceiptUnavailableState -> context.getString(R.string.could_not_receive_receipt)
        // The status base is a plain (not sealed) class, so Kotlin asks for this branch.
        else -> throw IllegalStateException("Unknown charging status $this")
    }
}
