package app.evcharging.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.OKButton
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.ButtonState

/**
 * The prompt shown while the user's EV charging onboarding is not done: [title] over a button
 * labelled [buttonText] that goes on with the onboarding through [onClick].
 */
@Composable
fun OnboardingProgressSection(
    modifier: Modifier,
    title: String,
    buttonText: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = title, style = OKTheme.typography.title)
        OKButton(
            buttonState = ButtonState.enabled,
            confirmText = buttonText,
            modifier = Modifier.fillMaxWidth(),
            confirmAction = onClick,
        )
    }
}
