package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.DialogProperties

/**
 * The action dialog in the form the screens show it: the look of [ComposeActionDialog] (icon,
 * title, description, a positive and an action text button), which this one can close itself.
 */
object ComposeActionDialog {

    /** The open dialogs that don't stack, in the order they opened; only the first one shows. */
    private val openDialogs = mutableStateListOf<Any>()

    /**
     * Shows the dialog until it closes: a button click closes it when [clickCloses], back when
     * [closeOnBack]. A dialog that doesn't [shouldStack] waits while an earlier non-stacking dialog
     * is open; a stacking one shows on top of whatever is open. A null [iconRes] shows no icon;
     * [positiveContent] and [actionContent] draw the button labels (the plain texts when null).
     */
    @Composable
    fun showActionDialog(
        title: String,
        description: String,
        positiveTitle: String,
        positiveContent: (@Composable (String) -> Unit)? = null,
        actionTitle: String,
        actionContent: (@Composable (String) -> Unit)? = null,
        clickCloses: Boolean,
        shouldStack: Boolean = false,
        closeOnBack: Boolean = true,
        @DrawableRes iconRes: Int? = null,
        positiveClickLambda: () -> Unit,
        actionClickLambda: () -> Unit,
    ) {
        var open by remember { mutableStateOf(true) }
        if (!open) return
        if (!shouldStack) {
            val key = remember { Any() }
            DisposableEffect(key) {
                openDialogs.add(key)
                onDispose { openDialogs.remove(key) }
            }
            if (openDialogs.firstOrNull() != key) return
        }
        ComposeActionDialog(
            title = title,
            subTitle = description,
            declineTitle = positiveTitle,
            declineContent = positiveContent ?: { ComposeActionDialogDeclineText(it) },
            confirmTitle = actionTitle,
            confirmContent = actionContent ?: { ComposeActionDialogConfirmText(it) },
            isCancelable = closeOnBack,
            icon = iconRes,
            declineCallback = {
                positiveClickLambda()
                if (clickCloses) open = false
            },
            confirmCallback = {
                actionClickLambda()
                if (clickCloses) open = false
            },
            onDismissRequest = { if (closeOnBack) open = false },
            properties = DialogProperties(dismissOnBackPress = closeOnBack, dismissOnClickOutside = false),
        )
    }
}
