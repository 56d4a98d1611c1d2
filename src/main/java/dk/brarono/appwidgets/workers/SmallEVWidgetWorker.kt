/*
 * Reads EV charging fields from the worker's input data and shows them on every placed
 * EvWidgetState widget. It builds an EvData and a SmallEvWidgetData from the inputs, then handles
 * each widget id in turn. For each widget, it stores the status token in the widget's Glance
 * preferences and redraws the widget, and only then runs EvWidgetUpdate. The companion's
 * updateWidgetState always pairs the preference write with the redraw, in that order.
 */
package dk.brarono.appwidgets.workers

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dk.brarono.appwidgets.entities.shared.EvData
import dk.brarono.appwidgets.entities.small.SmallEVWidgetState
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import app.widgets.data.SmallEVWidgetData as SmallEvWidgetData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.glance.widget.EvWidgetState
import app.widget4.EvWidgetUpdate
import evcharging.sessions.EVChargingSessionsComponent

/**
 * Hilt takes the two charging components from its graph, while WorkManager supplies Context and
 * WorkerParameters at run time through assisted injection.
 */
@HiltWorker
class SmallEVWidgetWorker @AssistedInject constructor(
    val evChargingComponent: EVChargingComponentProtocol,
    val evChargingSessionsComponent: EVChargingSessionsComponent,
    @Assisted val appContext: Context,
    @Assisted workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {

        // Holds one id per placed widget of this type; the list is empty when none is on the home
        // screen.
        val widgetEvGlanceId = GlanceAppWidgetManager(appContext).getGlanceIds(EvWidgetState::class.java)

        // Each absent string key falls back to an empty string, so EvData is always built even
        // when the enqueuing side omits fields.
        val widgetEvChargingLocationId = inputData.getString("widgetEvChargingLocationIdKey") ?: ""
        val widgetEvStatusToken = inputData.getString("widgetEvStatusTokenKey") ?: ""
        val widgetEvStreetNumber = inputData.getString("widgetEvStreetNumberKey") ?: ""
        val widgetEvPrettyStatusText = inputData.getString("widgetEvPrettyStatusTextKey") ?: ""
        val widgetEvPower = inputData.getString("widgetEvPowerKey") ?: ""
        val widgetEvChargedInKWh = inputData.getString("widgetEvChargedInKWhKey") ?: ""
        val widgetEvUpdateTime = inputData.getString("widgetEvUpdateTimeKey") ?: ""
        val evWidgetIsRoaming: Boolean = inputData.getBoolean("evWidgetIsRoaming", false)

        val shapeWidgetEvData = EvData(
            widgetEvChargingLocationId,
            widgetEvStatusToken,
            widgetEvPrettyStatusText,
            widgetEvPower,
            widgetEvChargedInKWh,
            widgetEvStreetNumber,
            widgetEvUpdateTime,
            evWidgetIsRoaming
        )

        // The widget state arrives as an enum ordinal; when it is absent, the value is
        // SmallEVWidgetState.FindEV.ordinal.
        val shapeWidgetStateValue =
            inputData.getInt("widgetStateKey", SmallEVWidgetState.FindEV.ordinal)

        val shapeWidgetData = SmallEvWidgetData(
            shapeWidgetEvData,

            shapeWidgetStateValue
        )

        // With no widgets to update, the run ends as failed, and WorkManager does not retry a
        // failure result.
        if(widgetEvGlanceId.isEmpty())
            return Result.failure()

        // Because map is inline, the suspending calls inside it run in sequence, one widget after
        // another.
        widgetEvGlanceId.map {
            val widgetState = EvWidgetState().getAppWidgetState<Preferences>(appContext, it)
            // The token comparison result is not used; every widget gets updated.
            widgetState[stringPreferencesKey("widgetEvStatusTokenKey")] == shapeWidgetData.widgetEvData.statusToken
            // The token write and redraw finish before EvWidgetUpdate starts for the same widget.
            withContext(Dispatchers.Default) {
                updateWidgetState(this@SmallEVWidgetWorker, it) {
                    this[stringPreferencesKey("widgetEvStatusTokenKey")] =
                        inputData.getString("widgetEvStatusTokenKey") ?: ""
                }
            }
            // Then the running charging is fetched and written (or the EV data cleared), as the
            // large widget's worker does with ActiveEvDataUpdater.
            withContext(Dispatchers.Default) { EvWidgetUpdate(this@SmallEVWidgetWorker, it).run() }
        }

        // Reached only after every widget is processed; an exception from any step propagates out
        // of doWork instead.
        return Result.success()
    }

    companion object {
        suspend fun updateWidgetState(
            workerEvWidget: SmallEVWidgetWorker,
            glanceId: GlanceId,
            updateState: MutablePreferences.() -> Unit
        ) {
            // Edits the widget's preferences-backed state, and the following update call
            // recomposes the widget so the new values are shown.
            updateAppWidgetState(
                workerEvWidget.appContext,
                glanceId
            ) { updateState(it) }
            EvWidgetState().update(workerEvWidget.appContext, glanceId)
        }
    }

}
