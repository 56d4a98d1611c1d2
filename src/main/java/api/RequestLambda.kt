package api

import dk.brarono.evcharging.home.model.restart.RennoFenRestartChargerRequest
import identifiers.EntityId
import request.flow.RetryRequestConfig
import retrofit2.Response

/**
 * A home-charger request on [config]'s api, run when invoked. [kind] 2 restarts the charger
 * [chargerId] that the transaction [transactionId] waits on.
 */
class RequestLambda(
    val chargerId: EntityId,
    val transactionId: String,
    private val config: RetryRequestConfig,
    val kind: Int,
) : suspend () -> Response<Unit> {
    override suspend fun invoke(): Response<Unit> =
        config.apiClient.restartCharger(RennoFenRestartChargerRequest(chargerId.value))
}
