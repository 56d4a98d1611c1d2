package app.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The login suggestion's manual sign-in button label, built once when the class loads.
 */
object ComposableLambdaHolder4 {
    @JvmField
    val composableLambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(dk.brarono.okbilistkit.R.string.PROFILE_LOGIN_SUGGESTION_MANUAL_BUTTON),
            style = OKTheme.cviTypography.bodyMedium
        )
    }
}
