@file:JvmName("EvWidgetContent")

package app.widget.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle

import dk.ok.android.obrono.R
import app.widget.data.BraleTorData
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2

// Composables of the large EV widget (EVBraleTor.kt)

/** One line of the charger's address, 13 sp in the secondary widget text colour. */
@Composable
fun addressText(street: String, modifier: GlanceModifier = GlanceModifier) {
    Text(
        street,
        modifier,
        TextStyle(color = q1_2.b(R.color.widget_text_secondary), fontSize = 13.sp, fontWeight = FontWeight.Normal),
        maxLines = 1,
    )
}

/**
 * Lays out the EV widget as one full-width row whose children come from WidgetContent variant
 * 0.
 */
@Composable
fun evBraleTor(braleTorData: BraleTorData) {
    val context = LocalContext.current
    // Padding is start 10, top 16, end 4 and bottom 12 dp.
    Row(GlanceModifier.fillMaxWidth().padding(start = 10.dp, top = 16.dp, end = 4.dp, bottom = 12.dp)) {
        with(WidgetContent(context, braleTorData, 0)) {
            RowContent()
        }
    }
}

/**
 * When roaming, one status line (chargingText); otherwise a column with the charger power and the
 * charged kWh. All lines are 14 sp medium in the EV widget text colour.
 */
@Composable
fun statusText(
    isRoaming: Boolean,
    chargingText: String,
    chargerPowerText: String,
    chargedKwhText: String,
    modifier: GlanceModifier = GlanceModifier,
) {
    val color = q1_2.b(R.color.widget_ev_text)
    val style = TextStyle(color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    Box(modifier) {
        if (isRoaming) {
            Text(chargingText, style = style)
        } else {
            Column {
                // maxLines is 1, so each status line is cut to a single line in the widget.
                Text(chargerPowerText, style = style, maxLines = 1)
                Text(chargedKwhText, style = style, maxLines = 1)
            }
        }
    }
}

/** The status title, 19 sp on one line in the EV widget text colour. */
@Composable
fun statusTitleText(title: String) {
    Text(
        title,
        style = TextStyle(color = q1_2.b(R.color.widget_ev_text), fontSize = 19.sp, fontWeight = FontWeight.Normal),
        maxLines = 1,
    )
}

/** The time of the last update: single-line, end-aligned, 11 sp medium in the light widget text colour. */
@Composable
fun updateTimeText(text: String, modifier: GlanceModifier = GlanceModifier) {
    Text(
        text,
        modifier,
        TextStyle(
            color = q1_2.b(R.color.widget_text_light),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.End,
        ),
        maxLines = 1,
    )
}
