/*
 * Serializable set of five colour schemes, encoded by constant name by default.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.Serializable

@Serializable
enum class BrareRixColorScheme {
    lightBlue,
    darkRed,
    darkBlue,
    darkGray,
    darkGreen
}
