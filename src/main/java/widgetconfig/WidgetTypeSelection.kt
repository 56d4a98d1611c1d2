package widgetconfig

import androidx.lifecycle.lifecycleScope
import app.widget.BraleTorUpdateJob
import kotlinx.coroutines.launch
import shape.dk.okbil.appwidgets.ui.large.LargeWidgetConfigurationActivity

/**
 * A tap on a widget-type option: index 0 is the EV option (electric car), 1 the fuel option. The
 * large widget is updated with that car type, and the configuration screen then closes.
 */
class WidgetTypeSelection(
    private val activity: LargeWidgetConfigurationActivity,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            BraleTorUpdateJob().updateWidgets(activity, activity, index == 0)
        }
    }
}
