package util

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.coroutines.ItemBindingSelector
import dk.brarono.okdevicekit.entities.OkCard

/**
 * An account row (layout view_model_ok_account_list): the account number as title, one label row
 * per card (its name and number, bound by ItemBindingSelector type 5), and a click that hands the
 * account's cards to [callback].
 */
class ProductListViewModel(
    @JvmField val item: List<OkCard>,
    @JvmField val callback: (Any?) -> Any?
) {
    @JvmField
    val title = ObservableField<String>(item.firstOrNull()?.cardAccountNumber?.toString())

    @JvmField
    val items = ObservableArrayList<Any>().apply {
        item.forEach { card -> add(PriceLabelsViewModel(card.name, card.number)) }
    }

    @JvmField
    val itemHelper = ItemBindingSelector(ItemBindingSelector.CASE6)
}
