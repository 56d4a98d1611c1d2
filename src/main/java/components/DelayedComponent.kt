package components

import dk.brarono.componentkit3.Component

/**
 * A component whose refresh is started a moment after it is asked for (o kind 22 waits 100 ms),
 * then runs on the component's own queue.
 */
abstract class DelayedComponent(name: String? = null) : Component(name) {
    abstract suspend fun refresh()
}
