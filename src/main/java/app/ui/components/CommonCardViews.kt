/*
 * Two composable cards share one look: full width, 5dp rounded corners, no Material elevation, and
 * a shadow from buildAdvancedShadow whose corner radius matches the shape. OKBaseCard fixes the
 * height and pads start, top and end; OKBaseCardWrap lets its content set the height.
 * CommonCardViews exposes both as members and forwards to the top-level functions through the
 * import aliases.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.OKBaseCard as BaseCard
import app.ui.components.OKBaseCardWrap as BaseCardWrap

/**
 * Padding comes before height in the chain, so the card surface is exactly `height` tall and its
 * slot is 14dp taller; for example, 80.dp takes 94.dp.
 */
@Composable
fun OKBaseCard(height: Dp, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 14.dp, end = 14.dp)
            .height(height)
            .buildAdvancedShadow(
                color = Color.Black,
                alpha = 0.11f,
                cornersRadius = 5.dp,
                shadowBlurRadius = 7.dp,
                offsetY = 1.dp,
                offsetX = 0.dp
            ),
        shape = RoundedCornerShape(5.dp),
        elevation = 0.dp,
        content = content
    )
}

/**
 * Has no height or padding, so the card takes its content's height and sits flush with its
 * parent's edges.
 */
@Composable
fun OKBaseCardWrap(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .buildAdvancedShadow(
                color = Color.Black,
                alpha = 0.11f,
                cornersRadius = 5.dp,
                shadowBlurRadius = 7.dp,
                offsetY = 1.dp,
                offsetX = 0.dp
            ),
        shape = RoundedCornerShape(5.dp),
        elevation = 0.dp,
        content = content
    )
}

/**
 * The cards above in the form callers reach them as members. A caller that has no modifier for
 * the wrapping card passes null; [OKBaseCard] also takes its modifier as `cardModifier`.
 */
object CommonCardViews {

    /**
     * cardModifier defaults to modifier, so OKBaseCard(80.dp, a) uses a, while OKBaseCard(80.dp,
     * a, b) uses b and drops a.
     */
    @Composable
    fun OKBaseCard(
        height: Dp,
        modifier: Modifier = Modifier,
        cardModifier: Modifier = modifier,
        content: @Composable () -> Unit
    ) {
        // Inside the object an unqualified OKBaseCard would resolve to this member and recurse, so
        // the alias reaches the top-level function.
        BaseCard(height, cardModifier, content)
    }

    @Composable
    fun OKBaseCardWrap(modifier: Modifier?, content: @Composable () -> Unit) {
        // A null modifier becomes the empty Modifier.
        BaseCardWrap(modifier ?: Modifier, content)
    }
}
