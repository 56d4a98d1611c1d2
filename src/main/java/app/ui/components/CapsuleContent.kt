/*
 * Draws capsule text as a function object that takes a receiver scope, a Composer and change
 * flags, the same shape as a composable lambda. The kind given at construction picks what is
 * drawn. Kind 0 is the default of the two-argument constructor and draws coloured text inside a
 * RowScope. Every other kind draws the area-code pill inside an AnimatedVisibilityScope. capsule
 * in CapsuleKt builds the kind-0 form and calls it from inside its row.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.ThemeLocals.LocalCviTypography
import kotlin.jvm.functions.Function3

/**
 * Implements Function3 over Any so an instance can stand where a three-argument composable lambda
 * is expected; invoke always returns Unit.
 */
class CapsuleContent(
    private val kind: Int,
    private val text: String,
    private val color: Color
) : Function3<Any, Any, Any, Any> {

    /**
     * Selects kind 0, the plain coloured text meant for a row.
     */
    constructor(text: String, color: Color) : this(0, text, color)

    /**
     * The area-code capsule that kinds 1 and 2 show while visible: [text] on a [color] pill, as the
     * parking receipt's info table shows the area code.
     */
    private val areaCodeContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = text,
            modifier = Modifier
                .clip(OKTheme.shapes.small)
                .background(color)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = OKTheme.colors.content.onAccent,
            style = OKTheme.cviTypography.capsuleStyle
        )
    }

    /**
     * Arguments are cast by position, so a receiver, composer or flags value of another type
     * throws ClassCastException before anything is drawn.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        return when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int

                // Unlike the pill, kind 0 applies color to the text itself, adds no background,
                // clip or padding, and reads its typography from LocalCviTypography rather than
                // OKTheme.
                val content: @Composable RowScope.() -> Unit = {
                    Text(
                        text = text,
                        color = color,
                        style = LocalCviTypography.current.capsuleStyle
                    )
                }
                // A composable lambda runs as a function of its receiver, the composer and the change flags.
                @Suppress("UNCHECKED_CAST")
                (content as Function3<RowScope, Composer, Int, Unit>).invoke(scope, composer, changed)
                Unit
            }

            1 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int

                @Suppress("UNCHECKED_CAST")
                (areaCodeContent as Function3<AnimatedVisibilityScope, Composer, Int, Unit>).invoke(scope, composer, changed)
                Unit
            }

            else -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int

                @Suppress("UNCHECKED_CAST")
                (areaCodeContent as Function3<AnimatedVisibilityScope, Composer, Int, Unit>).invoke(scope, composer, changed)
                Unit
            }
        }
    }
}
