/*
 * Renders a fixed small widget state through SmallWidget with a route string, icons, a colour, a
 * label resource and a text block.
 */
@file:JvmName("FindEvStateWidgetKt")

package app.widget.ev

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

import app.widget.small.SmallWidget
import app.widget2.FindEvStateText

import dk.ok.android.obrono.R

/** Small widget state that offers to find nearby EV chargers. */
@Composable
fun FindEVStateState() {
    // The Glance context is read here and captured by the text lambda below.
    val context = LocalContext.current
    SmallWidget(
        "select_filter?ev",
        null,
        R.drawable.icon_widgets_ev_charging,
        55.0f,
        dk.brarono.okdevicekit.R.color.app_cvi_maroon_700,
        { FindEvStateText(context) },
        R.string.small_widget_find_nearby,
        R.drawable.icon_widget_distance,
    )
}
