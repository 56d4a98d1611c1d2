package dk.brarono.microonboarding.finished

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.OKThemeLocals

/**
 * Composable body that draws the close icon. It is registered as secondLambda under key
 * 1388751747.
 */
class FinishedCloseIconContent : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_navbar_close)
            // Reading the composition local ties this body to theme color changes; the tint is
            // the theme's icon colour.
            val tint = OKThemeLocals.localColors.current.uiColors.icon
            // The content description comes from a string resource, so screen readers announce
            // the close action.
            Icon(painter, stringResource(dk.ok.android.obrono.R.string.onboarding_finished_close), tint = tint)
        }
        // The Compose compiler makes the body's group and skipping again.
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
