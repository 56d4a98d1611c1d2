/*
 * Shows a circular progress spinner centred in a box that fills the available space; callers can
 * pass an outer modifier, a spinner size (75 dp by default) and a colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun showLoadingScreen(
    modifier: Modifier = Modifier,
    size: Dp = 75.dp,
    color: Color = AppColors.foreground
) {
    // The box itself aligns to TopStart, so the centring comes only from align(Center) on the
    // spinner.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(size)
                .align(Alignment.Center),
            color = color
        )
    }
}
