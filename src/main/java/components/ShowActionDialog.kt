package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import app.ui.components.ComposeActionDialog
import app.ui.components.ComposeActionDialogConfirmText
import app.ui.components.LoadingSpinner
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The two-button action dialog the screens show while their state asks for it: [cancelButton]
 * runs [onCancel], [actionButton] runs [onAction]. While [isLoading] the action button shows the
 * spinner instead of its text and doesn't run [onAction] again. [isCancelable] lets back and a tap
 * outside cancel the dialog.
 */
@Composable
fun ShowActionDialog(
    title: String,
    message: String,
    cancelButton: String,
    actionButton: String,
    isLoading: Boolean,
    isCancelable: Boolean,
    onCancel: () -> Unit,
    onAction: () -> Unit,
) {
    ComposeActionDialog(
        title = title,
        subTitle = message,
        declineTitle = cancelButton,
        confirmTitle = actionButton,
        confirmContent = {
            if (isLoading) {
                LoadingSpinner(Modifier, OKTheme.colors.primary.main)
            } else {
                ComposeActionDialogConfirmText(it)
            }
        },
        isCancelable = isCancelable,
        icon = null,
        declineCallback = onCancel,
        confirmCallback = { if (!isLoading) onAction() },
        onDismissRequest = { if (isCancelable) onCancel() },
        properties = DialogProperties(dismissOnBackPress = isCancelable, dismissOnClickOutside = isCancelable),
    )
}
