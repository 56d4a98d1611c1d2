/*
 * Renders a popover header as a classic Android view that hosts Compose content. The view collects
 * two state flows from its view model with lifecycle awareness: one supplies the title and two
 * subtitles, the other the right button's drawable. It then hands these values, plus close and FAQ
 * callbacks, to HeaderContent. HeaderContent maps them onto the shared EVChargingHeader, with the
 * second subtitle placed in its address slot.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.progress

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import composeview.ViewModelComposeView
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.EVChargingHeader
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.headerCloseIcon

internal class EVRoamingChargingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewModelComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        (viewModel as EVRoamingTeldeTraViewModel?)?.let { viewModel ->
            val state by viewModel.composeState.state.collectAsStateWithLifecycle()
            val headerState by viewModel.daldaTraHeaderStateFlow.collectAsStateWithLifecycle()
            HeaderContent(
                title = state.title,
                subtitle = state.subtitle,
                subtitle2 = state.subtitle2,
                rightButtonDrawableRes = headerState.rightButtonDrawableRes,
                onCloseClick = remember(viewModel) { viewModel::onDismiss },
                onRightButtonClick = remember(viewModel) { viewModel::faqButtonPressed }
            )
        }
    }
}

@Composable internal fun HeaderContent(
    title: String,
    subtitle: String,
    subtitle2: String,
    rightButtonDrawableRes: Int?,
    onCloseClick: () -> Unit,
    onRightButtonClick: () -> Unit
) {
    // The close button wraps headerCloseIcon in an IconButton, so the whole button area handles
    // the tap.
    EVChargingHeader(
        title = title,
        subtitle = subtitle,
        dismissLogo = {
            IconButton(
                onClick = onCloseClick
            ) {
                headerCloseIcon()
            }
        },
        modifier = Modifier.fillMaxWidth(),
        address = subtitle2,
        iconRes = rightButtonDrawableRes,
        onRightAction = onRightButtonClick
    )
}
