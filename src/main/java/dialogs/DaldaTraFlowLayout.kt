package dialogs

import androidx.compose.runtime.Composable

/**
 * The bottom sheet's content: the view model's own popover content.
 */
@Composable
fun DaldaTraFlowLayout(viewModel: DaldaTraViewModel) {
    viewModel.content()
}
