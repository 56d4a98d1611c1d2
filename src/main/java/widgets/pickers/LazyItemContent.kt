/*
 * Supplies the row composable for several lazy lists: one object is passed as a list's item
 * content, and Compose calls it with the item scope and the row index. The type code picks the row
 * layout and how items and extra are cast: 0 draws year rows with a shared selected-year state, 1
 * draws FAQ rows with an expansion state, 2 draws vehicle rows with a shared list UI state, and
 * any other value draws active wash cards with an extra callback. The casts are unchecked, so each
 * caller must pair a type with matching items and extra.
 */
package widgets.pickers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.faq.FaqDataEntity
import faq.categorychip.FaqRowItem
import app.compose6.SharedVehicleListUIState
import app.compose6.SharedVehicleListItem
import app.ui.common.VSpacer
import app.ui.compose4.ActiveWashProduct
import app.ui.lambdas.FaqUiState
import app.veltetec.ui.activeVelteTecCard
import calendar.model.YearItem
import dk.ok.android.obrono.R
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

// Item content shared by several lazy lists; [type] selects the row layout and what [extra] holds.
class LazyItemContent(
    private val items: List<Any>,
    private val onClick: (Any?) -> Unit,
    private val type: Int,
    private val extra: Any?
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Fixes type to 3, which falls to the else branch, so the function passed as extra becomes the
     * wash card's unsubscribe handler.
     */
    constructor(items: List<Any>, onClick: (Any?) -> Unit, extra: Function1<*, *>) : this(items, onClick, 3, extra)
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        when (type) {
            0 -> {
                val item = items[index] as YearItem
                val selectedYear = extra as MutableState<Int>
                yearListItem(item = item, selectedYear = selectedYear, onSelect = onClick)
            }
            1 -> {
                val faqItem = items[index] as FaqDataEntity
                val expanded = (extra as FaqUiState).expandedItemIds.contains(faqItem.id)
                // Remembering the wrapper keyed on onClick and the item keeps the same lambda
                // across recompositions until either input changes, so the row does not get a new
                // callback on every pass.
                val onSelect = remember (onClick, faqItem) { { onClick(faqItem) } }
                val modifier = Modifier.padding(bottom = 12.dp).animateItem()
                FaqRowItem(faqItem, expanded, onSelect, modifier)
            }
            2 -> {
                val uiState = (extra as SharedVehicleListUIState)
                val item = items[index] as OKCardVehicleProviderVehicle
                // Selection compares vehicle names, not object identity, so a vehicle is
                // highlighted whenever its name equals the selected one.
                val selected = uiState.selectedVehicle?.name == item.name
                val enabled = uiState.enableItems
                val loading = selected && uiState.selectedVehicleItemLoading
                val onSelect = remember(onClick, item) { { onClick(item) } }
                SharedVehicleListItem(vehicle = item, enabled = enabled, selected = selected, onClick = onSelect, modifier = Modifier.animateItem())
                VSpacer(8.dp)
            }
            else -> {
                // Here extra is a second callback: onClick drives the info action, and extra
                // drives the unsubscribe action.
                val onSelect = extra as (ActiveWashProduct) -> Unit
                val item = items[index] as ActiveWashProduct
                val modifier = Modifier.animateItem()
                // The localized free-wash label and the product's description title are joined by
                // one space; a description title of "Premium" gives the label followed by "
                // Premium".
                val title = stringResource(R.string.free_wash) + " " + item.descriptionTitle
                val subtitle = item.title
                val carInfo = item.carName
                val onClickAction = remember(onClick, item) { { onClick(item) } }
                val onView = remember(onSelect, item) { { onSelect(item) } }
                activeVelteTecCard(modifier = modifier, title = title, description = subtitle, carName = carInfo, onInfoClick = onClickAction, onUnsubscribeClick = onView)
                VSpacer(14.dp)
            }
        }
    }

}
