/*
 * Hosts Compose UI inside a Material bottom sheet dialog fragment. onCreateDialog sets up the
 * BottomSheetDialog with a show listener and cancel settings. onCreateView then builds a
 * ComposeView whose column puts a subclass-supplied header above subclass-supplied scrollable
 * content. The content's scroll state is copied into two observable state fields, and subclasses
 * implement ComposeHeader and ComposeContent.
 */
package app.ui.components

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.logging2.Logger2.AutoStartLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.DialogShowListener

abstract class ComposeBottomSheetDialogFragment2() : BottomSheetDialogFragment() {
    /**
     * A plain val fixed at true, so the dialog is always cancelable by back press and by touches
     * outside the sheet.
     */
    val cancelOnTouchOutside = true
    /**
     * True while the content's scroll is in progress; refreshed each time composeScrollableContent
     * recomposes.
     */
    val scrolling = mutableStateOf(false)

    /**
     * Last settled scroll offset of the content in pixels; it keeps its previous value while a
     * scroll is running.
     */
    val scrollValue = mutableStateOf(0)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AutoStartLogger.log("[DaldaTraDialog] $this onCreateDialog")
        val sr = super.onCreateDialog(savedInstanceState)
        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog; any other
        // dialog type would throw here.
        val dialog = sr as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(dialog, this, 2))
        dialog.setCancelable(cancelOnTouchOutside) /** allows to dismiss dialog when clicked outside bounds */
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        return sr
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            // Ties disposal to the fragment's view lifecycle, so each new view from onCreateView
            // gets a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    Column(
                        modifier =
                        Modifier
                            .padding( top = 0.dp)
                            .fillMaxWidth()
                            .nestedScroll(rememberNestedScrollInteropConnection()),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // The header scrolls with its own scroll state, separate from the
                        // content's.
                        Box(
                            Modifier.verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.TopStart
                        ) {
                            ComposeHeader(Modifier)
                        }
                        composeScrollableContent()
                    }
                }
            }
        }
    }

    @Composable
    abstract fun ComposeHeader(modifier: Modifier)

    @Composable
    fun composeScrollableContent() {
        val scrollState = rememberScrollState(0)
        /** remember scroll progress */
        scrolling.value = scrollState.isScrollInProgress
        if (!scrollState.isScrollInProgress) scrollValue.value = scrollState.value

        ComposeContent(
            modifier = Modifier.fillMaxWidth()
                .background(Color.White)
                .verticalScroll(scrollState)
        )
    }

    /**
     * Implementations must apply the given modifier, or the white background and vertical
     * scrolling are lost.
     */
    @Composable
    abstract fun ComposeContent(modifier: Modifier)
}
