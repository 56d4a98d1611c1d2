package app.charging

import com.google.android.gms.internal.mlkit_vision_barcode.h1_2
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps charger settings emissions to a Boolean for [downstream].
 * Mode 0 emits whether the settings are enabled and the current transaction passes its check;
 * any other mode emits whether the current session finished because of a plug insert timeout.
 */
class SessionStateMapper(
    val downstream: FlowCollector<Boolean>,
    val viewModel: ChargerSettingsViewModel,
    val mode: Int,
) : FlowCollector<ChargerSettingsState?> {

    /**
     * Mode 0 is the only mode that reads value; every other mode ignores it and looks only at the
     * current transaction.
     */
    override suspend fun emit(value: ChargerSettingsState?) {
        when (mode) {
            0 -> {
                var result = false
                // Null settings emit false without looking up the transaction.
                if (value != null) {
                    val transaction: RennoFenTransaction? = viewModel.currentTransaction()
                    // A null isEnabled counts as disabled.
                    val enabled = value.isEnabled == true
                    if ((transaction != null && h1_2.b(transaction)) && enabled) {
                        result = true
                    }
                }
                downstream.emit(result)
            }
            else -> {
                // With no current transaction, status is null and false is emitted.
                val status = viewModel.currentTransaction()?.sessionStatus
                downstream.emit(
                    status is EVChargingStatus.SessionStatus.finished &&
                        status.stopReason is EVChargingStatus.StopReason.plugInsertTimeout
                )
            }
        }
    }
}
