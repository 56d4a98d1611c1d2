package app.location2

import dk.brarono.componentkit2.Promise
import dk.brarono.componentkit2.functions.Consumer
import dk.brarono.componentkit2.functions.Performer
import shape.dk.location.ProxyLocationProvider.Mode

class NotifyingPerformer(val owner: LocationComponent2) : Performer, Consumer {

    override fun consume(o: Any?) =
        owner.updates.notify((o as LocationUpdate))

    /**
     * Only NORMAL and REPLAY modes start the source. Its notifications are forwarded to
     * owner.updates on the owner's executor.
     */
    override fun perform() {
        (owner.locationSource.takeIf { owner.mode == Mode.NORMAL || owner.mode == Mode.REPLAY })?.let {
            Promise<Any?>().also { promise ->
                it.async(a7.e_2(27, it, promise))
                promise.onNotification(
                    owner.executor,
                    NotifyingPerformer(owner)
                )
            }

        }
    }
}
