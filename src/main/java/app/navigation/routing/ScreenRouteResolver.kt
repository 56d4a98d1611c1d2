package app.navigation.routing

import shape.dk.okbil.navigation.Screen

/**
 * A route names its screen first; arguments after '/' or '?' don't change the screen. A route that
 * names no screen, or no route, gives null.
 */
object ScreenRouteResolver {
    @JvmStatic
    fun fromRoute(route: String?): Screen? {
        val name = route?.substringBefore('/')?.substringBefore('?') ?: return null
        return Screen.entries.firstOrNull { it.name == name }
    }
}
