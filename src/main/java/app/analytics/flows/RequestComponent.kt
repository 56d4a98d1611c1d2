package app.analytics.flows

import app.errors.Marker
import dispatcher.CoroutineDispatcherHolder
import rennofen.api.RennoFenChargingApi
import dk.brarono.oknetwork.error.NetworkErrorHandler
import javax.inject.Provider
import app.di2.SwitchingProvider

/**
 * @param api the api used for the charging requests.
 * @param requestErrorHandlerProvider provides the
 * [dk.brarono.oknetwork.error.NetworkErrorHandler2] for the request flows.
 * Callers set [dk.brarono.oknetwork.error.NetworkErrorHandler2.handlingEnabled]
 * to decide if request errors get handled.
 * @param deviceIdProvider provides the device id.
 */
class RequestComponent(
    val api: RennoFenChargingApi,
    val deviceIdProvider: DeviceIdProvider,
    val errorHandler: Marker,
    val oknetErrorHandler: NetworkErrorHandler,
    val tokenSource: CoroutineDispatcherHolder,
    requestErrorHandlerProvider: SwitchingProvider<*>,
) {

    /**
     * This assignment compiles only because SwitchingProvider is a subtype of
     * Provider. Callers see the Provider type, not the constructor type.
     */
    val requestErrorHandlerProvider: Provider<*> = requestErrorHandlerProvider

    val ignoredErrorCodes = listOf(
        200179,
        200184,
        200185,
    )
}
