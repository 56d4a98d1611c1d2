package app.compose.lambdas4

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The card composables under the name the compiled Java callers use (`CardComponents.fullWidthCard`),
 * with the colour as its packed value (what a compiled `Color` argument is).
 */
object CardComponents {

    /** [FullWidthCard] with a title and subtitle text, the colour given as its packed value. */
    @JvmStatic
    @Composable
    fun fullWidthCard(
        @DrawableRes icon: Int,
        title: String,
        subTitle: String,
        color: Long,
        modifier: Modifier = Modifier,
        @DrawableRes trailingIcon: Int? = null,
        onTrailingClick: () -> Unit,
        content: (@Composable (Modifier) -> Unit)?,
    ) {
        FullWidthCard(icon, title, subTitle, Color(color.toULong()), modifier, trailingIcon, onTrailingClick, content)
    }
}
