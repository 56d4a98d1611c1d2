/*
 * Lays out a pill-shaped row with optional leading and trailing slots around central content, and
 * offers a text-only capsule built on it. capsule wraps a kind-0 CapsuleContent in a composable
 * lambda and hands it to layoutCapsule. layoutCapsule picks padding and height, clips the row to a
 * fully rounded shape and fills the background. It then places leading, content and trailing in
 * that order, 4 dp apart and vertically centred.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals.LocalAppCviColors

@Composable
@JvmName("layoutCapsule")
fun layoutCapsule(
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier,
    color: Color,
    leading: (@Composable RowScope.() -> Unit)?,
    trailing: (@Composable RowScope.() -> Unit)?,
    contentPadding: PaddingValues?
) {

    // Without explicit padding, a slot narrows its own side: a leading slot gives start 4 dp
    // instead of 8, and a trailing slot gives end 7 dp instead of 8, while top and bottom stay 4
    // dp.
    val values1 = if (contentPadding == null) {
        PaddingValues(
            start = if (leading != null) 4.dp else 8.dp,
            top = 4.dp,
            end = if (trailing != null) 7.dp else 8.dp,
            bottom = 4.dp
        )
    } else {
        contentPadding
    }

    // The fixed 24 dp height applies only when padding is defaulted; with contentPadding the
    // caller's modifier decides the height. RoundedCornerShape(50) rounds each corner by half the
    // shorter side, giving pill ends.
    val modifier2 =
        (if (contentPadding == null) modifier.then(Modifier.height(24.dp)) else modifier).clip(
            RoundedCornerShape(50)
        )
    // Background comes after the clip so it follows the rounded shape, and padding comes last so
    // it insets the row's children inside the colour.
    val modifier3 = modifier2.background(color).padding(values1)

    Row(
        modifier = modifier3,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leading?.invoke(this)
        content()
        trailing?.invoke(this)
    }
}

@Composable
fun capsule(
    text: String,
    textColor: Color,
    modifier: Modifier,
    backgroundColor: Color = LocalAppCviColors.current.mint100,
    leading: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    contentPadding: PaddingValues? = null
) {
    // Passes this row scope and the current composer to CapsuleContent, whose kind 0 casts them
    // back to RowScope and Composer.
    val composable: @Composable RowScope.() -> Unit = {
        CapsuleContent(text, textColor).invoke(this, currentComposer, 0)
    }

    layoutCapsule(
        content = composable,
        modifier = modifier,
        color = backgroundColor,
        leading = leading,
        trailing = trailing,
        contentPadding = contentPadding
    )
}
