/*
 * Lays out a button label in a row: a 24dp icon, an 8dp gap, then the localized text at 12sp
 * medium weight, colored through q1_2.b.
 */
package braletor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.ok.android.obrono.R
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ActionButtonLabel(context: Context, resIconId: Int, resStringId: Int) {
    Image(
        ImageProvider(resIconId),
        contentDescription = "",
        modifier = GlanceModifier.size(24.dp)
    )

    Spacer(
        modifier = GlanceModifier.width(8.dp)
    )

    Text(
        text = context.getString(resStringId),
        style = TextStyle(
            color = q1_2.b(R.color.widget_action_button_text),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    )
}
