/*
 * Provides two small composables: a stop button body showing a 34dp icon above a fixed stop title
 * at 11sp medium weight, and a lazy-list item that hands a date and icon to commonContentDateItem.
 */
package braletor

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.ok.android.obrono.R
import java.util.Date
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.commonContentDateItem

@Composable
fun ColumnScope.StopButtonContent(context: Context, resIconId: Int) {
    Image(
        ImageProvider(resIconId),
        contentDescription = "",
        modifier = GlanceModifier.size(34.dp)
    )
    Text(
        text = context.getString(dk.brarono.okbilistkit.R.string.PARKING_PROGRESS_STOP_ACTION_BUTTON_TITLE),
        style = TextStyle(
            color = q1_2.b(R.color.stop_button_text),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
    )
}

@Composable
fun LazyItemScope.DateContent(toplineDate: Date, resIconId: Int) {
    commonContentDateItem(toplineDate, resIconId, this)
}
