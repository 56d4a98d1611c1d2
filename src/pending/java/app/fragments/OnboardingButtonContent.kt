/*
 * Builds composable content for an onboarding row button and a restart block for the messages
 * permission screen. Both pass the label, the click action and the two integers through unchanged.
 */
package app.fragments

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import shape.dk.okbil.pages.messages.ui.restartMessagesPermissionScreen

internal fun onboardingButtonContent(
    onClick: () -> Unit,
    label: String,
    first: Int,
    second: Int,
): @Composable () -> Unit = {
    ConstraintLayout(modifier = Modifier.clickable(onClick = onClick)) {
        // The clickable modifier sits on the whole ConstraintLayout, so the entire card takes the
        // click.
        ChargingCardContent(label = label, first = first, second = second)
    }
}

// Restart block that re-invokes the messages permission screen with the captured arguments.
internal fun messagesPermissionRestartBlock(
    label: String,
    onClick: () -> Unit,
    first: Int,
    second: Int,
): (Composer, Int) -> Unit = { composer, changed ->
    restartMessagesPermissionScreen(label, onClick, first, second, composer, changed)
}
