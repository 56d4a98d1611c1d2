package signup

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.greenButtonWithText

/**
 * The sign-up screen's action button, held at the bottom of the screen's box [scope] over the
 * scrolling form. When it appears, [onShown] runs once (the form scrolls up by the button's
 * height, so the button covers none of it). [enabled] and [isLoading] default to an enabled,
 * idle button when null.
 */
@Composable
fun bottomActionButton(
    scope: BoxScope,
    onShown: () -> Unit,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean?,
    isLoading: Boolean?,
) {
    LaunchedEffect(Unit) { onShown() }
    with(scope) {
        greenButtonWithText(
            text = text,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            onClick = onClick,
            enabled = enabled ?: true,
            isLoading = isLoading ?: false,
        )
    }
}
