/*
 * API path prefixes, const so endpoint constants can embed them.
 */
package dk.brarono.evcharging.pricing

object Version {
    const val v1 = "api/v1"
    const val v2 = "api/v2"
    const val v3 = "api/v3"
}
