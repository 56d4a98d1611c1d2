package shape.dk.okbil.pages.find.process_indicator

import app.common.StateHolder
import shape.dk.okbil.pages.find.process_indicator.state.ProcessIndicatorPage
import shape.dk.okbil.pages.find.process_indicator.state.ProcessIndicatorTransactionState

/**
 * A process indicator's page component as its view model reads it: the station transaction it
 * shows, the stream of pages, and the end of its observing.
 */
interface ProcessIndicatorPageComponentProtocol {
    val stationTransactionState: ProcessIndicatorTransactionState?
    val stream: StateHolder<ProcessIndicatorPage>
    fun stopObserving()
}
