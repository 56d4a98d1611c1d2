package app.glance.widget

import androidx.compose.runtime.Composable
import app.widget.ev.ActiveChargingContent
import app.widget.ev.FindEVStateState
import app.widget2.LoadingState
import app.widgets.data.SmallEVWidgetData
import dk.brarono.appwidgets.entities.small.SmallEVWidgetState

/**
 * The small EV widget's body for its stored state, an ordinal of SmallEVWidgetState: the active
 * charging session, the offer to find a charger, or the loading state. A value that matches none of
 * them draws nothing.
 */
@Composable
fun EvWidgetContent(data: SmallEVWidgetData) {
    when (data.smallEVWidgetState) {
        SmallEVWidgetState.ActiveCharging.ordinal -> ActiveChargingContent(data)
        SmallEVWidgetState.FindEV.ordinal -> FindEVStateState()
        SmallEVWidgetState.Loading.ordinal -> LoadingState()
    }
}
