package app.config

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

/**
 * A component that hands its value to observers: each observer's promise is kept under its key,
 * and [current] is the value last set, null until there is one (a new observer is notified of it
 * at once only when it is set).
 */
open class ConfigTypeProvider : Component() {
    val observers = HashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()
    var current: Any? = null
}
