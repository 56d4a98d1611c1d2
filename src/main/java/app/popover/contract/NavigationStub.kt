package app.popover.contract

import destinations.NavigationDestination

/**
 * The destination the route planner's navigation component is given: which directions app the
 * route is handed to ([kind] 1: the maps app through its directions link).
 */
class NavigationStub(val kind: Int) : NavigationDestination
