/*
 * Ties the SmallParkingWidget Glance widget to the widget lifecycle: placing the first instance
 * passes the small parking start type to WidgetRefreshJob, and removing the last one cancels the
 * SmallParkingWidgetWork unique work before passing the stop type.
 */
package shape.dk.okbil.appwidgets.receivers

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.WorkManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.widget.glance.SmallParkingWidget
import widgetrefresh.WORK_TYPE
import app.widget.refresh.WidgetRefreshJob

class SmallParkingWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = SmallParkingWidget()

    private val scope = MainScope()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        scope.launch {
            WidgetRefreshJob(context, WORK_TYPE.START_SMALL_PARKING_WIDGET)
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)

        if (context != null){
            val workManager = WorkManager.getInstance(context)
            // Cancels only work enqueued under exactly this unique name; an unmatched name is a
            // no-op.
            workManager.cancelUniqueWork("SmallParkingWidgetWork")
            scope.launch {
                WidgetRefreshJob(context, WORK_TYPE.STOP_SMALL_PARKING_WIDGET)
            }
        }
    }
}
