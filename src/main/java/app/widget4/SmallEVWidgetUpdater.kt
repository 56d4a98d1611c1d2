package app.widget4

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import appwidgets.storage.readWidgetsData
import collections.CollectionUtils as ListUtils2
import dk.brarono.appwidgets.workers.SmallEVWidgetWorker
import app.glance.widget.EvWidgetState

object SmallEVWidgetUpdater {
	/**
	 * A suspending function to enqueue an update for the small widget.
	 *
	 * @param context The application or activity context.
	 */
	suspend fun updateSmallWidget(context: Context) {
		// Retrieve all Glance IDs for the EvWidget (list of active widgets' IDs)
		val glanceIds: List<GlanceId> = GlanceAppWidgetManager(context).getGlanceIds(EvWidgetState::class.java)

		// Take one active widget ID; stop if there is no active widget.
		val glanceId = ListUtils2.elementOrNull(glanceIds) ?: return

		// State is read from that single widget only. Other instances are ignored.
		val preferences = EvWidgetState().getAppWidgetState<Preferences>(context, glanceId)
		val widgetsData = readWidgetsData(preferences)
		val evData = widgetsData.smallEVWidgetData.widgetEvData
		val state = widgetsData.smallEVWidgetData.smallEVWidgetState

		val workData = EvWidgetDataMapper.toWorkData(
			evWidgetState = state,
			evChargingLocationId = evData.chargingLocationId,
			evStatusToken = evData.statusToken,
			evStreetNumber = evData.streetNumber,
			evPrettyStatusText = evData.prettyStatusText,
			evPower = evData.power,
			evChargedInKWh = evData.chargedInKWh,
			evUpdateTime = evData.updateTime
		)
		// The request is unnamed, so each call enqueues a new work item rather than replacing a
		// pending one.
		val workRequest = OneTimeWorkRequestBuilder<SmallEVWidgetWorker>()
			.setInputData(workData)
			.build()

		// Enqueue the one-shot work request to update the widget
		WorkManager.getInstance(context).enqueue(workRequest)
	}
}
