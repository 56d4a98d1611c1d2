package listui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import products.ProductsNavigationStepViewModel

/**
 * Renders one of the station sections as a lazy list item, chosen by [kind].
 */
internal class ProductSectionContent(
    private val viewModel: ProductsNavigationStepViewModel,
    private val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    // The sections, each with its default modifier
    private val section: @Composable () -> Unit = {
        when (kind) {
            0 -> {
                AddressItem(viewModel)
            }
            1 -> {
                FacilityItem(viewModel)
            }
            2 -> {
                WashHallInfoItem(viewModel)
            }
            else -> {
                ContactItem(viewModel)
            }
        }
    }

    /**
     * p1 and p3 are unused; every section is called with 0 as its changed flags.
     */
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        @Suppress("UNCHECKED_CAST")
        (section as (Composer, Int) -> Any?).invoke(composer, 0)
    }
}
