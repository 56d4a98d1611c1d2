package shape.dk.okbil.pages.find.process_indicator

import dk.brarono.okstationskit.entities.StationProtocol
import torsaria.definitions.StationTransaction

/**
 * Takes the active station transaction that the page asks for when the app comes to the
 * foreground: the page's transaction state becomes that transaction's state when it belongs to
 * [componentStation] (by its id or partner id), and none otherwise.
 */
internal class LifecycleForegroundHandler(
    private val component: ProcessIndicatorPageComponent,
    private val componentStation: StationProtocol,
) : suspend (StationTransaction) -> Unit {

    override suspend fun invoke(transaction: StationTransaction) {
        component.set_stationTransactionState(
            component.createProcessIndicatorTransactionState(transaction, componentStation)
        )
    }
}
