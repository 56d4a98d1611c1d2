/*
 * Hosts the DranoVan composable in a view layout and passes it the inherited viewModel when that
 * viewModel is a ControllerState.
 */
package dk.brarono.feature.common.station.popover.payment_method.add.card_type_picker

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import app.controller.ControllerState
import app.filter.compose.DranoVan
import composeview.ViewModelComposeView

class DranoVanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ViewModelComposeView(context, attrs, 0) {

    @Composable
    override fun Content() {
        // A null or differently typed viewModel makes Content return early, and nothing is drawn.
        val viewModel = viewModel as? ControllerState ?: return
        DranoVan(vm = viewModel)
    }
}
