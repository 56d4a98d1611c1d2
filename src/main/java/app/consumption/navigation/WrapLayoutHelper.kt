package app.consumption.navigation

import app.ui.common.BaseActivity2
import dialogs.DaldaTraController
import dialogs.DaldaTraItem
import dialogs.DialogId
import dialogs.DialogRegister
import dialogs.PopoverNavigator

/**
 * Shows the consumption overview's cards (settings, period and variant pickers) as popovers that
 * wrap their content: each card goes on a [BrareRixNavigationItem] with the given dialog id, in a
 * bottom sheet over the activity.
 */
class WrapLayoutHelper(private val dialogRegister: DialogRegister) {

    fun applyWrapLayout(dialogId: DialogId, item: DaldaTraItem, activity: BaseActivity2): PopoverNavigator {
        val navigationItem = BrareRixNavigationItem(dialogId)
        navigationItem.wrapHeight.set(true)
        val controller = object : DaldaTraController(
            navigationItem,
            true,
            dialogRegister,
            activity,
            mutableListOf(),
            mutableListOf(),
            mutableListOf(),
            false,
        ) {
            // The sheet shows itself once the card is visible.
            override fun refresh() {
                navigationItem.isCardVisible.set(true)
            }
        }
        return controller.showPopover(item, item.isDraggable() ?: true)
    }
}
