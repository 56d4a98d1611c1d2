/*
 * Writes a configuration choice into a Glance widget instance and closes the configuring activity.
 * It also starts charging only behind a feature flag. updateWidgets picks the target instance,
 * stores the preference in its state, redraws it, then reports success. collectCharging either
 * forwards the charging flow's values through a TransformingCollector or emits a single
 * ErrorState.
 */
package app.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import app.calsalio.TransformingCollector
import app.charging.schedule.saveCarTypePreference
import app.charging2.HomeChargingRepository
import app.common.ErrorState
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import kotlinx.coroutines.flow.FlowCollector
import braletor.BraleTor
import shape.dk.okbil.appwidgets.ui.large.LargeWidgetConfigurationActivity
import java.util.Date

class BraleTorUpdateJob {
    suspend fun updateWidgets(context: LargeWidgetConfigurationActivity, activity: LargeWidgetConfigurationActivity,
                              enabled: Boolean) {
        val manager = GlanceAppWidgetManager(context)
        val glanceIds = manager.getGlanceIds(BraleTor::class.java)

        // The widget instance named in the intent is updated (the first one if none is named);
        // with none, returns without finishing the activity.
        val appWidgetId = activity.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID)
        val instanceIdToUpdate = glanceIds.firstOrNull {
            appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID || manager.getAppWidgetId(it) == appWidgetId
        } ?: return
        val widget = BraleTor()

        // The state is written before update() so that the redraw reads the new preference.
        updateAppWidgetState(context, instanceIdToUpdate) { saveCarTypePreference(it, enabled) }
        widget.update(context, instanceIdToUpdate)

        // Returning RESULT_OK with the original intent, which still carries the widget id, marks
        // the configuration as accepted.
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }

    suspend fun collectCharging(
        chargingRepository: HomeChargingRepository, location: EVIdentifier,
        environmentId: EVIdentifier, connectorId: Int, token: Date?, goToPay: Date?, amPm: Boolean,
        collector: FlowCollector<Any?>
    ) = when (chargingRepository.featureFlags.getFeatureFlag()) {
        // Only the enabled flag starts a charge. Any other flag value emits one ErrorState and
        // starts nothing.
        TelmeNexFlag.enabled -> {
            val chargingFlow =
                chargingRepository.startComponent.startCharge(location, environmentId, connectorId,
                    token, goToPay, amPm)

            // Suspends until the charging flow completes, with each value passing through the
            // wrapper before it reaches the caller's collector.
            chargingFlow.collect(TransformingCollector(collector, 16))
        }
        else -> collector.emit(ErrorState(Exception("Feature disabled")))
    }
}
