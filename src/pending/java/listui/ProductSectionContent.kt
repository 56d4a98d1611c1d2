package listui

import androidx.compose.foundation.lazy.LazyItemScope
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
    /**
     * p1 and p3 are unused; every section is called with a null second argument and 0 as its last.
     */
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        when (kind) {
            0 -> {
                addressItem(viewModel, null, composer, 0)
            }
            1 -> {
                facilityItem(viewModel, null, composer, 0)
            }
            2 -> {
                washHallInfoItem(viewModel, null, composer, 0)
            }
            else -> {
                contactItem(viewModel, null, composer, 0)
            }
        }
    }
}
