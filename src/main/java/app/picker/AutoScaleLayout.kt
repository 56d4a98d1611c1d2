/*
 * Wraps the content in one Box and shrinks it uniformly when it is wider than the space it is
 * given. The remembered scale state is shared with AutoScaleMeasurePolicy, which finds the Box by
 * its layout id and writes a factor during placement. That write recomposes the content with
 * Modifier.scale, and null means no scaling.
 */
package app.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId

@Composable
fun AutoScaleLayout(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Remembered so that the measure policy and the content keep using the same state object
    // across recompositions.
    var isScaled = remember { mutableStateOf<Float?>(null) }
    val measurePolicy = remember {
        AutoScaleMeasurePolicy(isScaled)
    }
    Layout(
        modifier = modifier,
        measurePolicy = measurePolicy,
        content = {
            val scaleModifier = if (isScaled.value != null) {
                Modifier.scale(isScaled.value ?: 1f)
            } else {
                Modifier
            }
            Box(
                modifier = Modifier
                    .layoutId("SCALE_BOX_ID")
                    .then(scaleModifier),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    )
}
