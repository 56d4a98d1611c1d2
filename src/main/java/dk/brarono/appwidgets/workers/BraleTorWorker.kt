/*
 * Refreshes every placed BraleTor home-screen widget as a background job. The job builds
 * shortcuts, parking and EV data from its input, with fixed string keys and empty or zero
 * defaults. For each widget instance it reads the stored preferences, then runs the parking fetch
 * and the EV data updater one after the other on the Default dispatcher. Both helpers receive this
 * worker so they can call back into updateWidgetState, which writes preferences and then redraws.
 * The job reports failure when no widget is placed and success otherwise.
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
import dk.brarono.appwidgets.entities.large.BraleTorState
import dk.brarono.appwidgets.entities.shared.EvData
import dk.brarono.appwidgets.entities.shared.ParkingArea
import dk.brarono.appwidgets.entities.shared.ParkingData
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import app.logging2.Logger2
import app.widget.data.BraleTorData
import app.widget.data.ShortcutsData
import app.factory2.ComponentFactory
import app.widget4.ActiveEvDataUpdater
import app.widget4.fetchActiveParking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import evcharging.sessions.EVChargingSessionsComponent
import braletor.BraleTor

/**
 * The assisted Context and WorkerParameters come from the work runtime, and the two EV components
 * come from the dependency graph.
 */
@HiltWorker
class BraleTorWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParameters: WorkerParameters,
    val evChargingComponent: EVChargingComponentProtocol,
    val evChargingSessionsComponent: EVChargingSessionsComponent
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {

        val parkingSessions = ComponentFactory.getParkingSessions()
        val parkingAreasComponent = ComponentFactory.getParkingAreasComponent()

        val glanceAppWidgetManager = GlanceAppWidgetManager(context)
        val braleTorGlanceIds: List<GlanceId> = glanceAppWidgetManager.getGlanceIds(BraleTor::class.java)

        // With no placed widget there is nothing to refresh, so the job ends with failure, which
        // the work runtime does not retry.
        if (braleTorGlanceIds.isEmpty()) {
            return Result.failure()
        }

        // The state arrives as a BraleTorState ordinal, so reordering that enum changes what
        // sent values mean. A missing key falls back to Shortcuts.
        val widgetState = inputData.getInt("widgetStateKey", BraleTorState.Shortcuts.ordinal)

        // A missing car-type flag defaults to false.
        val shortcutsWidgetData = ShortcutsData(
            inputData.getBoolean("widgetShortcutsCarTypeKey", false)
        )
        // Missing strings become empty strings and a missing color becomes 0, so later code sees
        // blanks rather than nulls.
        val widgetParkingData = ParkingData(
            token = inputData.getString("widgetParkingTokenKey") ?: "",
            expirationText = inputData.getString("widgetParkingExpirationTextKey") ?: "",
            area = ParkingArea(
                name = inputData.getString("widgetParkingAreaTextKey") ?: "",
                code = inputData.getString("widgetParkingAreaCodeKey") ?: "",
                color = inputData.getInt("widgetParkingAreaColorKey", 0x0)
            )
        )
        // The roaming flag is read from "evWidgetIsRoaming", not from a key following the
        // widgetEv…Key pattern, so senders must use exactly that name.
        val widgetEvData = EvData(
            chargingLocationId = inputData.getString("widgetEvChargingLocationIdKey") ?: "",
            statusToken = inputData.getString("widgetEvStatusTokenKey") ?: "",
            prettyStatusText = inputData.getString("widgetEvPrettyStatusTextKey") ?: "",
            power = inputData.getString("widgetEvPowerKey") ?: "",
            chargedInKWh = inputData.getString("widgetEvChargedInKWhKey") ?: "",
            streetNumber = inputData.getString("widgetEvStreetNumberKey") ?: "",
            updateTime = inputData.getString("widgetEvUpdateTimeKey") ?: "",
            isRoaming = (inputData.getBoolean("evWidgetIsRoaming", false))
        )


        val widgetData = BraleTorData(
            shortcutsData = shortcutsWidgetData,
            widgetParkingData = widgetParkingData,
            widgetEvData = widgetEvData,
            braleTorState = widgetState
        )

        // Every placed large widget is refreshed with the same input data
        for (glanceId in braleTorGlanceIds) {
            // Preferences use the same key names as the input data, so stored and incoming values
            // can be compared directly.
            val prefs = BraleTor().getAppWidgetState<Preferences>(context, glanceId)
            val largeParkingWidgetToken = widgetData.widgetParkingData.token
            val largeEvWidgetToken = widgetData.widgetEvData.statusToken
            // A missing stored token reads as null while a missing input token is "", so null
            // compared with "" gives false.
            val isSameParkingWidgetState =
                prefs[stringPreferencesKey("widgetParkingTokenKey")] == largeParkingWidgetToken
            val isSameEvWidgetState =
                prefs[stringPreferencesKey("widgetEvStatusTokenKey")] == largeEvWidgetToken

            // The parking fetch completes before the EV update starts for the same glanceId, so
            // their preference writes never interleave.
            withContext(Dispatchers.Default) {
                fetchActiveParking(parkingSessions, parkingAreasComponent, this@BraleTorWorker, glanceId)
            }
            withContext(Dispatchers.Default) { ActiveEvDataUpdater(this@BraleTorWorker, glanceId).update() }
        }

        return Result.success()
    }

    // Applies the given changes to the widget's stored preferences and redraws it
    suspend fun updateWidgetState(
        glanceId: GlanceId,
        updateState: (MutablePreferences) -> Unit
    ) {
        Logger2.AutoStartLogger.verbose("[AppWidgets] [updateWidgetState] glanceId=${glanceId}")
        // The state is persisted before update redraws, so the render reads the new values;
        // swapping the two calls would draw the stale state.
        BraleTor().apply {
            updateAppWidgetState(context, glanceId) { updateState(it) }
            update(context, glanceId)
        }
    }

    companion object
}
