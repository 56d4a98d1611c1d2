package dk.brarono.profile.wash_preferences

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.settings.ui.OKAlertDialog
import dk.ok.android.obrono.R

/**
 * Tells that the last wash preference call failed and offers to run it again. While the retry
 * runs, a spinner stands in place of the retry button.
 */
@Composable
internal fun ErrorRetryDialog(
    title: String,
    message: String,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    isRetrying: Boolean,
) {
    OKAlertDialog(
        title = title,
        message = message,
        confirmText = stringResource(R.string.retry),
        cancelButtonText = stringResource(R.string.cancel),
        cancelable = isRetrying,
        onConfirm = onRetry,
        onDismiss = onDismiss,
    )
}
