/*
 * Turns dialog events into view-model calls through one callback class whose index picks the
 * branch each invocation runs. Index 0 and any index other than 1 or 2 take a picked Date and
 * launch onDateSelected in the view model's scope with slot 0 or 1. Index 1 launches onDismiss
 * with the dialog's dismiss action, and index 2 places the view model's tooltip from layout
 * coordinates. The input type must match the index, since each branch casts it and a mismatch
 * throws ClassCastException.
 */
package app.charging.schedule

import dk.brarono.common.ui.components.tooltip.TooltipAnchor
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.lifecycle.viewModelScope
import app.tooltip.TooltipPosition
import java.util.Date
import kotlinx.coroutines.launch

class TimePickerCallbacks(
    private val dialog: RennoFenScheduleDialog,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (index) {
            0 -> {
                val date = input as Date
                val viewModel = dialog.viewModel
                viewModel.viewModelScope.launch { viewModel.onDateSelected(date, 0) }
            }
            1 -> {
                // Back press callback; the callback itself is not used.
                input as OnBackPressedCallback
                val viewModel = dialog.viewModel
                // Bound to this dialog instance, so onDismiss can close it later even after its
                // state has been saved.
                val dismiss: () -> Unit = dialog::dismissAllowingStateLoss
                viewModel.viewModelScope.launch { viewModel.onDismiss(dismiss) }
            }
            2 -> {
                val coordinates = input as LayoutCoordinates
                // Places the tooltip only once, below the grandparent layout.
                if (!dialog.viewModel.tooltipController.isPositioned) {
                    // The flag is set before the grandparent check, so later layout passes skip
                    // this block whatever the first pass found.
                    dialog.viewModel.tooltipController.isPositioned = true
                    val grandParent = coordinates.parentLayoutCoordinates?.parentLayoutCoordinates
                    if (grandParent != null) {
                        val positionInWindow = coordinates.positionInWindow()
                        val tooltip = dialog.viewModel.tooltipController
                        // x follows this layout's position in the window, while y sits 30 px below
                        // the grandparent's height, so a 400 px tall grandparent gives y = 430.
                        tooltip.position = dialog.viewModel.tooltipController.position.copy(
                            x = positionInWindow.x,
                            y = grandParent.size.height.toFloat() + 30,
                            width = coordinates.size.width,
                            height = coordinates.size.height,
                            anchor = TooltipAnchor.bottomEnd,
                        )
                    }
                }
            }
            else -> {
                val date = input as Date
                val viewModel = dialog.viewModel
                viewModel.viewModelScope.launch { viewModel.onDateSelected(date, 1) }
            }
        }
    }
}
