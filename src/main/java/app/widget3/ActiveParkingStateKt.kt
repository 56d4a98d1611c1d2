/*
 * Renders the small Glance widget for an active parking session. It passes a deep link carrying
 * the parking token, the active-parking icon, the parking color, a line saying when parking ends
 * and a change-parking button to SmallWidget.
 */
package app.widget3

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.LocalContext
import androidx.glance.layout.Row
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import app.widget.small.SmallWidget
import app.widgets.data.SmallParkingWidgetData

import dk.ok.android.obrono.R

@Composable
fun ActiveParkingState(state: SmallParkingWidgetData) {
    // Glance's LocalContext supplies the context used to format the string resource below.
    val context = LocalContext.current

    // The first arguments are positional: link, null action, icon, the 55f value and the color
    // resource.
    SmallWidget(
        "parking_action?details&token=${state.widgetParkingData.token}",
        action = null,
        R.drawable.icon_widgets_small_parking_active,
        55f,
        R.color.widget_parking,
        text = {
            Row {
                // Inserts the expiration text into the formatted "ends" string.
                Text(
                    context.getString(R.string.small_parking_widget_ends, state.widgetParkingData.expirationText),
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal
                    ),
                )
            }
        },
        buttonText = R.string.small_parking_widget_change_parking,
        buttonIcon = R.drawable.icon_widget_stop_parking_small,
    )
}
