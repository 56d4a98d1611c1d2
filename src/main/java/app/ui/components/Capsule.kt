package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals.LocalCviTypography
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A 24dp pill filled with [backgroundColor]: the optional leading icon, [text] in the capsule text
 * style, the optional trailing icon, 4dp apart. A side that carries an icon gets less padding (4dp
 * before a leading icon, 7dp after a trailing one, 8dp otherwise).
 */
@Composable
fun Capsule(
    text: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    textColor: Color = OKTheme.colors.text.primary,
    leadingIconContent: (@Composable RowScope.() -> Unit)? = null,
    trailingIconContent: (@Composable RowScope.() -> Unit)? = null,
) {
    val padding = PaddingValues(
        start = if (leadingIconContent != null) 4.dp else 8.dp,
        top = 4.dp,
        end = if (trailingIconContent != null) 7.dp else 8.dp,
        bottom = 4.dp
    )
    Row(
        modifier = modifier
            .height(24.dp)
            .clip(RoundedCornerShape(50))
            .background(backgroundColor)
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIconContent?.invoke(this)
        Text(text = text, color = textColor, style = LocalCviTypography.current.capsuleStyle)
        trailingIconContent?.invoke(this)
    }
}
