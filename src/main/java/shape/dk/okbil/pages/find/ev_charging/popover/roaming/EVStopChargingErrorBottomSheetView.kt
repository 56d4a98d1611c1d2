/*
 * Renders the roaming stop-charging error bottom sheet in Compose from an
 * EVChargingErrorViewModel's errorBottomSheetState. It draws the sheet only while
 * showErrorBottomSheet is true and forwards force-close and dismiss to the view model.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.roaming

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import composeview.ViewModelComposeView
import shape.dk.okbil.pages.find.ev_charging.popover.ev.EVChargingErrorViewModel

class EVStopChargingErrorBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewModelComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // With no view model attached, Content returns early and draws nothing.
        val viewModel = viewModel as EVChargingErrorViewModel? ?: return
        // Collecting with the lifecycle recomposes on each state emission while the owner is at
        // least STARTED.
        val stateValue = viewModel.errorBottomSheetState.collectAsStateWithLifecycle().value

        if (stateValue.showErrorBottomSheet) {
            EVRoamingStopChargingErrorBottomSheet(
                errorCode = stateValue.errorCode,
                onForceCloseClick = viewModel::onForceStopChargingClicked,
                onDismiss = viewModel::onErrorBottomSheetDismiss,
            )
        }
    }
}
