/*
 * A front-page action that wraps the route for active services; toString labels it activeServices.
 */
package app.action

data class ActiveServices(
    val activeServices: NavRoute
) : FrontPageAction() {
    override fun toString(): String = "activeServices(activeServices=$activeServices)"
}
