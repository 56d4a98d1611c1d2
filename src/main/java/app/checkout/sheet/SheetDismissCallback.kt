/*
 * Tracks the bottom sheet's state: it dismisses the dialog once the sheet is hidden and hides a
 * layout once the sheet is fully expanded. Sliding is ignored.
 */
package app.checkout.sheet

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SheetDismissCallback(
    private val dialog: BottomSheetDialog,
    private val layout: LinearLayout,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss()
        }
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // No other state makes the layout visible again, so it stays gone after the first full
            // expand.
            layout.visibility = View.GONE
        }
    }
}
