/*
 * A Compose-backed view that renders the EV charging header from an EVTeldeTraViewModel and shows
 * nothing until such a view model is set. It collects the title and both subtitles from the view
 * model's composeState and the right button drawable from its header state flow. It then passes
 * these to HeaderContent together with the view model's dismiss and FAQ callbacks.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.progress

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import composeview.ViewModelComposeView
import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraViewModel

class EVChargingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewModelComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        val viewModel = viewModel as EVTeldeTraViewModel?
        viewModel?.let {
            val state = it.composeState.state.collectAsStateWithLifecycle()
            val rightButtonDrawableRes = viewModel.daldaTraHeaderStateFlow.collectAsStateWithLifecycle()
            state.value.let {
                HeaderContent(
                    it.title,
                    it.subtitle,
                    it.subtitle2,
                    rightButtonDrawableRes.value.rightButtonDrawableRes,
                    viewModel::onDismiss,
                    viewModel::faqButtonPressed
                )
            }
        }
    }
}
