/*
 * Provides Glance text composables for the widget: a loading message and shortcut labels for EV
 * charging and parking. Each one reads its string from the given context's resources. The two
 * shortcut labels share one style, 20sp at normal weight, and differ only in their string and in
 * the color resource id passed to q1_2.b.
 */
package app.widget2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.ok.android.obrono.R

@Composable
fun LoadingStateText(
    context: Context
) {
    // No style is given here, so this text uses Glance's default TextStyle.
    Text(
        text = context.getString(R.string.large_widget_loading)
    )
}

@Composable
fun FindEvStateText(
    context: Context
) {
    Text(
        text = context.getString(R.string.shortcuts_widget_ev),
        style = TextStyle(
            color = q1_2.b(R.color.widget_ev_text),
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal
        )
    )
}

@Composable
fun FindParkingStateText(
    context: Context
) {
    Text(
        text = context.getString(R.string.shortcuts_widget_parking),
        style = TextStyle(
            color = q1_2.b(R.color.widget_parking_text),
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal
        )
    )
}
