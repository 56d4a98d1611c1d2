package app.presentation

import app.evcharging.model.EVIdentifier
import app.logging2.Logger2
import evcharging.flow.EVChargingDialogComponent
import kotlin.coroutines.Continuation

/**
 * Error handler of EVChargingDialogComponent.presentChargingLocationId (kind 24): the charging
 * location with [chargingLocationId] could not be fetched from its source, so no dialog opens;
 * the failure is logged with the id.
 */
class ChargingLocationErrorLambda(
    @JvmField val component: EVChargingDialogComponent,
    @JvmField val chargingLocationId: EVIdentifier,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        Logger2.autoStartLogger.debug("[EVDialog] [presentChargingLocationId] [ERROR] $chargingLocationId: $error")
    }
}
