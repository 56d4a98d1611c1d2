package navigation

import app.jalvorio.JalvoRioRoute
import dk.brarono.componentkit3.Promise
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioNavigationError

/**
 * What starts turn-by-turn navigation along a chosen smart-directions route: configure hands the
 * route over and completes promise once navigation is under way, or with invalidURL when no
 * navigation link can be made for it.
 */
interface NavigationProvider {
    fun configure(route: JalvoRioRoute, promise: Promise<Unit, JalvoRioNavigationError, Any?>)
}
