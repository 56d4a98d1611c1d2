package listui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.popover.DaldaTraHeaderIcon
import app.popover.DaldaTraHeaderIconState
import app.popover.DaldaTraHeaderState
import card.popover.header.DaldaTraFrontPageHeader
import kotlin.jvm.functions.Function3

/**
 * Kind 0 renders the popover header as a list item; other kinds draw the header icon inside a box.
 */
internal class ProductSelectionContent(
    private val popoverData: DaldaTraHeaderState?,
    private val kind: Int
) :
    Function3<Any, Composer, Int, Unit> {
    // The popover header as a full-width list item; a null popoverData draws no header.
    private val header: @Composable () -> Unit = {
        popoverData?.let {
            DaldaTraFrontPageHeader(it, modifier = Modifier.fillMaxWidth())
        }
    }

    // The header icon inside the box; a null popoverData draws no icon at all.
    private val icon: @Composable BoxScope.() -> Unit = {
        ProductSelectionContent(popoverData)
    }

    /**
     * For kind 0, p1 and p3 are ignored.
     */
    override fun invoke(p1: Any, composer: Composer, p3: Int) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (header as (Composer, Int) -> Any?).invoke(composer, 48)
            }
            else -> {
                // Every kind except 0 must be given a BoxScope as p1, or the cast throws.
                val scope = p1 as BoxScope
                // Only bits 1 to 3 of p3 are passed on; for example 0x1F and 0xE gives 0xE.
                @Suppress("UNCHECKED_CAST")
                (icon as (BoxScope, Composer, Int) -> Any?).invoke(scope, composer, p3 and 0xe)
            }
        }
    }
}

/**
 * The popover's header icon over its card, from the header state: its background colour, icon and
 * whether it shows. A null state draws no icon at all.
 */
@Composable
internal fun BoxScope.ProductSelectionContent(state: DaldaTraHeaderState?) {
    state?.let {
        DaldaTraHeaderIcon(
            DaldaTraHeaderIconState(
                it.backgroundColorRes,
                it.headerIconDrawableResource,
                it.showHeaderIcon,
                it.showHeaderIconImage,
            )
        )
    }
}
