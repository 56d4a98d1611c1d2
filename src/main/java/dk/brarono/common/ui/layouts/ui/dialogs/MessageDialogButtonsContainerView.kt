/*
 * Replaces this LinearLayout's children with buttons built from a list of DialogButton each time
 * setButtons is called. Three or more buttons are drawn by Compose inside an inflated ComposeView,
 * stacked as full-width square buttons whose border, fill and text colors come from each
 * DialogButton. Two or fewer are inflated from a data-binding item layout, with a thin divider
 * between them. Both paths remove the old children before adding new ones, so repeated calls
 * replace the buttons rather than stacking them.
 */
package dk.brarono.common.ui.layouts.ui.dialogs

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.common.ui.layouts.databinding.ItemDialogMessageActionButtonBinding
import dialogs.DialogButton
import dk.brarono.okbilistkit.R

class MessageDialogButtonsContainerView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    fun setButtons(buttonViewModels: List<DialogButton>) {
        if (buttonViewModels.size > 2) {
            // Inflated with attachToRoot false; it becomes the only child at the end of this
            // branch.
            val view = LayoutInflater.from(context).inflate(R.layout.common_compose_view, this, false)
            val activity = r1_2.a(context)
            if (activity != null) {
                // ComposeView finds its lifecycle and saved-state owners by walking up the view
                // tree, so the value from r1_2.a is put on this view's root, but only where no
                // owner is already set.
                if (rootView.findViewTreeLifecycleOwner() == null) {
                    rootView.setViewTreeLifecycleOwner(activity)
                }
                if (rootView.findViewTreeSavedStateRegistryOwner() == null) {
                    rootView.setViewTreeSavedStateRegistryOwner(activity)
                }
            }
            view.findViewById<ComposeView?>(R.id.compose_view)?.setContent(
                content = {
                    buttonViewModels.forEach { viewModel ->
                        Button(
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = Color(viewModel.borderColor.get().let {
                                        // Below API 31 the border color's top byte is forced to
                                        // 0xFF, making it opaque: 0x00336699 becomes 0xFF336699.
                                        // From 31 on, the stored color is used as is.
                                        if (Build.VERSION.SDK_INT < 31) {
                                            it or (0xFF shl 24)
                                        } else {
                                            it
                                        }
                                    }),
                                    shape = RoundedCornerShape(0)
                                )
                                .fillMaxWidth(),
                            onClick = { viewModel.action?.execute() },
                            shape = RoundedCornerShape(0),
                            colors = ButtonDefaults.buttonColors().copy(
                                containerColor = Color(viewModel.backgroundColor.get()),
                            ),
                        ) {
                            Text(
                                text = viewModel.label.orEmpty(),
                                color = Color(viewModel.titleColor.get()),
                            )
                        }
                    }
                }
            )

            // The return that follows keeps the row path below from also running.
            removeAllViews()
            addView(view)
            return
        }

        // Each button maps to a list of its views, and flatten joins them: one button gives one
        // view, and two give three (button, divider, button). An empty list leaves the container
        // empty.
        val views = buttonViewModels.mapIndexedNotNull { index, viewModel ->
            mutableListOf<View>().let {
                if (index == 1) {
                    // draw divider
                    val divider = View(context)
                    // The divider is three pixels wide and spans the row's full height. It takes
                    // its color from the second button's borderColor.
                    val dividerLayoutParams = LayoutParams(3, LayoutParams.MATCH_PARENT)
                    divider.layoutParams = dividerLayoutParams
                    divider.setBackgroundColor(viewModel.borderColor.get())
                    it.add(divider)
                }
                val itemBinding =
                    DataBindingUtil.inflate<ItemDialogMessageActionButtonBinding>(
                        LayoutInflater.from(context),
                        R.layout.item_dialog_message_action_button,
                        this,
                        false
                    )
                // The item layout's bindings read from this DialogButton. It is inflated detached
                // and added only after removeAllViews.
                itemBinding.viewModel = viewModel
                it.add(itemBinding.root)
                it
            }
        }.flatten()
        removeAllViews()
        views.forEach {
            addView(it)
        }

        // Three or fewer views are laid out side by side.
        orientation = if (views.size > 3) {
            VERTICAL
        } else {
            HORIZONTAL
        }
    }
}
