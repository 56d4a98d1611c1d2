package app.compose.lambdas4

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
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

    /** [FullWidthCard] with title and subtitle slots, under the name the compiled Java callers use. */
    @JvmStatic
    @JvmName("fullWidthCardWithSlots")
    @Composable
    fun fullWidthCardWithSlots(
        @DrawableRes icon: Int,
        title: @Composable ColumnScope.() -> Unit,
        subTitle: @Composable ColumnScope.() -> Unit,
        color: Color?,
        modifier: Modifier = Modifier,
        @DrawableRes trailingIcon: Int? = null,
        trailing: @Composable () -> Unit = {},
        expandIcon: Boolean = false,
        content: (@Composable (Modifier) -> Unit)?
    ) {
        FullWidthCard(icon, title, subTitle, color, modifier, trailingIcon, trailing, expandIcon, content)
    }

    /** [WideCard], the colour given as its packed value. */
    @JvmStatic
    @Composable
    fun wideCard(
        onClick: () -> Unit,
        modifier: Modifier,
        color: Long,
        content: @Composable BoxScope.() -> Unit
    ) {
        WideCard(onClick, modifier, Color(color.toULong()), content)
    }
}
