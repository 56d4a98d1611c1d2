/*
 * Ties the BraleTor Glance widget to the widget lifecycle: placing the first instance passes the
 * large-widget start type to WidgetRefreshJob, and removing the last one cancels the BraleTorWork
 * unique work before passing the stop type.
 */
package shape.dk.okbil.appwidgets.receivers

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.WorkManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import braletor.BraleTor
import widgetrefresh.WORK_TYPE
import app.widget.refresh.WidgetRefreshJob

class BraleTorReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = BraleTor()

    private val scope = MainScope()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        scope.launch {
            WidgetRefreshJob(context, WORK_TYPE.START_LARGE_WIDGET)
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)

        // Without a context neither WorkManager nor WidgetRefreshJob can be reached, so nothing is
        // cancelled.
        if (context != null) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork("BraleTorWork")
            scope.launch {
                WidgetRefreshJob(context, WORK_TYPE.STOP_LARGE_WIDGET)
            }
        }
    }
}
