package app.coroutines

import app.parking.search.EvSearchMapDelegate
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import telmenex.TelmeNexController

/**
 * Suspend lambda shared by several call sites; [kind] selects the body that runs on [target].
 */
class DispatchingSuspendLambda(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> {
                // The home-charging flag follows the last seen app type and login state: on for a
                // logged-in user of the consumer app, off otherwise. It is cached, so the next
                // start is seeded with it.
                val controller = target as TelmeNexController
                val flag =
                    if (controller.lastConsumer == true && controller.lastLoggedIn == true) TelmeNexFlag.enabled
                    else TelmeNexFlag.disabled
                controller.cache.cache(flag)
                controller.featureFlagState.value = flag
            }
            22 -> {
                // Clearing the EV search runs the delegate's onSearchCleared callback.
                (target as EvSearchMapDelegate).onSearchCleared.invoke()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
