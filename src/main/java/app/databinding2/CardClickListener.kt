/*
 * Routes a click on a time card to the card's item: values 0 and 1 cancel the item's pending
 * handler callback and then call the owner's adjustTime with false or true, and any other value
 * opens a time picker seeded with the owner's pickerTime. The item must be assigned to target
 * before the first click.
 */
package app.databinding2

import android.view.View
import app.bindings.AppContext
import app.parking.ui.ItemViewModel
import app.ui.common.BaseActivity2
import dialogs.ChooseTimeDialog
import shape.dk.okbil.library.DateTimePickerViewModel
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel

public class CardClickListener public constructor(public val `value`: Int) : View.OnClickListener {
    public var target: ItemViewModel? = null

    public override fun onClick(view: View) {
        when (`value`) {
            0 -> {
                val item = target!!
                // The queued pendingRunnable is removed before adjusting, so it cannot run after
                // this click's change.
                item.handler.removeCallbacks(item.pendingRunnable)
                item.owner.adjustTime(item, false)
            }
            1 -> {
                val item = target!!
                item.handler.removeCallbacks(item.pendingRunnable)
                item.owner.adjustTime(item, true)
            }
            else -> {
                val item = target!!
                val listener = item.owner
                // When the owner has no pickerTime, the click does nothing.
                val date = listener.pickerTime
                // opens a date/time picker card for the currently selected date
                if (date != null) {
                    val navigation = AnyNavigationViewModel(ChooseTimeDialog.instance)
                    navigation.wrapHeight.set(true)
                    // The current activity must be a BaseActivity2, or the cast throws.
                    val activity = AppContext.currentActivity.get()!! as BaseActivity2
                    val popover = OKDaldaTraCreator(activity).createDaldaTra(navigation)
                    // The picker reports its choice through a DateSelectionCallback that wraps the
                    // owner.
                    val callback = DateSelectionCallback(listener, 18)
                    popover.showPopover(DateTimePickerViewModel(date, callback), true)
                }
            }
        }
    }
}
