package app.rennofen.help

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The help page's secondary action: a flat button filling the card it sits in, with [text] in
 * the page's indigo body style; [onClick] runs on tap.
 */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.fillMaxSize()) {
        Text(
            text = text,
            color = OKTheme.colors.Indigo100,
            textAlign = TextAlign.Center,
            style = OKTheme.typography.body,
        )
    }
}
