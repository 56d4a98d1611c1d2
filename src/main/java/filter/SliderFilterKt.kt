/*
 * Renders a stepped slider for picking one of a filter's options and reports each new pick as a
 * copy of the filter with its selection replaced. Option i sits at value i * 10 on the slider
 * scale. SliderThumb shows the label of the current pick, and SliderTrackBackground spreads every
 * label along the track.
 */
package filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import app.theme.OKThemeLocals
import kotlin.math.roundToInt

@ExperimentalMaterial3Api
@Composable
fun SliderFilter(
    sliderFilter: BrameZaMinimumConnectors,
    onChange: (BrameZaMinimumConnectors) -> Unit,
    modifier: Modifier = Modifier,
) {
    val options by remember(sliderFilter.options) { derivedStateOf { sliderFilter.options } }
    val step = options.indexOf(sliderFilter.selection)
    val size = options.size
    // Material3 counts only the stops between the two ends, so size - 2 gives one stop per option.
    // For example, 4 options give 2 steps, stops at 0, 10, 20 and 30, and a maxValue of 30.
    val stepsCount = size - 2
    val maxValue = (size - 1) * 10f
    val currentValue = remember { mutableFloatStateOf(step * 10f) }
    // The float follows the finger freely between stops. Whenever a new selection arrives from the
    // caller, this effect snaps it back to step * 10.
    LaunchedEffect(step) { currentValue.floatValue = step * 10f }
    // The first option is labelled with the "all" string and the last one gets a plus sign. For
    // example, options 0, 2, 4 read "all", "2" and "4+".
    val sliderTexts = sliderFilter.options.mapIndexed { index, step ->
        when (index) {
            0 -> stringResource(R.string.slider_all_text)
            sliderFilter.options.size - 1 -> "$step+"
            else -> step.toString()
        }
    }
    val sliderText = sliderTexts[step]
    Box(
        modifier = modifier.height(55.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = l5_2.g(Modifier.fillMaxWidth(), 20)
                .height(22.dp)
                .background(color = OKThemeLocals.LocalColors.current.palette.trackBackground)
        )
        val hapticFeedback = LocalHapticFeedback.current
        Slider(
            value = currentValue.floatValue,
            onValueChange = { value ->
                currentValue.floatValue = value
                val index = (value / 10f).roundToInt()
                if (index != step && index in 0 until size) {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    onChange(sliderFilter.copy(selection = options[index]))
                }
            },
            modifier = Modifier.padding(horizontal = 10.dp),
            valueRange = 0F..maxValue,
            steps = stepsCount,
            thumb = { SliderThumb(sliderText) },
            track = { SliderTrackBackground(sliderTexts) { text, _ -> Text(text = text) } }
        )
    }
}
