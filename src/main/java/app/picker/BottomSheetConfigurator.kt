/*
 * Applies one dismissible flag to a ScheduleTimePickerDialog's bottom sheet. When it is false, the
 * sheet cannot be dragged or hidden, and the dialog ignores cancel requests and outside touches.
 */
package app.picker

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetConfigurator(
    private val dialogFragment: ScheduleTimePickerDialog,
    private val dismissible: Boolean
) {
    fun configure() {
        // Returns without effect until the fragment holds a BottomSheetDialog.
        val dialog = dialogFragment.dialog as? BottomSheetDialog ?: return

        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

        val standardBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)

        standardBottomSheetBehavior.isDraggable = dismissible
        standardBottomSheetBehavior.isHideable = dismissible

        dialog.setCancelable(dismissible)
        dialog.setCanceledOnTouchOutside(dismissible)
    }
}
