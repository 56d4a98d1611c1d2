/*
 * Wash options: undercarriage rinse stays enabled by default, odometer and vehicle optional.
 */
package torsaria.flowcomponents

data class WashConfiguration(
    val isUndercarriageRinseDisabled: Boolean = false,
    val odometer: Int? = null,
    val vehicle: String? = null
)
