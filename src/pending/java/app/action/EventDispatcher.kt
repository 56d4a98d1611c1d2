package app.action

import dk.brarono.componentkit3.Component

/**
 * Singleton, so enabled and items are shared by every caller.
 */
object EventDispatcher : Component() {

    var enabled = false

    var items: List<Any> = emptyList()

    fun showScreen(screen: Page) {
        async { reducer -> reducer.step(screen) }
    }

    fun sendEvent(event: NavRoute) {
        async { reducer -> reducer.selectRoute(event) }
    }
}
