/*
 * Reads the saved state of one small parking widget and hands it to a one-time
 * SmallParkingWidgetWorker run as input data, built by ParkingInputData. With no small parking
 * widget on screen it returns without queuing any work.
 */
package app.widget4

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dk.brarono.appwidgets.workers.SmallParkingWidgetWorker
import app.widget.glance.SmallParkingWidget
import appwidgets.storage.readWidgetsData

object ParkingWidgetScheduler {
    suspend fun enqueueParkingWork(context: Context) {
        val manager = GlanceAppWidgetManager(context)
        // Only the first GlanceId is used, so any further instances get no state of their own
        // passed along.
        val glanceId = manager.getGlanceIds(SmallParkingWidget::class.java).firstOrNull() ?: return
        val widgetData =
            readWidgetsData(SmallParkingWidget().getAppWidgetState<Preferences>(context, glanceId))
        val data = widgetData.smallParkingWidgetData.widgetParkingData
        val smallParkingWidgetState = widgetData.smallParkingWidgetData.smallParkingWidgetState
        val parkingData = ParkingInputData.toWorkData(
            parkingToken = data.token,
            widgetState = smallParkingWidgetState,
            widgetColor = data.area.color,
            parkingExpirationText = data.expirationText,
            parkingAreaText = data.area.name,
            parkingAreaCode = data.area.code
        )
        val workRequest = OneTimeWorkRequest.Builder(SmallParkingWidgetWorker::class.java)
            .setInputData(parkingData)
            .build()
        // Plain enqueue with no unique name, so each call adds another request rather than
        // replacing a pending one.
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
