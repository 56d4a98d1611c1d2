package app.ui.pager

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density

/**
 * The page size of a card pager: each card takes the whole width the pager gives a page (its
 * width less the content padding), so the neighbouring cards show only in the padding.
 */
class CardPageSize : PageSize {
    override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int = availableSpace
}
