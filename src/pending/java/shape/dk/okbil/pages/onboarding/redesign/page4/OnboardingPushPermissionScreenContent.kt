package shape.dk.okbil.pages.onboarding.redesign.page4

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

/**
 * Back drawable tinted with the theme's primary icon colour; the "Close" label is what screen
 * readers announce.
 */
@Composable
fun invokePushPermissionCloseIcon() {
    Icon(painterResource(R.drawable.icon_navbar_back), contentDescription = "Close", tint = OKTheme.colors.icon.primary)
}
