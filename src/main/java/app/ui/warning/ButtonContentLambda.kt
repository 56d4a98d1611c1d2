/*
 * Builds the content lambda for a button row that animates between a loading state and a labeled
 * state, keyed on the loading flag. The text also serves as the AnimatedContent label. The color
 * and text are passed through unchanged to whichever renderer the kind selects.
 */
package app.ui.warning

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.map3.BooleanLambda
import app.ui.components.OKGreenButtonContent as GreenButtonContent

// Button content: kind 0 is the button row content, any other kind the green button content.
fun ButtonContentLambda(
    kind: Int,
    color: Color,
    text: String,
    loading: Boolean,
): @Composable RowScope.() -> Unit =
    {
        when (kind) {
            // Only this branch hands the row's own RowScope down, so the label can align by
            // baseline. It sets no transition or alignment, so AnimatedContent's defaults apply.
            0 ->
                AnimatedContent(
                    loading,
                    label = text,
                    content = AutomaticCameraLabel(this, color, text),
                )

            else ->
                AnimatedContent(
                    transitionSpec = remember { BooleanLambda(13) as AnimatedContentTransitionScope<Boolean>.() -> ContentTransform },
                    contentAlignment = Alignment.Center,
                    targetState = loading,
                    label = text,
                    content = { GreenButtonContent(color, text)(this, it) },
                )
        }
    }
