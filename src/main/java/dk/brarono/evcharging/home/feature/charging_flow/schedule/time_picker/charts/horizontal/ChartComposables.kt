package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The step lines' shared content, created once when the class initializes.
 */
object ChartComposables {
    /**
     * One step line: a full-width, 0.5 dp light-gray line. The step value it is given is not
     * read.
     */
    @JvmField
    val chartLambda: @Composable (Float) -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(Color.LightGray))
    }
}
