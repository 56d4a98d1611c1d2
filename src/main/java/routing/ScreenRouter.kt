package routing

/**
 * Routes the app to a screen by its route. The universal-link handler is given one with its other
 * link-flow components.
 */
interface ScreenRouter
