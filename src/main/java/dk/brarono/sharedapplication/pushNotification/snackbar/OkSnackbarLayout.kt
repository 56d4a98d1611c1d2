package dk.brarono.sharedapplication.pushNotification.snackbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.compose5.OkSnackbarHostLayout

/**
 * The view that layouts place over a screen to show the app's snackbars: it hosts
 * [OkSnackbarHostLayout], which shows each snackbar sent through the snackbar manager while the
 * screen is started.
 */
class OkSnackbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        OkSnackbarHostLayout()
    }
}
