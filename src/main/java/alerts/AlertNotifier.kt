package alerts

/** An alert waiting to be delivered: when run, [listener] is told [payload] under the notifier's lock. */
class AlertNotifier(@JvmField val listener: Listener, @JvmField val payload: Any?) {
    fun interface Listener {
        fun notify(payload: Any?)
    }
}
