/*
 * Draws a row of sectionCount equal-width bars, 4dp high and 3dp apart, each a track with a
 * progress fill on top. Every fill is sized from one animated copy of step, so a change of step
 * moves the fill smoothly across bar boundaries instead of jumping. Nothing is drawn for one
 * section or fewer.
 */
package app.compose.widgets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import app.theme.AppColors
import app.theme.AppShapes

@Composable
fun NavigationStepIndicator(
    step: Int,
    modifier: Modifier,
    sectionCount: Int
) {
    // Zero and negative counts also end here, so no bars are ever drawn for a single-step flow.
    if (sectionCount <= 1) return

    // Animates between whole step numbers, so during a change from 1 to 2 the value passes through
    // fractions such as 1.5.
    val animation = animateFloatAsState(
        targetValue = step.toFloat()
    )

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f on every bar splits the width left after the 3dp gaps equally among the
        // sections.
        repeat(sectionCount) { index ->
            Box(
                modifier = Modifier
                    .height(4.dp)
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The track is drawn first, so the progress spacer below paints over it.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .background(
                            color = AppColors.indicatorTrack,
                            shape = AppShapes.Round28
                        )
                )
                // For step 1, bar 0 gets fraction 2, bar 1 gets 1 (full) and bar 2 gets 0, so the
                // bars up to and including the current step show as filled.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(
                            // when step.toFloat() == index => 0f
                            // So we need to add 1 to the step
                            fraction = animation.value + 1 - index
                        )
                        .background(
                            color = OKThemeAccessor.okCviColors.indicatorProgress,
                            shape = AppShapes.Round28
                        )
                )
            }
        }
    }
}
