/*
 * Glance content for a small widget action button. RowContent lays out an optional 24 dp icon, a 3
 * dp gap and a 13 sp medium-weight label in a row. ColumnContent inflates the small_widget_button
 * layout as remote views and places a full-size, centred row of that same content inside it.
 */
package app.widget.small

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import dk.ok.android.obrono.R
import widgets.WidgetRemoteViews

class SmallWidgetButtonContent(
    private val context: Context,
    @DrawableRes private val iconRes: Int?,
    @StringRes private val textRes: Int,
) {

    @Composable
    fun RowScope.RowContent() {
        // With a null iconRes only the text is drawn, and the spacer is skipped too, so the label
        // is not offset by an empty gap.
        if (iconRes != null) {
            Image(
                provider = ImageProvider(iconRes),
                contentDescription = "",
                modifier = GlanceModifier.size(24.dp),
            )
            Spacer(modifier = GlanceModifier.width(3.dp))
        }
        // The label is read from the string resource each time this composes.
        Text(
            text = context.getString(textRes),
            style = TextStyle(
                color = ColorProvider(R.color.widget_small_action_button_text),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }

    @Composable
    fun ColumnScope.ColumnContent() {
        val remoteViews = WidgetRemoteViews(context.packageName, R.layout.small_widget_button)
        // Glance children in this block are placed into the view with id small_widget_button
        // inside the inflated layout.
        AndroidRemoteViews(
            remoteViews,
            R.id.small_widget_button,
        ) {
            Row(
                modifier = GlanceModifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // RowContent is an extension on RowScope, so it can only be called inside a Row
                // such as this one.
                RowContent()
            }
        }
    }
}
