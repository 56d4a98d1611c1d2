package flowutil

import app.common.ChargerLoaded
import app.dravorix.CreditAgreementSource
import app.network.errors.ErrorHandlingConfig
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector

/**
 * The wash subscription (JalveRex) requests' dependencies, read by the wash products block, the
 * fetch and signup calls and the charging flow: [api] is the Retrofit service, which callers cast to
 * the JalveRex api; the requests run on [dispatcher]; [errorHandler] handles the request errors and
 * [errorConfig] builds each request's response error handler; the device id the requests carry is
 * read on [stateSource]'s dispatcher.
 */
class FlowBuilder(
    val api: Any,
    val dispatcher: CoroutineDispatcher,
    val errorHandler: NetworkErrorHandler2,
    val errorConfig: ErrorHandlingConfig,
    val stateSource: DeviceIdProviderComponent,
    private val creditAgreementSource: CreditAgreementSource,
) {

    /**
     * Emits once the OK cards of the user's credit agreements, all agreements' cards in one list;
     * a failed or cancelled lookup emits an empty list.
     */
    suspend fun emitCards(collector: FlowCollector<ChargerLoaded<*>>) {
        val agreements = creditAgreementSource.creditAgreements().waitForResult().valueOrNull
        collector.emit(ChargerLoaded(agreements.orEmpty().flatMap { it.okCards.orEmpty() }))
    }
}
