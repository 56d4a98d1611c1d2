package app.ui.lambdas2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.OKThemeLocals

/**
 * The top bar's back icon, created once when the class loads and shared by every caller.
 */
object ComposableLambdas {
    @JvmField
    val composableLambda: @Composable () -> Unit = {
        Icon(
            painterResource(dk.brarono.okbilistkit.R.drawable.icon_navbar_back),
            "back",
            tint = OKThemeLocals.colors.current.appColors.navigationIcon,
        )
    }
}
