/*
 * Composes one SmallWidget from fixed arguments, with a lambda that builds FindParkingStateText
 * from the current Glance context.
 */
@file:JvmName("FindParkingWidget")

package app.widget3

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

import dk.ok.android.obrono.R

import app.widget.small.SmallWidget
import app.widget2.FindParkingStateText

/** Small widget state that offers to find nearby parking. */
@Composable
fun content() {
    // Read here in the composable body and captured by the state-text lambda below.
    val context = LocalContext.current
    SmallWidget(
        "select_filter?parking",
        null,
        R.drawable.icon_widgets_parking,
        55.0f,
        R.color.widget_parking,
        { FindParkingStateText(context) },
        R.string.small_widget_find_nearby,
        R.drawable.icon_widget_distance,
    )
}
