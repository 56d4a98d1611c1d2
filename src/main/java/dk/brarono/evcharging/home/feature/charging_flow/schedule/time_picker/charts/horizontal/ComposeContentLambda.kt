/*
 * Wraps a composable lambda so that callers invoke it as a function. When kind is 6, the content
 * sits in a 70 by 50 dp box aligned to the start edge and vertically centred; any other kind emits
 * it unchanged.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable content shared by several slots; kind 6 places it in a fixed-size box
internal class ComposeContentLambda(
    private val kind: Int,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        if (kind == 6) {
            Box(
                modifier = Modifier.size(70.dp, 50.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                content()
            }
        } else {
            // Every kind other than 6, including negative values, takes this path, so no size
            // limit is applied.
            content()
        }
    }
}
