/*
 * Draws the inside of a button as either a spinner or a label, depending on the state passed in.
 * It keeps no state of its own. On each recomposition it draws whichever branch matches, inside a
 * centred box with 20dp side padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.ui.components.ButtonState

/**
 * Content of OKButton: a progress indicator while loading, otherwise the text.
 */
@Composable
fun OkButtonContent(
    state: ButtonState,
    contentColor: Color,
    text: String,
    textStyle: TextStyle,
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            // Only the loading state swaps the label for an 18dp spinner in the content colour,
            // and the label text is not drawn at all while it shows.
            ButtonState.loading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(18.dp),
                    color = contentColor,
                    strokeWidth = 2.dp
                )
            }
            else -> {
                // Every other state shows the label.
                Text(
                    text = text,
                    color = contentColor,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }
        }
    }
}
