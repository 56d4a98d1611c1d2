package shape.dk.okbil.pages.onboarding.redesign.page2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import dk.brarono.common.designsystem.theme.OKTheme

import dk.brarono.okbilistkit.R

/**
 * Draws only the icon, tinted from the theme. Any click handling comes from the caller.
 */
@Composable
fun renderBackIcon() {
    Icon(
        painter = painterResource(id = R.drawable.icon_navbar_back),
        contentDescription = "Close",
        tint = OKTheme.colors.icon.primary,
    )
}
