/*
 * Runs once the bottom-sheet dialog is shown and its sheet view exists. It opens the sheet fully
 * expanded with no collapsed stop and applies the fragment's drag and outside-touch settings. It
 * then attaches the sheet callback and registers a DialogMetadata entry, which the controller
 * looks up by id and the fragment removes in onDestroy.
 */
package dialogs

import android.content.DialogInterface
import android.widget.FrameLayout
import app.logging2.Logger2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DaldaTraShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: DaldaTraDialog,
    private val viewModel: DaldaTraViewModel
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheetId: Int = com.google.android.material.R.id.design_bottom_sheet
        // The !! throws if the Material sheet container is missing from the dialog's layout.
        val bottomSheet: FrameLayout = dialog.findViewById(bottomSheetId)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        dialog.setDismissWithAnimation(true)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(fragment.cancelOnTouchOutside)
        behavior.skipCollapsed = true
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        Logger2.logger.debug("[DaldaTraDialog] 2 behavior: $behavior isDraggable: ${fragment.draggable}")
        // A draggable flag that was never set counts as true.
        behavior.isDraggable = fragment.draggable ?: true
        behavior.addBottomSheetCallback(DaldaTraSheetCallback(fragment, viewModel, behavior))
        DialogMetadata(dialog, fragment.hostActivity, viewModel, viewModel).also {
            fragment.dialogEntry = it
            fragment.dialogRegister?.let { it1 -> (it1 as CardDialogRegister).register(it) }
        }
    }
}
