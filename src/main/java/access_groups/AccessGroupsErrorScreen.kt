/*
 * Two composables for the access-group screens: a full-size column with a centered spinner while
 * loading, and an error view with a message and a retry button. The caller owns the loading flag
 * and the retry callback. While loading, the retry button swaps its label for a small spinner and
 * ignores taps. The default texts come from string resources, resolved during composition.
 */
package access_groups

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import app.ui.components.advancedShadow
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun AccessGroupsLoading() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With one child, SpaceAround puts the spinner at the vertical center of the full-size
        // column.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.Black,
            strokeWidth = 2.dp
        )
    }
}

/**
 * The errorText and retryText defaults call stringResource, so they resolve during composition;
 * callers can pass other strings to reuse the same layout.
 */
@Composable
fun ErrorScreen(
    loading: Boolean,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorText: String = stringResource(id = R.string.GC_ERROR_RETRIEVING_ACCESS_GROUPS),
    retryText: String = stringResource(id = R.string.GC_RETRY)
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier,
            text = errorText,
            style = OKThemeAccessor.typography.body
        )
        // Modifier order matters here: padding comes first, so the rounded background and the
        // shadow sit inside the 16dp margin rather than under it.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .background(OKThemeAccessor.colors.palette.buttonBackground, RoundedCornerShape(6.dp))
                .advancedShadow(OKThemeAccessor.shadows.raised),
            contentAlignment = Alignment.TopStart
        ) {
            // Tapping is disabled while loading, so onRetryClick cannot fire again during a
            // pending retry. The minimum width of 120dp includes the padding and keeps the button
            // from shrinking when the 16dp spinner replaces the label.
            Box(
                modifier = Modifier
                    .clickable(enabled = !loading, onClick = onRetryClick)
                    .widthIn(min = 120.dp)
                    .padding(horizontal = 36.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // The content is keyed on loading: true animates to the spinner, false animates
                // back to the retry label.
                AnimatedContent(
                    targetState = loading,
                    contentAlignment = Alignment.Center
                ) { targetState ->
                    if (targetState) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = Color.White.copy(alpha = 0.75f),
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(
                            text = retryText,
                            style = OKTheme.cviTypography.buttonLabel.copy(color = Color.White)
                        )
                    }
                }
            }
        }
    }
}
