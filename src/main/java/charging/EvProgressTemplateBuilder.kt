package charging

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import dk.ok.android.obrono.R
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraState

/**
 * Builds the car template of a charge in progress: a status row for the progress state, the
 * charger's number, and the stop button. The button stops the charge ([onConfirm], not forced)
 * while there is one to stop; once the progress is stopped, completed or unavailable it calls
 * [onUnavailable] (ProgressClickListener).
 */
class EvProgressTemplateBuilder(private val carContext: CarContext) {

    fun build(
        state: TeldeTraState?,
        transaction: EVChargingTransaction,
        onConfirm: (Boolean) -> Unit,
        onUnavailable: () -> Any?,
    ): Template {
        val header = Header.Builder()
            .setTitle(carContext.getString(R.string.auto_charging_in_progress))
            .setStartHeaderAction(Action.BACK)
            .build()

        // Until the first state arrives, and while a stop is under way, the pane only loads.
        if (state == null || state is TeldeTraState.StoppingCharging) {
            return PaneTemplate.Builder(Pane.Builder().setLoading(true).build())
                .setHeader(header)
                .build()
        }

        val charger = carContext.getString(
            R.string.EV_PROGRESS_CHARGING_NO_KWH_SUBTITLE,
            transaction.connector.effectiveStationNumber.toString(),
        )
        val statusRow = Row.Builder().setTitle(carContext.getString(titleOf(state)))
        if (state is TeldeTraState.Charging) {
            // The delivered energy is shown once the charger reports it.
            state.details.chargeAmount?.let { statusRow.addText("${it.formatKilowattHours()} kWh") }
        }
        statusRow.addText(charger)

        val stopTitle = when (state) {
            is TeldeTraState.StoppedCharging,
            is TeldeTraState.CompletedWithPaymentTransaction,
            is TeldeTraState.Completed -> R.string.EV_PROGRESS_STOP_BUTTON_STOPPED_TITLE
            else -> R.string.EV_PROGRESS_STOP_BUTTON_TITLE
        }

        val pane = Pane.Builder()
            .addRow(statusRow.build())
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(stopTitle))
                    .setFlags(Action.FLAG_PRIMARY)
                    .setOnClickListener(ProgressClickListener(state, onUnavailable, onConfirm))
                    .build(),
            )
            .build()

        return PaneTemplate.Builder(pane)
            .setHeader(header)
            .build()
    }

    private fun titleOf(state: TeldeTraState): Int = when (state) {
        is TeldeTraState.Charging -> R.string.EV_PROGRESS_STATUS_CHARGING_IN_PROGRESS
        is TeldeTraState.Pending -> R.string.EV_PROGRESS_WAIT_FOR_CHARGE_SUBTITLE
        is TeldeTraState.Suspended -> R.string.EV_PROGRESS_SLOW_CHARGING_TITLE
        is TeldeTraState.StoppedCharging -> R.string.EV_PROGRESS_FINISHED_TRANSACTION_STOPPED_TITLE
        is TeldeTraState.StoppingCharging -> R.string.EV_PROGRESS_STOP_BUTTON_TITLE
        is TeldeTraState.StoppingChargingFailed -> R.string.auto_error_failed_stop_charging_text
        is TeldeTraState.CompletedWithPaymentTransaction -> R.string.EV_PROGRESS_WAIT_FOR_RECEIPT_TITLE
        is TeldeTraState.Completed -> R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_TITLE
        is TeldeTraState.Failed -> R.string.auto_error_failed_start_charging_text
        is TeldeTraState.Unavailable,
        is TeldeTraState.TransactionUnavailable -> R.string.EV_PROGRESS_UNAVAILABLE_TITLE
    }
}
