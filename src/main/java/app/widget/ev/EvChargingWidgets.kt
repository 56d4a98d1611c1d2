/*
 * Shows the small widget for an EV charge in progress. Tapping it opens that location's charging
 * details, and its button runs the change-charging action for the same widget data.
 */
package app.widget.ev

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import app.widget.small.SmallWidget
import app.widgets.data.SmallEVWidgetData as SmallEvWidgetData
import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.R as OkDeviceKitR

@Composable
fun ActiveChargingContent(state: SmallEvWidgetData) {
    // The context is read during composition so the button's action can use it when tapped.
    val context = LocalContext.current
    // The location id is appended as text, so id 42 ends the link with
    // `ev_charging_location_id=42`.
    SmallWidget(
        deeplink = "ev_action?details&ev_charging_location_id=" + state.widgetEvData.chargingLocationId,
        text = { ActiveChargingText(state) },
        iconResId = R.drawable.icon_widgets_small_ev_active,
        iconSize = 42f,
        textColor = OkDeviceKitR.color.app_cvi_maroon_700,
        action = { context.widgetChangeChargingAction(state) },
        buttonText = R.string.small_ev_widget_change_charging,
        buttonIcon = R.drawable.icon_widget_stop_small,
    )
}
