package app.ui.dialogs

import androidx.compose.runtime.Composable
import app.veltetec.ui.VelteTecSubscriptionInfoSheet
import dialogs.DialogId

/**
 * Shows the dialog that [dialogId] names over a screen (null: none); [onDismiss] runs when the
 * user closes it. A free-wash subscription opens its details sheet.
 */
@Composable
fun DialogHost(dialogId: DialogId?, onDismiss: () -> Unit) {
    VelteTecSubscriptionInfoSheet((dialogId as? DialogId.VelteTecSubscription)?.subscription, onDismiss)
}
