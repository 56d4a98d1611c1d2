/*
 * Draws a full-width header with an optional title and subtitle pinned to its bottom-left corner,
 * and animates its entry. Two remembered flags drive everything: colorOn picks the target of the
 * background color animation, and contentOn gates the text. Both start off, except that contentOn
 * starts on in inspection mode, and the effect at the end sets both after the first composition.
 * The subtitle enters 200 ms after the title.
 */
package components.header

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer

@Composable
fun FlowConfirmationHeader(
    title: String?,
    subtitle: String?,
    color: Color,
    modifier: Modifier,
    isReady: Boolean = false
) {
    val inspectionMode = LocalInspectionMode.current
    var colorOn = remember { mutableStateOf(false) }
    // Fading from the same color at zero alpha changes only opacity, so the fade never passes
    // through another hue.
    var transparent = color.copy(alpha = 0f)
    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (colorOn.value) color else transparent,
        label = "animatedBackgroundColor"
    )
    // In inspection mode the content is shown right away
    var contentOn = remember { mutableStateOf(inspectionMode) }

    // The animated color is used only while isReady is true; otherwise the plain color is drawn at
    // once. For example, with isReady true on first composition, colorOn is still false, so the
    // background starts transparent and fades to color once the effect runs.
    val baseModifier = modifier
        .fillMaxWidth()
        .background(if (isReady) animatedBackgroundColor else color)

    Box(
        modifier = baseModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Aligning to BottomStart keeps the text at the header's bottom edge when the modifier
        // makes the Box taller than its content.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The lambda returns minus the full height, so the title slides down from one height
            // above its place while fading in over 400 ms with no delay.
            AnimatedVisibility(
                visible = contentOn.value && title != null && title.isNotEmpty(),
                enter = fadeIn(tween(400,0)) + slideInVertically(
                    tween(400,0)
                ) {-it },
                content = {
                    Text(
                        text = title ?: "",
                        style = HatchColors.ReadyTextTitle,
                        color = HatchColors.Lightest,
                    )
                }
            )

            // animateContentSize smooths this Column's growth as the subtitle expands from zero
            // size.
            Column(modifier = Modifier.animateContentSize()
                ,verticalArrangement = Arrangement.Top
                ,horizontalAlignment = Alignment.Start)
            {

                if (subtitle != null && subtitle.isNotEmpty()){
                    VSpacer(12.dp)
                }
                // The 200 ms start delay staggers the subtitle after the title.
                AnimatedVisibility(
                    visible = contentOn.value && subtitle != null && subtitle.isNotEmpty(),
                    enter = fadeIn(tween(400, 200))
                            + slideInVertically(
                        tween(400, 200)
                    ) { -it },
                    content = {
                        Text(
                            text = subtitle ?: "",
                            style = HatchColors.ReadyTextSubtitle,
                            color = HatchColors.Lightest,

                            )
                    }
                )
            }
            VSpacer(26.dp)
        }
    }

    // Runs after the first composition, keyed on isReady, so later changes to isReady
    // restart it. Setting colorOn here starts the background fade, and setting contentOn starts
    // the text enter animations.
    LaunchedEffect(isReady) {
        colorOn.value = isReady
        // contentOn is never set back to false, so once the text has appeared it stays shown even
        // if isReady later turns false.
        contentOn.value = true
    }

}
