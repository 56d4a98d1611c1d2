/*
 * Shows a confirm-or-cancel dialog about removing an access group. It fills the shared action
 * dialog with fixed title, text and button labels, and passes the caller's two callbacks through
 * unchanged.
 */
package access_groups

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.ComposeActionDialog
import dk.ok.android.obrono.R

@Composable
fun DeleteAccessGroupDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The dialog stays on screen while this is composed, so the caller must stop composing it
        // after either callback.
        ComposeActionDialog(
            title = stringResource(R.string.GC_REMOVE_ACCESS_GROUP),
            subTitle = stringResource(R.string.GC_REMOVAL_ACCESS_GROUP_TEXT),
            declineTitle = stringResource(R.string.GC_CANCEL),
            confirmTitle = stringResource(R.string.GC_CONFIRM_REMOVE_ACCESS),
            isCancelable = false,
            confirmCallback = onConfirm,
            declineCallback = onDismiss
        )
    }
}
