package util

import androidx.databinding.ObservableArrayList
import app.coroutines.ItemBindingSelector
import dk.brarono.okdevicekit.entities.OkCard

/**
 * One account of the account picker (layout view_model_account_list): its list holds the account
 * row built from the account's cards, bound by ItemBindingSelector type 4.
 */
class ToolbarViewState(cards: List<OkCard>, navigator: (Any?) -> Any?) {
    @JvmField
    val items = ObservableArrayList<Any>().apply { add(ProductListViewModel(cards, navigator)) }

    @JvmField
    val itemBinding = ItemBindingSelector(ItemBindingSelector.CASE5)
}
