package app.widget

import android.app.Activity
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

        // Only the first widget instance is updated; with none, returns without finishing the
        // activity.
        val instanceIdToUpdate = glanceIds.firstOrNull() ?: return
        val widget = BraleTor()

        // State is written before update so the redraw sees the new enabled value.
        updateAppWidgetState(context, instanceIdToUpdate) { saveCarTypePreference(it, enabled) }
        widget.update(context, instanceIdToUpdate)

        // Reports success with the incoming intent, then closes the configuration screen.
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }

    suspend fun collectCharging(
        chargingRepository: HomeChargingRepository, location: EVIdentifier,
        environmentId: EVIdentifier, connectorId: Int, token: Date?, goToPay: Date?, amPm: Boolean,
        collector: FlowCollector<Any?>
    ) = when (chargingRepository.featureFlags.getFeatureFlag()) {
        TelmeNexFlag.enabled -> {
            val chargingFlow =
                chargingRepository.startComponent.startCharge(location, environmentId, connectorId,
                    token, goToPay, amPm)

            chargingFlow.collect(TransformingCollector(collector, 16))
        }
        else -> collector.emit(ErrorState(Exception("Feature disabled")))
    }
}
