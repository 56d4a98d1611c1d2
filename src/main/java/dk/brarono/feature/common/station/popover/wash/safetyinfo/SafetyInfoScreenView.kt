/*
 * Renders this view's Compose content from its view model, picking a compact or a full safety
 * screen based on the card item's concrete type.
 */
package dk.brarono.feature.common.station.popover.wash.safetyinfo

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import app.station.card.AbstractCardItem
import app.station.card.SafeWashCard
import app.station.card.SecurityTextSmallCard
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import composeview.ViewModelComposeView
import dk.brarono.feature.common.station.popover.wash.safetyinfo.ui.FullSafetyInfoScreen
import dk.brarono.feature.common.station.popover.wash.safetyinfo.ui.SmallSafetyInfoScreen

class SafetyInfoScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewModelComposeView(context, attrs, 0) {

    @Composable
    override fun Content() {
        (viewModel as? AbstractCardItem)?.let { item ->
            val intermediateState = item.intermediate

            // Only SecurityTextSmallCard and SafeWashCard draw anything; any other
            // AbstractCardItem, or a view model that is not one, leaves the view empty.
            when (item) {
                is SecurityTextSmallCard -> SmallSafetyInfoScreen(
                    enabled = intermediateState,
                    onClose = item::onCloseClicked
                )
                is SafeWashCard -> {
                    // The header state is collected with lifecycle awareness, so the full screen
                    // recomposes when cardHeaderState emits a new value while the lifecycle is at
                    // least STARTED.
                    val washState = item.cardHeaderState.collectAsStateWithLifecycle()

                    FullSafetyInfoScreen(
                        washState.value,
                        intermediate = intermediateState
                    )
                }
                else -> Unit
            }
        }
    }
}
