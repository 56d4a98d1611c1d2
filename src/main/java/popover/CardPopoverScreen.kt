package popover

import androidx.compose.runtime.Composable
import app.popover.DaldaTraScreen
import dialogs.DaldaTraViewModel

/**
 * The card of a popover: the popover screen of the view model, which draws the first item's
 * header (its title, left and right buttons and header icon) above the stack's top item.
 */
@Composable
fun CardPopoverScreen(viewModel: DaldaTraViewModel) {
    DaldaTraScreen(viewModel)
}
