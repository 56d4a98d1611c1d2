/*
 * Draws a text button that runs the given click callback, with a fixed blue content color and 17
 * dp padding on all sides. Its inner content comes from the shared seeMoreButtonContent lambda,
 * not from a block written here.
 */
package app.compose.lambdas4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals.LocalAppCviColors
import app.theme.ThemeColors

@Composable
fun SeeMoreButton(
    modifier: Modifier = Modifier,
    onSeeMoreClick: () -> Unit
) {
    val colors = LocalAppCviColors.current
    TextButton(
        onClick = onSeeMoreClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(
            contentColor = ThemeColors.Blue100
        ),
        contentPadding = PaddingValues(17.dp),
        content = seeMoreButtonContent
    )
}
