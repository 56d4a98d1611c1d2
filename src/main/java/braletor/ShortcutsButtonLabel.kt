/*
 * Stacks a shortcut label in a column: a centered icon from ShortcutIconLambda, a fixed 5dp gap,
 * then the localized text at 15sp medium weight, colored through q1_2.b.
 */
package braletor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ShortcutIconLambda

@Composable
fun ColumnScope.ShortcutsButtonLabel(
    context: Context,
    resStringId: Int,
    color: Int,
    resIconStringId: Int,
    spacing: Float,
    size: Int
) {
    // The Box sizes to its content, and Center alignment centers the icon within it.
    Box(contentAlignment = Alignment.Center) {
        ShortcutIconLambda(context, resIconStringId, spacing, size)
    }
    Spacer(
        modifier = GlanceModifier.height(5.dp)
    )
    Text(
        text = context.getString(resStringId),
        style = TextStyle(
            fontSize = 15.sp,
            color = q1_2.b(color),
            fontWeight = FontWeight.Medium
        )
    )
}
