/*
 * Singleton that passes page and station navigation to every object in items, inside async. Each
 * item is cast to PageRouter, so any other type throws ClassCastException.
 */
package app.action

import dk.brarono.componentkit3.Component

object EventDispatcher : Component() {

    var enabled = false

    var items: List<Any> = emptyList()

    val instance: EventDispatcher
        get() = this

    fun showScreen(screen: Page) {
        async { items.forEach { reducer -> (reducer as PageRouter).navigateToPage(screen) } }
    }

    fun sendEvent(event: NavRoute) {
        async { items.forEach { reducer -> (reducer as PageRouter).navigateToStation(event) } }
    }
}
