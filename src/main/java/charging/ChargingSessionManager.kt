package charging

import chargingdata.ChargingRepositoryImpl
import kotlin.coroutines.CoroutineContext

/**
 * The charging session that is being followed: [sessionId] is null until one has started;
 * [repository] brings its updates, which are collected on [dispatcher].
 */
class ChargingSessionManager(
    val repository: ChargingRepositoryImpl,
    val dispatcher: CoroutineContext,
) {
    @Volatile
    var sessionId: String? = null
}
