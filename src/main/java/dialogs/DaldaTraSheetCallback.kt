/*
 * Turns a bottom sheet's slide offsets and state changes into DialogState objects for the view
 * model, and records the last state and every raw state on the fragment. The view model hears
 * about a slide only when its type differs from the previous one.
 */
package dialogs

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Turns sheet slide and state events into DialogState updates on the view model.
 */
class DaldaTraSheetCallback(
    private val fragment: DaldaTraDialog,
    private val viewModel: DaldaTraViewModel,
    private val behavior: BottomSheetBehavior<FrameLayout>
) : BottomSheetBehavior.BottomSheetCallback() {
    @Synchronized
    override fun onSlide(bottomSheet: View, progress: Float) {
        // Only the exact offsets -1f and 1f count as collapsed or expanded. Any other offset is
        // compared with the last one: if the last was 0.2, then 0.4 gives SlidingUp, 0.1 gives
        // SlidingDown, and 0.2 gives Unknown.
        val newDialogState: DialogState = when (progress) {
            -1f -> CollapsedDialogState(bottomSheet, progress)
            1f -> ExpandedDialogState(bottomSheet, progress)
            else -> {
                when {
                    progress > fragment.dialogState.offset -> SlidingUpDialogState(bottomSheet, progress)
                    progress < fragment.dialogState.offset -> SlidingDownDialogState(bottomSheet, progress)
                    else -> UnknownDialogState(bottomSheet, progress)
                }
            }
        }
        if (newDialogState.type != fragment.dialogState.type) {
            viewModel.onDialogState(newDialogState)
        }
        // Stored even when the type is unchanged, so the next comparison uses the newest offset.
        fragment.dialogState = newDialogState
    }

    @Synchronized
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        fragment.stateHistory.add(newState)

        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            viewModel.onDialogState(ExpandedDialogState(bottomSheet, 1f))
        }
        if (viewModel.isFinishing() == true) {
            behavior.state
        } else if (newState == BottomSheetBehavior.STATE_DRAGGING &&
            (viewModel.isDraggable() ?: fragment.draggable) == false) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // a hide that follows a recent drag counts as dismissed by the user
        if (newState == BottomSheetBehavior.STATE_HIDDEN &&
            fx.e_2.z0(3, fragment.stateHistory).contains(BottomSheetBehavior.STATE_DRAGGING)) {
            viewModel.onDialogState(DismissedSheetState(bottomSheet))
        }
    }
}
