/*
 * Shows the chooser in a bottom sheet. The constructor's list, context and callback go into a view
 * model so they outlast fragment recreation, when the fragment is rebuilt without arguments and
 * those fields are null. onCreateDialog fills the view model only while it is empty. ComposeHeader
 * then draws the chooser from that stored state. A tap runs the stored callback and dismisses the
 * sheet.
 */
package email.chooser.compose

import android.app.Dialog
import android.content.Context
import android.content.pm.ResolveInfo
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import app.ui.components.ComposeBottomSheetDialogFragment

class EmailChooserFragment(
    private val resolveInfos: List<ResolveInfo>? = null,
    private val context: Context? = null,
    private val onItemClick: (() -> Unit)? = null
) : ComposeBottomSheetDialogFragment() {
    private val viewModel: EmailChooserViewModel by viewModels()

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // Nothing is drawn while the container is unset, so the throws below fire only if the
        // value becomes null between reads.
        if (viewModel.containerState.value != null) {
            val resolveInfoList = viewModel.containerState.value?.resolveInfoList
                ?: throw IllegalStateException(viewModel.invalidStateMessage)
            val chooserContext = viewModel.containerState.value?.context
                ?: throw IllegalStateException(viewModel.invalidStateMessage)
            EmailChooser(
                resolveInfoList = resolveInfoList,
                context = chooserContext,
                onItemClick = {
                    viewModel.containerState.value?.onChooseEmailClient?.invoke()
                    dismiss()
                }
            )
        }
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Hand the constructor arguments to the view model once so they survive recreation.
        if (!viewModel.isGood) {
            // All three arguments are needed. When any is null, as after recreation, the view
            // model is left as it is.
            if (resolveInfos != null && context != null && onItemClick != null) {
                viewModel.containerState.value = EmailChooserContainer(
                    resolveInfoList = resolveInfos,
                    context = context,
                    onChooseEmailClient = onItemClick
                )
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

}
