/*
 * Builds the per-state content lambda for an AnimatedContent keyed on a loading flag. The caller
 * passes its own RowScope so the text can align by baseline within the enclosing row. The theme
 * locals supply the spinner color and the button label typography, and the given color overrides
 * the typography's text color.
 */
package app.ui.warning

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals

// Shows a progress indicator while loading, otherwise the label text.
fun AutomaticCameraLabel(
    scope: RowScope,
    color: Color,
    text: String,
): @Composable AnimatedContentScope.(Boolean) -> Unit =
    { isLoading ->
        if (isLoading) {
            // This branch draws only the spinner, so the label text is absent from the row while
            // loading is true.
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = ThemeLocals.LocalColors.current.primaryColors.spinner,
            )
        } else {
            // alignByBaseline is a RowScope member that the AnimatedContentScope receiver does not
            // offer, so the captured scope is used here.
            Text(
                text = text,
                modifier = with(scope) { Modifier.alignByBaseline() },
                textAlign = TextAlign.Center,
                style = ThemeLocals.LocalCviTypography.current.buttonLabel.copy(color = color),
            )
        }
    }
