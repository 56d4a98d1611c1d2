package app.navigation.routing

import shape.dk.okbil.navigation.Screen

/**
 * A route names its screen first; arguments after '/' or '?' don't change the screen. A screen is
 * named by its own name (in any case) or by the name the app's links give it (goto?kvitteringer
 * from the receipts widget, goto?sponsorstoette from the sponsor popover, goto?betalingsmidler
 * from the credit agreement messages, goto?find_station). A route that names no screen, or no
 * route, gives null.
 */
object ScreenRouteResolver {
    private val linkNames = mapOf(
        "kvitteringer" to Screen.Receipts,
        "sponsorstoette" to Screen.Sponsor,
        "betalingsmidler" to Screen.PaymentMethodList,
        "find_station" to Screen.FindStation,
    )

    @JvmStatic
    fun fromRoute(route: String?): Screen? {
        val name = route?.substringBefore('/')?.substringBefore('?') ?: return null
        return linkNames[name.lowercase()] ?: Screen.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
