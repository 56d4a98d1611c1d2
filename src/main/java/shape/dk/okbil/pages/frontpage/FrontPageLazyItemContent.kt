package shape.dk.okbil.pages.frontpage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

import shape.dk.okbil.pages.frontpage.foryou.ForYouMessage
import shape.dk.okbil.pages.frontpage.foryou.MessagesSection

class FrontPageLazyItemContent(
    val uiState: FrontPageUiState,
    val onPrimaryAction: () -> Unit,
    val onPrimaryDismiss: (ForYouMessage) -> Unit,
    val onSecondaryAction: () -> Unit,
    // Selects which lambda body this instance runs.
    val index: Int,
) : Function3<Any, Composer, Int, Any?> {

    // The messages item of the front page list, the same in the regular and the business layout
    private val messagesSectionItem: @Composable LazyItemScope.() -> Unit = {
        MessagesSection(
            state = uiState.forYouFrontPageUiState,
            onHeaderClick = onPrimaryAction,
            onIgnoreMessage = onPrimaryDismiss,
            onRequestPermission = onSecondaryAction,
            values = PaddingValues(horizontal = 20.dp),
        )
    }

    override fun invoke(p1: Any, p2: Composer, p3: Int): Any? {
        // Index 0 runs the business layout's messages item and every other index the regular one;
        // both lay out the same section. p1 must be a LazyItemScope, or the cast throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return (messagesSectionItem as (LazyItemScope, Composer, Int) -> Any?).invoke(p1 as LazyItemScope, p2, p3)
    }
}
