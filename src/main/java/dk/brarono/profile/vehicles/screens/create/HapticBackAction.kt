/*
 * Runs one of the create-vehicle screen's back actions, chosen by kind. Kinds 0 and 1 give a
 * confirm haptic first and then call the function held in second. Any other kind presses back only
 * when the screen is not loading and a dispatcher exists.
 */
package dk.brarono.profile.vehicles.screens.create

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.addvehicle.AddVehicleUiState

class HapticBackAction(
    // Selects how first and second are interpreted in invoke.
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // first and second must hold the types that kind expects, or these casts throw
                // ClassCastException.
                val feedback = first as HapticFeedback
                val function = second as () -> Unit
                feedback.performHapticFeedback(HapticFeedbackType.Confirm)
                function()
            }
            1 -> {
                val feedback = first as HapticFeedback
                val function = second as () -> Unit
                feedback.performHapticFeedback(HapticFeedbackType.Confirm)
                function()
            }
            else -> {
                // A null dispatcher or a loading state turns the tap into a no-op.
                val uiState = first as AddVehicleUiState
                val dispatcher = second as OnBackPressedDispatcher?
                if (!uiState.isLoading && dispatcher != null) {
                    dispatcher.onBackPressed()
                }
            }
        }
    }
}
