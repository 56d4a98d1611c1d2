/*
 * A bottom sheet dialog that shows the out-of-order warning layout for a station. It draws the
 * layout from the station view model's current state and adds a popover header with a title. Both
 * the layout and the header are given this dialog's dismiss as their close action.
 */
package app.outoforder

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.station.StationDetailsViewModel
import app.ui.components.PopupHeader
import dk.brarono.okbilistkit.R

class WarnOutOfOrderDialog : BottomSheetDialogBase() {

    companion object

    /**
     * Delegating to viewModels() scopes the view model to this dialog fragment, so it lives as
     * long as the dialog does.
     */
    private val viewModel: StationDetailsViewModel by viewModels()

    override fun getTheme(): Int = R.style.LegacyBottomSheetDialog

    @Composable override fun ComposeContent(modifier: Modifier) {
        Box(modifier, Alignment.TopStart) {
            val pageState = viewModel.stationState.value
            RennoFenWarnOutOfOrderLayout(viewModel, pageState, ::dismiss)
        }
    }
    @Composable override fun ComposeHeader(modifier: Modifier) {
        PopupHeader.popoverHeader(::dismiss, title = stringResource(R.string.warn_out_of_order_title))
    }
}
