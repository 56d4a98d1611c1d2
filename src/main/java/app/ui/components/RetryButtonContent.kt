package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.brarono.okbilistkit.R

/**
 * The label of the error screens' retry button: the shared "try again" text.
 */
object RetryButtonContent {
    val content: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.try_again))
    }
}
