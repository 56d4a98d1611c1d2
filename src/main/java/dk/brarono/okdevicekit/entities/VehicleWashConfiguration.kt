/*
 * Holds a single wash setting: whether the undercarriage rinse is disabled.
 */
package dk.brarono.okdevicekit.entities

data class VehicleWashConfiguration(val isUndercarriageRinseDisabled: Boolean)
