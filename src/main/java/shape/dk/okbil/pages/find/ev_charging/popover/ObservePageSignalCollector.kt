/*
 * Collects a Unit flow only to keep it running, ignoring every value.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import kotlinx.coroutines.flow.FlowCollector

internal object ObservePageSignalCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Values are ignored.
    }
}
