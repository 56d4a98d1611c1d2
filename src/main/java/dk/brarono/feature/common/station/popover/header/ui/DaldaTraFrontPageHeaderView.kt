/*
 * Connects a view-based layout to the DaldaTraFrontPageHeader composable. Content reads the
 * viewModel inherited from ViewModelComposeView as a flow of DaldaTraHeaderState and redraws the
 * header each time that flow emits a new value.
 */
package dk.brarono.feature.common.station.popover.header.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import card.popover.header.DaldaTraFrontPageHeader
import composeview.ViewModelComposeView
import kotlinx.coroutines.flow.MutableStateFlow
import app.popover.DaldaTraHeaderState

class DaldaTraFrontPageHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ViewModelComposeView(context, attrs, 0) {

    @Composable
    override fun Content() {
        // Draws nothing when viewModel is unset or not a MutableStateFlow<DaldaTraHeaderState>.
        val model = viewModel as? MutableStateFlow<DaldaTraHeaderState> ?: return
        // Collection pauses while the owner's lifecycle is below STARTED, so updates are not read
        // while the view is in the background.
        val state = model.collectAsStateWithLifecycle()
        DaldaTraFrontPageHeader(state.value)
    }
}
