/*
 * Draws the user screen top bar on the given background color, wrapping the logo click in a
 * remembered OnboardingNavigationAction.
 */
package app.compose.ui2

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import dk.brarono.evcharging.onboarding.navigation.OnboardingNavigationAction

@Composable
internal fun UserScreenContent2(
    topModifier: Modifier,
    onNavigationClick: () -> Unit,
    onLogoClick: (Any?) -> Unit,
    bgColor: Color,
    showAccountTooltip: MutableState<Boolean>,
) {
    // Keyed on onLogoClick, so a new wrapper is built only when that callback instance changes.
    val onLogoClickState = remember(onLogoClick) {
        OnboardingNavigationAction(onLogoClick, 9)
    }

    TopBar(
        topModifier.background(bgColor),
        onNavigationClick,
        onLogoClickState,
        showAccountTooltip.value,
    )
}
