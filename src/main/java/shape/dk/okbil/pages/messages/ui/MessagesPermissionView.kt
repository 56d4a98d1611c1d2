/*
 * Hosts the messages consent prompt inside a view-based layout, reading the description from the
 * attached MessagesViewModel and wiring the allow button to it.
 */
package shape.dk.okbil.pages.messages.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import composeview.ViewModelComposeView
import observables.observeFieldAsState
import shape.dk.okbil.pages.messages.MessagesViewModel

class MessagesPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewModelComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // Renders nothing while no MessagesViewModel is attached, and a null consent description
        // is shown as an empty string.
        val viewModel = this.viewModel as MessagesViewModel? ?: return
        val description = viewModel.getConsentDescription()
            .observeFieldAsState()
            .value ?: ""

        MessagesPermissionScreen(
            message = description,
            onButtonClick = viewModel::onAllowClicked
        )
    }
}
