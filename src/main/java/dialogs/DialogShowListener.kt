/*
 * Configures a dialog when it is shown, according to mode. Mode 0 treats the fragment as a
 * FullScreenPopoverDialog and registers a DialogMetadata entry for it. Mode 1 sets up a
 * ComposeBottomSheetDialogFragment sheet, and any other value sets up a
 * ComposeBottomSheetDialogFragment2 sheet. The casts tie each mode to its fragment and dialog
 * types, and a mismatch throws ClassCastException.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.ui.components.ComposeBottomSheetDialogFragment
import app.ui.components.ComposeBottomSheetDialogFragment2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(
	private val dialog: Dialog,
	private val fragment: DialogFragment,
	private val mode: Int
) : DialogInterface.OnShowListener {
	override fun onShow(dialogInterface: DialogInterface?) {
		when (mode) {
			0 -> {
				with(fragment as FullScreenPopoverDialog) {
					// keepOnDismiss decides whether back presses and outside touches may cancel
					// the full-screen dialog.
					this@DialogShowListener.dialog.setCancelable(keepOnDismiss)
					DialogMetadata(
						this@DialogShowListener.dialog,
						hostingActivity,
						daldaTraViewModel,
						daldaTraViewModel
					).also {
						// The same entry object is stored on the fragment and in the register.
						fragment.dialogHandle = it
						(fragment.dialogManager as CardDialogRegister).register(it)
					}
				}
			}
			1 -> {
				with(dialog as BottomSheetDialog) {
					val fragment = (fragment as ComposeBottomSheetDialogFragment)
					val bottomSheetId: Int = com.google.android.material.R.id.design_bottom_sheet
					val bottomSheet: FrameLayout = findViewById(bottomSheetId)!!
					val behavior = BottomSheetBehavior.from(bottomSheet)
					// The height is set before the state is forced to expanded, so the expanded
					// sheet fills its parent instead of wrapping its content.
					if (fragment.matchParentHeight) {
						val layoutParams = bottomSheet.layoutParams
						layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
						bottomSheet.layoutParams = layoutParams
					}
					setDismissWithAnimation(true)
					behavior.skipCollapsed = true
					behavior.isFitToContents = true
					behavior.state = BottomSheetBehavior.STATE_EXPANDED
					behavior.isDraggable = fragment.isDraggable
				}
			}
			else -> {
				with(dialog as BottomSheetDialog) {
					val fragment = (fragment as ComposeBottomSheetDialogFragment2)
					val bottomSheetId: Int = com.google.android.material.R.id.design_bottom_sheet
					val bottomSheet: FrameLayout = findViewById(bottomSheetId)!!
					val behavior = BottomSheetBehavior.from(bottomSheet)
					setDismissWithAnimation(true)
					behavior.skipCollapsed = true
					behavior.isFitToContents = true
					behavior.state = BottomSheetBehavior.STATE_EXPANDED
					behavior.isDraggable = fragment.cancelOnTouchOutside
				}
			}
		}
	}
}
