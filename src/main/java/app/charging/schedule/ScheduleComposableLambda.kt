/*
 * Wraps one of five composable bodies, chosen by the integer kind, in a three-argument function
 * that the Compose runtime calls with an argument, the composer and the change flags. Kinds 1, 2
 * and any other value treat the argument as a brush provider and paint with it. Kind 0 lays out a
 * row with a vertical amber divider and two stacked boxes. Kind 3 draws an empty centred box.
 * Every branch reuses the constructor modifier, so its size and shape decide how each placeholder
 * looks.
 */
package app.charging.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import price.details.loading.PriceInfoContentPreview
import app.theme.AppShapes
import app.theme.ThemeLocals.LocalThemeColors
import app.theme.ThemeColors

/**
 * The kind picks the branch in content. Any value outside 0 to 3 falls through to the price
 * preview branch.
 */
class ScheduleComposableLambda(
    private val modifier: Modifier,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    // Composable body for each kind; the argument is the scope or the shimmer brush provider
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable (Any?) -> Unit = { arg ->
        when (kind) {
            0 -> {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    l5_2.w(20f, Modifier)
                    // Read so the content follows theme changes
                    LocalThemeColors.current
                    // A strip 1.11 dp wide and 38 dp tall serves as a vertical divider between the
                    // leading element and the text column.
                    Spacer(
                        Modifier
                            .width(1.11.dp)
                            .height(38.dp)
                            .background(ThemeColors.Amber100)
                    )
                    Spacer(Modifier.width(20.dp))
                    Column(
                        modifier = Modifier.padding(end = 24.5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Both boxes take their look from the constructor modifier and change only
                        // the height. The column is 16 dp, then a 4 dp gap, then 20 dp, so 40 dp
                        // tall in all.
                        Box(
                            modifier = modifier.height(16.dp)
                        )
                        Spacer(Modifier.height(4.dp))
                        Box(
                            modifier = modifier.height(20.dp)
                        )
                    }
                }
            }

            1 -> {
                // This cast is checked against the function interface, so an argument that is not
                // a function throws ClassCastException before anything is drawn.
                val b = arg as () -> Brush
                LocalThemeColors.current
                // The blue fill is drawn under the brush, so it shows through wherever the brush
                // is transparent.
                Box(
                    modifier
                        .background(ThemeColors.Blue100)
                        .background(b())
                )
            }

            2 -> {
                val brush = arg as () -> Brush
                // Padding comes before fillMaxWidth and height, so the 24 dp inset lies outside
                // the 180 dp card. The laid-out box is 228 dp tall, and clip and background cover
                // only the inner 180 dp.
                val sizedModifier = modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .height(180.dp)
                AppShapes.LocalShapes.current
                Box(
                    modifier = sizedModifier
                        .clip(AppShapes.cardShape)
                        .background(brush())
                ) {}
            }

            3 -> {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center
                ) {}
            }

            else -> {
                val b = arg as () -> Brush
                // The brush provider is called once, and the resulting Brush goes to the preview.
                PriceInfoContentPreview(modifier = modifier, brush = b())
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Runs the composable body (a ComposableLambda, whose arity reads as 2, so a function-type
        // cast fails) with the composer and change flags handed in by the runtime
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
        // The result is always Unit, because the body produces nothing.
        return Unit
    }
}
