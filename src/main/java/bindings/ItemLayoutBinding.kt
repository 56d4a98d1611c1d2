package bindings

import android.view.View
import items.ItemViewModel

/**
 * The binding of one list item's layout: [contentView] is the item's content, which sits inside a
 * container view, and the item's [ItemViewModel] is bound to it through [setViewModel].
 */
class ItemLayoutBinding(val root: View, @JvmField val contentView: View) {

    var viewModel: ItemViewModel? = null
        private set

    fun setViewModel(viewModel: ItemViewModel?) {
        this.viewModel = viewModel
    }
}
