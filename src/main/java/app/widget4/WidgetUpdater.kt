/*
 * Schedules a BraleTorWorker run carrying the current widget state. It reads the stored Glance
 * preferences of the first BraleTor widget and maps them through readWidgetsData and
 * WidgetInputDataBuilder into work input. It then enqueues a one-time request.
 */
package app.widget4

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import appwidgets.storage.readWidgetsData
import dk.brarono.appwidgets.workers.BraleTorWorker
import braletor.BraleTor

object WidgetUpdater {
    suspend fun updateWidgets(context: Context) {
        val glanceManager = GlanceAppWidgetManager(context)
        // Only the first placed BraleTor is read; with no widget on the home screen the
        // function returns and no work is enqueued.
        val id = glanceManager.getGlanceIds(BraleTor::class.java).firstOrNull() ?: return
        // The state is read from the preferences stored for that one widget id, so any other
        // placed BraleTor widget is ignored here.
        val prefs = BraleTor().getAppWidgetState<Preferences>(context, id)
        val widgetData = readWidgetsData(prefs)

        val parkingData = widgetData.braleTorData.widgetParkingData
        val evChargingData = widgetData.braleTorData.widgetEvData
        // The car-type flag is read straight from preferences instead of from readWidgetsData,
        // using the same key string WidgetInputDataBuilder writes; an absent value becomes false.
        val shortcutCarTypeIsTruck = prefs[booleanPreferencesKey("widgetShortcutsCarTypeKey")] ?: false
        val state = widgetData.braleTorData.braleTorState

        // No unique name or constraints are set, so each call enqueues a separate request and
        // repeated calls can queue several worker runs.
        OneTimeWorkRequestBuilder<BraleTorWorker>()
            .setInputData(
                WidgetInputDataBuilder.buildInputData(
                    state,
                    shortcutCarTypeIsTruck,
                    parkingData.token,
                    parkingData.expirationText,
                    parkingData.area.name,
                    parkingData.area.code,
                    parkingData.area.color,
                    evChargingData.chargingLocationId,
                    evChargingData.statusToken,
                    evChargingData.streetNumber,
                    evChargingData.prettyStatusText,
                    evChargingData.power,
                    evChargingData.chargedInKWh,
                    evChargingData.updateTime,
                    evChargingData.isRoaming,
                )
            )
            .build()
            .run {
                // enqueue returns without waiting for the worker; the returned Operation is
                // discarded, so an enqueue failure is not reported to the caller.
                WorkManager.getInstance(context).enqueue(this)
            }
    }
}
