/*
 * Declares an empty interface whose only member is an empty companion object.
 */
package app.defaults

interface CardTypeDefaults {
    companion object
}
