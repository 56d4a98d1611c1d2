/*
 * The single failure value that the payment-card flows return through their promises.
 */
package dk.brarono.profile.creators

sealed class Error : Exception() {
    object unknown : Error()
}
