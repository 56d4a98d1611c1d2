package app.widget.ev

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle

import com.google.android.gms.internal.mlkit_vision_barcode.q1_2

import dk.ok.android.obrono.R

import app.widgets.data.SmallEVWidgetData

/**
 * The top corner of the small EV widget while charging: when the charging data were last
 * updated, on one end-aligned line across the widget, 12 sp medium in the light widget text colour.
 */
@Composable
fun Context.widgetChangeChargingAction(state: SmallEVWidgetData) {
    Text(
        state.widgetEvData.updateTime,
        GlanceModifier.fillMaxWidth(),
        TextStyle(
            color = q1_2.b(R.color.widget_text_light),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.End,
        ),
        maxLines = 1,
    )
}

/**
 * The text of the small EV widget while charging: the charger's power (16 sp) above the energy
 * charged so far (12 sp medium), both in the EV widget text colour.
 */
@Composable
fun ActiveChargingText(state: SmallEVWidgetData) {
    val context = LocalContext.current
    Text(
        context.getString(R.string.ev_widget_charger_power, state.widgetEvData.power),
        style = TextStyle(color = q1_2.b(R.color.widget_ev_text), fontSize = 16.sp, fontWeight = FontWeight.Normal),
    )
    Text(
        context.getString(R.string.ev_widget_charged_kwh, state.widgetEvData.chargedInKWh),
        style = TextStyle(color = q1_2.b(R.color.widget_ev_text), fontSize = 12.sp, fontWeight = FontWeight.Medium),
    )
}
