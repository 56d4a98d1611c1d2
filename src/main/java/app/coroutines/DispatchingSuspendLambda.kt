package app.coroutines

import app.favoritelocations.FavoriteLocationsViewModel
import app.parking.search.EvSearchMapDelegate
import app.payment.CardFlowLambda
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import kotlin.coroutines.Continuation
import telmenex.TelmeNexController

/**
 * Suspend lambda shared by several call sites; [kind] selects the body that runs on [target].
 */
class DispatchingSuspendLambda(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * [scope] is what the caller hands the lambda: the coroutine scope where it is launched as a
     * block (kinds 9 and 22), or the promise's value where it is a value callback (kind 12).
     */
    override suspend fun invoke(scope: Any?) {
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
            12 -> {
                // The favourite-location list's add button: once the sign-in step has given a
                // user, the add-location dialog opens, as the map's add button opens it.
                val dependencies = (target as FavoriteLocationsViewModel).repository.dependencies
                dependencies.async(
                    CardFlowLambda(dependencies, Promise<Boolean, Throwable, Any?>(), null, 1) as suspend () -> Any?
                )
            }
            22 -> {
                // Clearing the EV search runs the delegate's onSearchCleared callback.
                (target as EvSearchMapDelegate).onSearchCleared.invoke()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
