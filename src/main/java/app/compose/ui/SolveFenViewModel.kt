package app.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.brarono.okbilistkit.R

/**
 * The login suggestion's button contents, made once and shared by every composition.
 */
object SolveFenViewModel {

    /** The manual-login button's label, in the button's content colour. */
    val manualButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.PROFILE_LOGIN_SUGGESTION_MANUAL_BUTTON))
    }
}
