/*
 * Shows a full-screen error state: the given message sits in the centre of the screen, with a 16
 * dp gap above a retry button that hands taps straight to the caller's callback.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer

@Composable
fun showErrorScreen(message: String, onRetryClicked: () -> Unit) {
    // fillMaxSize together with centred arrangement and alignment keeps the text and button
    // together as one block in the middle, whatever size the parent has.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            color = OKTheme.colors.base.foreground,
            style = OKTheme.typography.body
        )

        VSpacer(height = 16.dp)

        // The button's label comes from the shared RetryButtonContent.content slot and is not
        // built here.
        Button(
            onClick = onRetryClicked,
            colors = ButtonDefaults.buttonColors(backgroundColor = OKTheme.colors.primary.dividerGray),
            content = RetryButtonContent.content,
        )
    }
}
