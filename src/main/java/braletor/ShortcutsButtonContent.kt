/*
 * Builds a shortcut button by embedding the shortcut_button RemoteViews layout in a column and
 * drawing ChartCanvasDraw inside its container view.
 */
package braletor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.ColumnScope
import dk.ok.android.obrono.R
import widgets.WidgetRemoteViews

@Composable
fun ColumnScope.ShortcutsButtonContent(
    context: Context,
    topPadding: Float,
    resIconId: Int,
    resStringId: Int,
    stringBaseId: Int,
    bottomPadding: Float,
    size: Int
) {
    AndroidRemoteViews(
        remoteViews = WidgetRemoteViews(
            context.packageName,
            R.layout.shortcut_button
        ),
        containerViewId = R.id.shortcut_button
    ) {
        // The arguments are reordered for ChartCanvasDraw: both paddings come first and the
        // context comes last.
        ChartCanvasDraw(topPadding, bottomPadding, resIconId, resStringId, stringBaseId, size, context)
    }
}
