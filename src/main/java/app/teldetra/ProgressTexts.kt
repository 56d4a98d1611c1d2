package app.teldetra

import android.content.Context

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.od

import app.common.RelativeDateFormatter
import app.evcharging.model.CancelledState
import app.evcharging.model.ChargingDetails
import app.evcharging.model.ChargingEffectResult
import app.evcharging.model.ChargingEffectStatus
import app.evcharging.model.EVChargingStatus2
import app.evcharging.model.EVChargingStatusChoice
import app.evcharging.model.EVChargingStatusUnit
import app.evcharging.model.PlugInsertTimeoutState
import app.evcharging.model.ReceiptUnavailableState
import app.evcharging.model.Scheduled
import app.evcharging.model.StoppedState
import app.evcharging.model.UnknownState
import app.evcharging.model.WaitForReceiptState

import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.shared.entities.EVPlug
import dk.brarono.okbilistkit.R

import java.util.Date

/**
 * Title and subtitle of a home charger's progress, for the phone's progress page
 * ([progressTitle], [progressSubtitle]) and the car's connector screen ([title], [subtitle]).
 * A home charger has no station number, so the texts that name one for public chargers take the
 * home texts, or the connector id where the station number would stand. A status without a text
 * of its own gives null, and the callers keep their fallback.
 */
object ProgressTexts {

    /** The car screen's title; the same text as [progressTitle]. */
    fun title(state: EVChargingStatus2, context: Context): String? = progressTitle(state, context)

    /** The car screen's subtitle; the same text as [progressSubtitle]. */
    fun subtitle(state: EVChargingStatus2, connector: RennoFenConnector, context: Context): String? =
        progressSubtitle(state, connector, context)

    fun progressTitle(state: EVChargingStatus2, context: Context): String? = when (state) {
        is Scheduled -> context.getString(R.string.EV_HOME_PROGRESS_SCHEDULED_TITLE)
        // EVChargingStatusChoice values are matched by equality, before the unit type below.
        EVChargingStatusChoice.second -> context.getString(R.string.EV_HOME_PROGRESS_INDICATOR_WAIT_FOR_CABLE_TITLE)
        is EVChargingStatusUnit -> context.getString(R.string.EV_HOME_PROGRESS_WAIT_FOR_CHARGE_TITLE)
        EVChargingStatusChoice.first -> context.getString(R.string.EV_PROGRESS_REMOVE_CABLE_TITLE)
        is ChargingDetails -> context.getString(R.string.EV_PROGRESS_CHARGING_TITLE_NO_KWH)
        // Without an effect the car charges slowly.
        is ChargingEffectResult -> if (state.effect == null) {
            context.getString(R.string.EV_PROGRESS_SLOW_CHARGING_TITLE)
        } else {
            context.getString(R.string.EV_PROGRESS_CHARGING_TITLE_NO_KWH)
        }
        // Without an effect the cable is being released.
        is ChargingEffectStatus -> if (state.effect == null) {
            context.getString(R.string.EV_PROGRESS_WAIT_CABLE_RELEASE_TITLE)
        } else {
            context.getString(R.string.EV_PROGRESS_CHARGING_TITLE_NO_KWH)
        }
        UnknownState, ReceiptUnavailableState -> context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_TITLE)
        WaitForReceiptState -> context.getString(R.string.EV_PROGRESS_WAIT_FOR_RECEIPT_TITLE)
        PlugInsertTimeoutState -> context.getString(R.string.EV_PROGRESS_CABLE_INSERT_TIMEOUT_TITLE)
        StoppedState -> context.getString(R.string.EV_PROGRESS_FINISHED_TRANSACTION_STOPPED_TITLE)
        CancelledState -> context.getString(R.string.EV_PROGRESS_CANCELLED_TITLE)
        else -> null
    }

    fun progressSubtitle(state: EVChargingStatus2, connector: RennoFenConnector, context: Context): String? {
        val connectorNumber = connector.connectorId.toString()
        return when (state) {
            is Scheduled -> context.getString(R.string.EV_HOME_PROGRESS_SCHEDULED_SUBTITLE)
            EVChargingStatusChoice.second -> context.getString(R.string.EV_PROGRESS_WAIT_FOR_CABLE_SUBTITLE)
            is EVChargingStatusUnit -> context.getString(R.string.EV_PROGRESS_WAIT_FOR_CHARGE_SUBTITLE)
            EVChargingStatusChoice.first -> context.getString(R.string.EV_PROGRESS_REMOVE_CABLE_SUBTITLE)
            is ChargingDetails -> {
                val effect = state.chargeAmount
                // AC adds the elapsed time to the power; DC shows the power only.
                when {
                    effect == null -> context.getString(R.string.EV_PROGRESS_INDICATOR_CHARGING_NO_KWH_SUBTITLE)
                    connector.acdc == EVPlug.ACDC.AC -> context.getString(
                        R.string.EV_PROGRESS_CHARGING_KW_SUBTITLE_AC,
                        od.b(effect.wattCurrent.toDouble() / 1000),
                        effect.formatTime()
                    )
                    else -> context.getString(
                        R.string.EV_PROGRESS_CHARGING_KW_SUBTITLE_DC,
                        od.b(effect.wattCurrent.toDouble() / 1000)
                    )
                }
            }
            is ChargingEffectResult -> if (state.effect == null) {
                context.getString(R.string.EV_PROGRESS_SLOW_CHARGING_SUBTITLE)
            } else {
                context.getString(R.string.EV_PROGRESS_SLOW_CHARGING_SUBTITLE)
            }
            is ChargingEffectStatus -> context.getString(R.string.EV_PROGRESS_WAIT_CABLE_RELEASE_SUBTITLE)
            UnknownState, StoppedState, CancelledState ->
                context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_SUBTITLE, connectorNumber)
            WaitForReceiptState -> context.getString(R.string.EV_PROGRESS_WAIT_FOR_RECEIPT_SUBTITLE)
            PlugInsertTimeoutState -> context.getString(R.string.EV_PROGRESS_CABLE_INSERT_TIMEOUT_SUBTITLE)
            ReceiptUnavailableState -> context.getString(R.string.could_not_receive_receipt)
            else -> null
        }
    }

    /**
     * A scheduled start or end: "today kl. 14", "tomorrow kl. 14:30", else "3. dec. kl. 14". A
     * full hour drops the minutes.
     */
    fun formatScheduledDate(context: Context, date: Date): String {
        val timePattern = if (nd_2.s(date, "mm") != "00") "HH:mm" else "HH"
        val day = RelativeDateFormatter.formatRelativeDay(context, date) ?: nd_2.s(date, "d. MMM")
        return "$day ${context.getString(R.string.o_clock_ext)}${nd_2.s(date, timePattern)}"
    }
}
