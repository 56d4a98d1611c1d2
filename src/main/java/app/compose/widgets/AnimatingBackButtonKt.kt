/*
 * Shows a navigation icon button that switches between a back arrow and a close icon. A change of
 * isBack crossfades the drawable over 100 ms, while the icon separately animates its rotation so
 * the close icon sits a quarter turn counter-clockwise at -90 degrees.
 */
package app.compose.widgets

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource

import dk.brarono.okbilistkit.R

@Composable
fun AnimatingBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isBack: Boolean,
) {
    val icon = if (isBack) R.drawable.icon_navbar_back else R.drawable.icon_navbar_close
    // The rotation runs on the default animation spec, not the 100 ms tween below, which applies
    // only to the Crossfade.
    val rotation = animateFloatAsState(if (isBack) 0f else -90f)
    val animationSpec = tween<Float>(durationMillis = 100)
    Crossfade(icon, modifier = modifier, animationSpec = animationSpec, content = {
        IconButton(onClick = onClick, content = {
            Icon(
                painter = painterResource(it),
                contentDescription = "",
                modifier = Modifier.rotate(rotation.value),
                tint = MaterialTheme.colorScheme.onSecondary
            )
        })
    })
}
