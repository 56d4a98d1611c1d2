package listui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import products.ProductsNavigationStepViewModel

/**
 * Restart lambda for product selection items. switchId 0 is the product selection screen, 1 the
 * address item, 2 the wash hall info item and 3 the contact item; any other value falls to the
 * facility item. Every branch passes the same captured content and modifier.
 */
internal class ContentLambda(
    val content: ProductsNavigationStepViewModel,
    val modifier: Modifier,
    val changedFlags: Int,
    val switchId: Int,
) : (Composer, Int) -> Any? {

    private val item: @Composable () -> Unit = {
        when (switchId) {
            0 -> ProductSelectionScreen(content, modifier)
            1 -> AddressItem(content, modifier)
            2 -> WashHallInfoItem(content, modifier)
            3 -> ContactItem(content, modifier)
            else -> FacilityItem(content, modifier)
        }
    }

    override fun invoke(composer: Composer, changed: Int): Any? {
        // OR-ing 1 sets the force bit, so the restarted call cannot skip even when content and
        // modifier are unchanged.
        @Suppress("UNCHECKED_CAST")
        (item as (Composer, Int) -> Any?).invoke(composer, updateChangedFlags(changedFlags or 1))
        return Unit
    }
}
