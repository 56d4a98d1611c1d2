package shape.dk.okbil.pages.find.process_indicator

import app.common.StateHolder
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.entities.find.MapFilter

/**
 * Carries the Find map's selected filter from the pager, which publishes it, to the process
 * indicators, which follow it.
 */
class MapFilterSubscriberComponent : Component() {

    /**
     * Its work runs on this component's queue.
     */
    val filterStream: StateHolder<MapFilter> = StateHolder { callback: () -> Unit -> dispatchFilterStream(this, callback) }

    companion object {
        @JvmStatic
        fun dispatchFilterStream(component: MapFilterSubscriberComponent, callback: () -> Unit) {
            component.async { callback() }
        }
    }
}
