/*
 * Draws one lazy-list row for items[index], with id choosing the row kind. Id 0 casts the item to
 * VelteTecOffer and shows an availableVelteTecCard followed by a 14dp spacer. Any other id casts
 * it to WashProduct and shows a WashProductRow. Both pass the same item to onClick.
 */
package app.ui.compose4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import app.veltetec.ui.availableVelteTecCard
import app.vehicles.WashProduct
import app.vehicles.WashProductRow

class LazyItemsContent<T> constructor(
    private val items: List<T>,
    private val showCta: Boolean,
    private val onClick: (T) -> Unit,
    private val id: Int,
) {
    /**
     * index must lie within items, and the items must match id's type, or the cast throws.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) {
        when (id) {
            0 -> {
                val item = items[index]
                val discoveryItem = item as VelteTecOffer
                // The title is the free_wash string, a space and the offer title; showCta chooses
                // between the two CTA strings.
                availableVelteTecCard(
                    title = stringResource(R.string.free_wash) + " " + discoveryItem.title,
                    badge = discoveryItem.badgeText,
                    price = discoveryItem.amount,
                    ctaText = stringResource(
                        if (showCta) R.string.free_wash_available_add_cta else R.string.free_wash_available_add_cta2
                    ),
                    onAddClick = {
                        onClick(item)
                    },
                    modifier = Modifier.animateItem(),
                    leadingIconData = discoveryItem.leadingIconData,
                )
                // The spacer follows only the offer cards, separating them by 14dp.
                VSpacer(size = 14.dp)
            }
            else -> {
                val item = items[index]
                WashProductRow(item as WashProduct, showCta, { onClick(item) }, null)
            }
        }
    }
}
