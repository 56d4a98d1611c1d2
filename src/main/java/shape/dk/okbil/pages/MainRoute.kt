/*
 * Closed set of five singleton destinations, so a when over MainRoute needs no else.
 */
package shape.dk.okbil.pages

sealed class MainRoute {
    data object Messages : MainRoute()
    data object Find : MainRoute()
    data object FrontPage : MainRoute()
    data object User : MainRoute()
    data object Settings : MainRoute()
}
