/*
 * Builds the stop action for ChargersRepository. The lambda casts the factory to
 * HomeChargingRepository, wraps a FeatureGatedCollector for the token in a flow, and passes that
 * flow through WrappedFlow to y.r. It returns the Result2 with the same repository-tagged logging
 * as the other actions.
 */
package app.chargers

import app.adapters.WrappedFlow
import app.charging2.FeatureGatedCollector
import app.charging2.HomeChargingRepository
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import kotlinx.coroutines.CoroutineScope
import kz.y
import app.logging2.Logger2
import kotlinx.coroutines.flow.flow

/**
 * Nothing runs until the returned lambda is invoked on a CoroutineScope receiver. Errors are logged and
 * returned, never thrown.
 */
fun stopChargerCoroutine(repository: ChargersRepository, chargingToken: String): suspend CoroutineScope.() -> Result2<*, *> = {
    val component = repository.rennoFenChargingComponent as HomeChargingRepository
    val flow = flow<Any?> { FeatureGatedCollector(0, component, chargingToken, true).collect(this) }
    val result = y.r(WrappedFlow(5, flow, repository)) as Result2<*, *>
    if (result is Result.Error<*>) {
        Logger2.AutoStartLogger.debug(
            concatError("[ANDROID_AUTO] - ChargersRepository - stopCharger ERROR : ", result.error)
        )
    }
    result
}
