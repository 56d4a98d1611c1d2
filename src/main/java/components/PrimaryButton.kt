/*
 * Wraps a Material Button in the app's theme colours, medium shape and 14 dp content padding, and
 * picks its content from the loading flag. The caller owns both flags and the click handler, and
 * must flip loading itself.
 */
package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The screen's full-width main action in the green button style. Taps are ignored while it is
 * disabled or loading; while loading a spinner stands in place of the title.
 */
@Composable
fun PrimaryButton(
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained after the caller's modifier, so size limits the caller sets still
    // apply first. With enabled true and loading true, enabled && !loading is false, so the button
    // is disabled.
    Button(
        modifier = modifier.fillMaxWidth(),
        enabled = enabled && !loading,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = OKTheme.okCviColors.primary,
            contentColor = OKTheme.colors.palette.greenButtonText,
        ),
        shape = OKTheme.shapes.Medium,
        contentPadding = PaddingValues(14.dp),
        onClick = onClick,
    ) {
        if (loading) {
            // 20 dp with a 2 dp stroke, in the same colour as the title text, so the spinner reads
            // on the green fill.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = OKTheme.colors.palette.greenButtonText,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = title,
                style = OKTheme.cviTypography.button,
                color = OKTheme.colors.palette.greenButtonText,
            )
        }
    }
}
