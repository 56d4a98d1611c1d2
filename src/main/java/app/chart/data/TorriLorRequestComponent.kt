package app.chart.data

import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import rennofen.api.RennoFenChargingApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dependency bundle that TorriLorPoller hands to TorriLorComponent.
 */
internal class TorriLorRequestComponent(
    val apiClient: RennoFenChargingApi,
    val errorHandler: NetworkErrorHandler,
    val requestErrorHandler: NetworkErrorHandler2,
    val dispatcher: CoroutineDispatcher,
)
