/*
 * Declares an empty interface whose only member is an empty companion object.
 */
package app.defaults

interface PaymentCardDefaults {
    companion object
}
