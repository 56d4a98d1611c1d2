package shape.dk.okbil.pages.frontpage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import shape.dk.okbil.pages.frontpage.active_transaction.ActiveTransactionPanel
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState

class ActiveTransactionPanelContent(
    val panelState: ActiveTransactionPanelState,
    val actions: ActiveTransactionPanelActions,
    // Selects which lambda body this instance runs.
    val index: Int,
) : Function3<Any, Composer, Int, Any?> {

    // The front page's active transaction panel, as its animated visibility shows it
    private val panel: @Composable AnimatedVisibilityScope.() -> Unit = {
        ActiveTransactionPanel(panelState, actions, Modifier, false)
    }

    // The front page list's first item: the panel fades and slides in while it has data
    private val carouselItem: @Composable LazyItemScope.() -> Unit = {
        AnimatedVisibility(
            visible = panelState.hasData(),
            modifier = Modifier.animateItem(),
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically(),
        ) {
            ActiveTransactionPanel(panelState, actions, Modifier, false)
        }
    }

    override fun invoke(p1: Any, p2: Composer, p3: Int): Any? {
        // The expected type of p1 depends on index: 0 needs an AnimatedVisibilityScope, and any
        // other value needs a LazyItemScope. Passing the wrong scope throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return when (index) {
            0 -> (panel as (AnimatedVisibilityScope, Composer, Int) -> Any?).invoke(p1 as AnimatedVisibilityScope, p2, p3)
            else -> (carouselItem as (LazyItemScope, Composer, Int) -> Any?).invoke(p1 as LazyItemScope, p2, p3)
        }
    }
}
