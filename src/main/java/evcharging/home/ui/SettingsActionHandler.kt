/*
 * Runs one settings-screen action for a ChargerSettingsViewModel, chosen by kind and called as a
 * plain function value; the view model builds one per tap and invokes it at once. Each branch
 * reads the view model's state at invoke time, so the outcome follows whatever load last reached
 * pageState and transactionState.
 */
package evcharging.home.ui

import android.content.Context
import app.bindingadapters.showProgressDialog
import app.bindingadapters.showStartChargeDialog
import app.charging.schedule.ScheduleDialogLauncher
import app.common.ChargerLoaded
import app.galvezo.RennoFenChargingFlowDialog
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import evcharging.lock.LockSettingsDialogLauncher

class SettingsActionHandler(
    val viewModel: ChargerSettingsViewModel,
    val context: Context,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kind 0 edits, 1 starts or shows progress, 2 schedules, 3 opens lock settings, 4
        // restarts, and any other value opens help.
        when (kind) {
            0 -> {
                viewModel.showDialog(context)
            }
            1 -> {
                val c = context
                val tr = viewModel.transactionState.value
                // A running transaction opens its progress dialog; a scheduled one, or none at
                // all, falls through to starting a new charge, so a scheduled session shows the
                // start dialog.
                if (tr != null && tr.status !is EVChargingStatus.SessionStatus.scheduled) {
                    RennoFenChargingFlowDialog.showProgressDialog(
                        c, tr,
                        viewModel.tracker, viewModel.messageState.value
                    )
                } else {
                    val providerCharger = (viewModel.pageState.value as? ChargerLoaded)?.value as RennoFenChargerPage?
                    val connector = providerCharger?.connector
                    // With no loaded page, or a page without a connector, nothing is shown.
                    if (connector != null) {
                        RennoFenChargingFlowDialog.showStartChargeDialog(
                            c, viewModel.stationId!!, viewModel.chargerId!!, connector.connectorId,
                            viewModel.tracker, viewModel.messageState.value
                        )
                    }
                }
            }
            2 -> {
                // Scheduling needs the loaded page's connector; before the page loads, or without
                // a connector, the tap does nothing.
                val page = (viewModel.pageState.value as? ChargerLoaded)?.value as RennoFenChargerPage?
                if (page?.connector != null) {
                    ScheduleDialogLauncher.openScheduleDialog(page.connector!!,
                        viewModel.stationId!!,
                        viewModel.chargerId!!,
                        viewModel.tracker,
                        context)
                }
            }
            3 -> {
                LockSettingsDialogLauncher.showLockSettingsDialog(context, viewModel.stationId!!, viewModel.chargerId!!, viewModel.tracker)
            }
            4 -> {
                viewModel.showRestartDialog(context)
            }
            else -> {
                viewModel.showHelpDialog(context)
            }
        }
    }
}
