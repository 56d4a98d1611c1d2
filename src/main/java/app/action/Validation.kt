/*
 * User action wrapping another NavRoute, whose own text is nested when printed.
 */
package app.action

data class Validation(val action: NavRoute) : UserAction() {
    override fun toString() = "validation(action=$action)"
}
