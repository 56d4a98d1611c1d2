/*
 * Chooses and draws one fragment of a parking widget from an integer case id. The full-layout case
 * builds its content by creating three more instances of the same class, one for each of the other
 * layout cases, and calls invoke on each. Those nested cases either hand off to WidgetContent
 * inside a Column or Row, or draw a button. Each button opens an activity through a route string
 * that carries the parking token. Every nested instance gets the same state and context, so all
 * fragments show one snapshot of the data.
 */
package app.widget.states

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import app.widget.data.BraleTorData
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.ok.android.obrono.R
import braletor.ActionButton

/**
 * The case id alone decides what invoke draws. The state and context are passed unchanged to every
 * nested instance created inside invoke.
 */
class ParkingStateContent(
    val state: BraleTorData,
    val context: Context,
    val caseId: Int,
) {

    @Composable
    fun invoke() {
        // Each of the ids 0 to 4 in the companion object has its own branch. Any other value falls
        // to else and draws the details button.
        when (caseId) {
            EXTENDED_PARKING -> {
                Column(
                    modifier = GlanceModifier
                        .padding(bottom = 8.dp),
                    horizontalAlignment = Alignment.Horizontal.Start,
                ) {
                    // The literal ids passed to WidgetContent follow that class's own numbering,
                    // not the constants here.
                    with(WidgetContent(state, context, 5)) { ColumnContent() }
                }
            }

            // This case draws nothing itself. It emits three Boxes in a fixed order: the
            // extended-parking column at top start with a 6 dp start inset, then the stopped row
            // at top end, then the remaining time and zone at bottom centre.
            PARKING_DATA -> {
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .padding(start = 6.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ParkingStateContent(state = state, context = context, caseId = EXTENDED_PARKING).invoke()
                }
                Box(
                    modifier = GlanceModifier.fillMaxSize(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    ParkingStateContent(state = state, context = context, caseId = PARKING_STOPPED).invoke()
                }
                Box(
                    modifier = GlanceModifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    ParkingStateContent(state = state, context = context, caseId = REMAINING_TIME_AND_ZONE).invoke()
                }
            }

            // Bottom vertical alignment puts this row's content at the foot of the space it is
            // given, centred horizontally.
            REMAINING_TIME_AND_ZONE -> {
                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                    verticalAlignment = Alignment.Vertical.Bottom
                ) {
                    with(WidgetContent(state, context, 4)) { RowContent() }
                }
            }

            // The row's End alignment pushes its WidgetContent to the right edge of the Box it
            // fills.
            PARKING_STOPPED -> {
                Row(
                    modifier = GlanceModifier.fillMaxSize(),
                    horizontalAlignment = Alignment.End
                ) {
                    with(WidgetContent(state, context, 3)) { RowContent() }
                }
            }

            // Both buttons build their action the same way, from q1_2.e with the context and a
            // route string. Only the first query word differs between them, and the token from
            // widgetParkingData is inserted into the string exactly as stored.
            EXTEND_ACTION -> ActionButton(
                iconRes = R.drawable.icon_widget_extended_parking,
                labelRes = dk.brarono.okbilistkit.R.string.PARKING_PRODUCT_SELECTION_EXTEND_ACTION_BUTTON_TITLE,
                onclick = actionStartActivity(
                    q1_2.e(
                        context,
                        "parking_action?extend&token=${state.widgetParkingData.token}"
                    )
                )
            )

            else -> ActionButton(
                iconRes = R.drawable.icon_widget_arrow_up,
                labelRes = R.string.parking_widget_see_more,
                onclick = actionStartActivity(
                    q1_2.e(
                        context,
                        "parking_action?details&token=${state.widgetParkingData.token}"
                    )
                )
            )
        }
    }

    /**
     * Private, so code outside this class cannot use these names and must pass the raw integers.
     * For example, passing 1 gives the extend button.
     */
    private companion object {
        const val PARKING_DATA = 0
        const val EXTEND_ACTION = 1
        const val EXTENDED_PARKING = 2
        const val PARKING_STOPPED = 3
        const val REMAINING_TIME_AND_ZONE = 4
    }
}
