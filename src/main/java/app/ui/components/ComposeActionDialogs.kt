package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dk.brarono.common.designsystem.theme.OKTheme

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
        Dialog(
            onDismissRequest = { if (closeOnBack) open = false },
            properties = DialogProperties(dismissOnBackPress = closeOnBack, dismissOnClickOutside = false),
        ) {
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = OKTheme.colors.dialogBg,
                border = BorderStroke(1.dp, color = OKTheme.colors.semantic.BorderColorSubtle),
                elevation = 8.dp
            ) {
                Column(
                    modifier = Modifier.wrapContentSize().wrapContentHeight().background(
                        OKTheme.colors.primary.backgroundSecondary,
                    ).padding(PaddingValues(16.dp, 16.dp, 0.dp, 28.dp)),
                ) {
                    if (iconRes != null) {
                        ComposeActionDialogErrorHeader(iconRes)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    Text(title, style = OKTheme.cviTypography.h4, color = OKTheme.colors.primary.onSurfacePrimary)
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(Modifier.wrapContentSize(Alignment.Center, false)) {
                        Text(description, style = OKTheme.cviTypography.h7, color = OKTheme.colors.primary.onPrimaryMuted, textAlign = TextAlign.Center)
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        TextButton(onClick = {
                            positiveClickLambda()
                            if (clickCloses) open = false
                        }) {
                            if (positiveContent != null) positiveContent(positiveTitle) else ComposeActionDialogDeclineText(positiveTitle)
                        }
                        TextButton(onClick = {
                            actionClickLambda()
                            if (clickCloses) open = false
                        }) {
                            if (actionContent != null) actionContent(actionTitle) else ComposeActionDialogConfirmText(actionTitle)
                        }
                    }
                }
            }
        }
    }
}
