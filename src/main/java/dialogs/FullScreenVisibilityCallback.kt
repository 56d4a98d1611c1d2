/*
 * Shows or dismisses a FullScreenPopoverDialog to match its view model's isCardVisible flag, as
 * CardVisibilityCallback does for the bottom sheet.
 */
package dialogs

import androidx.databinding.Observable
import app.logging2.Logger2

class FullScreenVisibilityCallback(private val fullScreenDialog: FullScreenPopoverDialog) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        val visible = fullScreenDialog.daldaTraViewModel.isCardVisible.get()
        val dialog = fullScreenDialog.dialog
        val showing = dialog != null && dialog.isShowing
        if (visible && !showing) {
            // Plain let rather than ?.let lets a cleared weak reference reach the null check. A
            // missing or finishing activity then resets the flag to false instead of showing the
            // dialog.
            fullScreenDialog.activityRef?.get().let {
                if (it == null || it.isFinishing) {
                    fullScreenDialog.daldaTraViewModel.isCardVisible.set(false)
                } else {
                    Logger2.logger.verbose("[FullScreenPopoverDialog] " + toString() + " show")
                    fullScreenDialog.show(it.supportFragmentManager, fullScreenDialog.tag)
                }
            }
        } else if (!visible && showing) {
            try {
                fullScreenDialog.dismiss()
            } catch (ignored: IllegalArgumentException) {
            }
        }
    }
}
