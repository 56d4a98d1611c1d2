/*
 * Keeps each placed small parking widget's stored Glance preferences in line with the user's
 * active parking session. doWork finds the widget ids, then for each one waits on the sessions
 * component, picks an active session, fetches its parking area and writes the token, expiry text,
 * area name, code, colour and ActiveParking state through updateWidget. With no active session it
 * clears the token and sets FindParking, and on any failure it sets Error and asks WorkManager to
 * retry. States are stored as SmallParkingWidgetState ordinals, so reordering that enum changes
 * what stored values mean.
 */
package dk.brarono.appwidgets.workers

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2

import dk.brarono.appwidgets.entities.shared.ParkingArea
import dk.brarono.appwidgets.entities.shared.ParkingData
import dk.brarono.appwidgets.entities.small.SmallParkingWidgetState
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.parkingkit.entities.ParkingSessionStatus

import app.logging2.Logger2

import app.factory2.ComponentFactory

import app.widget.glance.SmallParkingWidget

import app.widgets.data.SmallParkingWidgetData

/**
 * Background job that fetches the active parking session and its parking area, and updates the
 * small parking widgets with it.
 */
class SmallParkingWidgetWorker(
	private val appContext: Context,
	workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

	companion object {}

	/**
	 * Returns failure when no widget is placed, retry on the first error, and success once every
	 * widget has been written.
	 */
	override suspend fun doWork(): Result {
		val parkingSessionsComponent = ComponentFactory.getParkingSessions()
		val parkingAreasComponent = ComponentFactory.getParkingAreasComponent()
		val glanceAppWidgetManager = GlanceAppWidgetManager(appContext)
		val glanceIds = glanceAppWidgetManager.getGlanceIds(SmallParkingWidget::class.java)

		val inputData = inputData
		val widgetParkingData = ParkingData(
			token = inputData.getString("widgetParkingTokenKey") ?: "",
			expirationText = inputData.getString("widgetParkingExpirationTextKey") ?: "",
			area = ParkingArea(
				name = inputData.getString("widgetParkingAreaTextKey") ?: "",
				code = inputData.getString("widgetParkingAreaCodeKey") ?: "",
				color = inputData.getInt("widgetParkingAreaColorKey", 0),
			)
		)
		// Absent keys fall back to defaults: empty strings, colour 0 and the FindParking ordinal.
		val widgetStateKey =
			inputData.getInt("widgetStateKey", SmallParkingWidgetState.FindParking.ordinal)
		val widgetData = SmallParkingWidgetData(
			widgetParkingData = widgetParkingData,
			smallParkingWidgetState = widgetStateKey,
		)

		// Checked before any network call, so no fetch is made when there is no widget to show it.
		if (glanceIds.isEmpty()) {
			return Result.failure()
		}

		for (glanceId in glanceIds) {
			val preferences = SmallParkingWidget().getAppWidgetState<Preferences>(appContext, glanceId)

			// The outcome of this token comparison is not acted upon
			preferences[stringPreferencesKey("widgetParkingTokenKey")] == widgetData.widgetParkingData.token

			try {
				// Runs inside the loop, so sessions are fetched again for each widget;
				// getValueOrThrow throws on a failed result, which the catch below handles.
				val parkingSessionsResult =
					parkingSessionsComponent.parkingSessions().waitForResult().getValueOrThrow()
				// If several sessions match the active status, only the first in list order is
				// shown.
				val currentParkingSession =
					parkingSessionsResult.firstOrNull { it.status == ParkingSessionStatus.active.rawValue }
				// No parking runs: the widget offers to find parking.
				if (currentParkingSession == null) {
					updateWidget(glanceId) {
						it.apply {
							set(stringPreferencesKey("widgetParkingTokenKey"), "")
							set(intPreferencesKey("widgetStateKey"), SmallParkingWidgetState.FindParking.ordinal)
						}
					}
					// Skips the area lookup, which needs a session's area id.
					continue
				}
				val parkingAreasResult =
					parkingAreasComponent.parkingAreaWithId(currentParkingSession.parkingSession.areaId())
						.waitForResult().getValueOrThrow()
				// A null physicalId becomes an empty area code.
				val freshParkingData = ParkingData(
					token = currentParkingSession.parkingSession.token,
					expirationText = nd_2.t(currentParkingSession.parkingSession.endTime()),
					area = ParkingArea(
						name = parkingAreasResult.name,
						code = parkingAreasResult.physicalId ?: "",
						color = parkingAreasResult.areaColor
					))
				Logger2.log("[AppWidgets] Success fetching active parking session data; $freshParkingData")

				updateWidget(glanceId) {
					it.apply {
						set(intPreferencesKey("widgetStateKey"), SmallParkingWidgetState.ActiveParking.ordinal)
						set(stringPreferencesKey("widgetParkingTokenKey"), freshParkingData.token)
						set(stringPreferencesKey("widgetParkingExpirationTextKey"), freshParkingData.expirationText)
						set(stringPreferencesKey("widgetParkingAreaTextKey"), freshParkingData.area.name)
						set(stringPreferencesKey("widgetParkingAreaCodeKey"), freshParkingData.area.code)
						set(intPreferencesKey("widgetParkingAreaColorKey"), freshParkingData.area.color)
					}
				}
			} catch (e: Throwable) {
				Logger2.log("[AppWidgets] Error fetching active parking session data")
				// Only the state is overwritten, so the token and texts from the last success stay
				// stored.
				updateWidget(glanceId) {
					it.apply {
						set(key = intPreferencesKey("widgetStateKey"), value = SmallParkingWidgetState.Error.ordinal)
					}
				}
				// Returning here leaves any later widgets in glanceIds untouched until the retried
				// run.
				return Result.retry()
			}
		}

		return Result.success()
	}

	/** Helper function to update a Widget's Preferences and refresh the widget */
	private suspend fun updateWidget(glanceId: GlanceId, updateBlock: (MutablePreferences) -> Unit) {
		val widget = SmallParkingWidget()
		// The preferences must be written before the update call below, or the widget would redraw
		// from the old state.
		updateAppWidgetState(appContext, glanceId) {
			updateBlock(it)
		}
		widget.update(appContext, glanceId)
	}
}
