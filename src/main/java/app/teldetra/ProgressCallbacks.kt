package app.teldetra

import android.content.Context
import androidx.lifecycle.viewModelScope
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel
import dk.brarono.evcharging.pricing.ElectricalAgreement
import kotlinx.coroutines.launch
import app.compose.PriceDetailsDialog
import app.charging.schedule.ScheduleDialogLauncher

/**
 * Callbacks that open the progress screen's dialogs in the view model's scope;
 * [caseIndex] 0 opens the schedule dialog, any other value the price details.
 */
internal class ProgressCallbacks(
    val model: RennoFenProgressViewModel,
    val context: Context,
    val caseIndex: Int,
) : (Any?) -> Unit {
    /**
     * p1 must be an RennoFenConnector when caseIndex is 0 and an ElectricalAgreement otherwise; a
     * wrong type throws ClassCastException before any coroutine starts.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val connector = p1 as RennoFenConnector
                // The dialog call suspends, so it runs in viewModelScope and is cancelled when the
                // view model is cleared.
                model.viewModelScope.launch {
                    ScheduleDialogLauncher.openScheduleDialog(
                        connector,
                        model.stationIdState,
                        model.chargerIdState,
                        model.connectorRepository ?: return@launch,
                        context
                    )
                }
            }
            else -> {
                val agreement = p1 as ElectricalAgreement
                model.viewModelScope.launch {
                    PriceDetailsDialog.show(context, agreement, model.connectorRepository ?: return@launch)
                }
            }
        }
    }
}
