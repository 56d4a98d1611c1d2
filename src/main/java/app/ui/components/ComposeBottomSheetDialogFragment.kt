/*
 * Base for bottom sheet dialogs whose body is drawn with Compose: subclasses supply a header and a
 * content composable and may override the open flags and background color. onCreateDialog builds
 * the dialog and applies the cancel settings, and onCreateView returns a ComposeView whose content
 * comes from a LambdaDispatcher over this fragment. onViewCreated then tints the view's parent
 * with the same color that ScrollableComposeContent paints behind the content. The two mutable
 * states are public Compose state holding a scroll value and a progress flag.
 */
package app.ui.components

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dialogs.DialogShowListener
import app.logging2.Logger2
import app.compose.ui2.LambdaDispatcher
import app.theme.OKColors
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ComposeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    open val matchParentHeight = false

    open val isTouchOutsideDisabled = false

    open val isDraggable: Boolean = true

    open val initialBackgroundColor: Color = OKColors.ZINC100

    val scrollStateValue = mutableStateOf(0)

    val scrollStateProgress = mutableStateOf(false)

    abstract @Composable fun ComposeContent(modifier: Modifier)

    abstract @Composable fun ComposeHeader(modifier: Modifier)

    @Composable
    fun ScrollableComposeContent() {
        ComposeContent(modifier = Modifier
            .fillMaxWidth()
            .background(initialBackgroundColor))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger2.log("[DaldaTraDialog] ${this} onCreateDialog")
        val dialog: BottomSheetDialog
        // The default dialog comes from the superclass; only when touch outside is disabled is an
        // AppBottomSheetDialog built with this fragment's theme instead.
        if (!isTouchOutsideDisabled) {
            dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        } else {
            dialog = AppBottomSheetDialog(requireContext(), theme)
        }
        
        // Both settings follow the same flag, so a sheet with touch outside disabled can be closed
        // neither by back nor by tapping outside.
        dialog.setCancelable(!isTouchOutsideDisabled)
        dialog.setCanceledOnTouchOutside(!isTouchOutsideDisabled)

        dialog.setOnShowListener(DialogShowListener(dialog, this, 1))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed with the fragment's view tree lifecycle, so a recreated
            // view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The sheet's header above its content (the dispatcher's compiled sheet body, kind 4).
            setContent(LambdaDispatcher(this@ComposeBottomSheetDialogFragment, 4) as @Composable () -> Unit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as? View)
            ?.setBackgroundTintList(ColorStateList.valueOf(initialBackgroundColor.toArgb()))
    }
}
