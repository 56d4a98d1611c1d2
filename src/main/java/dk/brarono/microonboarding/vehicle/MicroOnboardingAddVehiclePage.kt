/*
 * Names the two pages the add-vehicle step can show, visible within this module only.
 */
package dk.brarono.microonboarding.vehicle

internal enum class MicroOnboardingAddVehiclePage {
    Form,
    CameraParkingPrompt,
}
