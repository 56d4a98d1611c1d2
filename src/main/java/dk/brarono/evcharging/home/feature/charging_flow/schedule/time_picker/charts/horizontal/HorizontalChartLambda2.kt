/*
 * Draws one of two composable bodies, chosen by kind: 0 draws the highlight for a selected chart
 * bar, and any other value draws widget content for a stored state. invoke takes untyped
 * arguments: p2 must be the Composer and p3 its Int flags, while p1 is read only when kind is 0,
 * as the ChartState. Each branch builds a composable lambda and runs it at once with that
 * composer, so invoke must be called from inside a composition.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.padding
import dk.ok.android.obrono.R
import dk.brarono.appwidgets.entities.large.BraleTorState
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.SelectedSectionHorizontal
import app.widget.states.evBraleTor
import app.widget.states.parkingState
import app.widget.states.shortcutsState
import app.widget.data.BraleTorData
import app.widget2.LoadingState

class HorizontalChartLambda2
    (
    val sizeDp: Float,
    val kind: Int,
    val payload: Any,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val selected = payload as MutableState<Boolean>
            val chartUiData = p1 as ChartState
            val composer = p2 as Composer
            val selectedBarItem = chartUiData.selectedBar
            val content: @Composable () -> Unit = {
            if (selectedBarItem != null && !selected.value) {
                // The position is found by matching barIndex, so it is the bar's place in barData;
                // if no entry matches, indexOfFirst gives -1 and SelectedSectionHorizontal
                // receives that.
                val index = chartUiData.barData.indexOfFirst { it.barIndex == selectedBarItem.barIndex }
                SelectedSectionHorizontal(index, sizeDp, selectedBarItem.data.colors.selectedBackgroundColor)
            }
            }
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>).invoke(composer, p3 as Int)
            Unit
        }
        else -> {
            val data = payload as BraleTorData
            val composer = p2 as Composer
            val content: @Composable () -> Unit = {
            if (sizeDp.dp >= 100.dp) {
                Image(
                    provider = ImageProvider(R.drawable.icon_navbar_logo),
                    contentDescription = "",
                    modifier = GlanceModifier.padding(start = 12.dp, top = 12.dp)
                )
            }

            // The widget state is stored as the ordinal of BraleTorState
            when (data.braleTorState) {
                // An ordinal that matches none of these four cases draws nothing besides the
                // optional logo.
                BraleTorState.Shortcuts.ordinal -> shortcutsState(data)
                BraleTorState.Parking.ordinal -> parkingState(data)
                BraleTorState.Ev.ordinal -> evBraleTor(data)
                BraleTorState.Loading.ordinal -> LoadingState()
            }
            }
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>).invoke(composer, p3 as Int)
            Unit
        }
    }
}
