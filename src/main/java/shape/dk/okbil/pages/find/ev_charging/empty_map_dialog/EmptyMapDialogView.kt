/*
 * Shows the empty-map dialog while the attached view model's flow reports it visible, and sends
 * presses to that view model's filter-dialog action.
 */
package shape.dk.okbil.pages.find.ev_charging.empty_map_dialog

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.logging2.Logger2
import composeview.ViewModelComposeView

class EmptyMapDialogView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : ViewModelComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {

        // Draws nothing while no view model is attached.
        val viewModel = viewModel as EmptyMapDialogViewModel? ?: return

        // Starting from false keeps the dialog hidden until the flow first emits.
        val isEmptyDialogVisible = viewModel.showEmptyMapDialogFlow.collectAsState(false)

        Logger2.log("[EmptyMapDialogViewModel] isEmptyDialogVisible = $isEmptyDialogVisible")

        EmptyMapDialog(
            visible = isEmptyDialogVisible.value,
            onPressed = remember(viewModel) {viewModel::showFilterDialog}
        )
    }
}
