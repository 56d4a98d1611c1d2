package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

import app.addvehicle.VehicleSelectInfo
import app.databinding5.MessageItem
import app.flow.PermissionRequest

import dk.brarono.okbilistkit.features.features.FindStationMapFeature
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.entities.SuggestedParkingDuration

import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectableVehicle

/**
 * Thirty one-argument lambdas from several screens, none of which capture state, share this class.
 * The selector picks which body runs and fixes the type p0 must have: selector 2 needs a Vehicle
 * and selector 10 a KeyframesSpecConfig, for example.
 */
class ParkingDebugDriveScreenLambda(
    // Chooses which lambda body invoke() runs.
    val selector: Int,
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        // The casts are unchecked, so a p0 of the wrong type for the selector throws
        // ClassCastException before the body runs. Most bodies are the previews' and defaults'
        // empty callbacks.
        return when (selector) {
            // Selector values are positional. Inserting or renumbering a case silently changes
            // which body every existing instance runs.
            0 -> { p0 as Boolean; Unit }
            1 -> { p0 as Boolean; Unit }
            2 -> { p0 as Vehicle; Unit }
            3 -> { p0 as Boolean; Unit }
            4 -> { p0 as Vehicle; Unit }
            5 -> { p0 as String; Unit }
            6 -> { p0 as String; Unit }
            7 -> { p0 as String; Unit }
            8 -> { p0 as String?; Unit }
            9 -> { p0 as MessageItem; Unit }
            10 -> {
                // The guide intro's next button pulse: it dips, overshoots and settles within a
                // second, holding at rest for the last 140 ms.
                @Suppress("UNCHECKED_CAST")
                with(p0 as KeyframesSpec.KeyframesSpecConfig<Float>) {
                    durationMillis = 1000
                    0.92f at 0 using LinearEasing
                    1.20f at 180 using LinearEasing
                    0.99f at 740 using LinearEasing
                    1f at 780 using LinearEasing
                    1f at 860
                }
                Unit
            }
            11 -> { p0 as CameraParkingSelectableVehicle; Unit }
            12 -> { p0 as Boolean; Unit }
            13 -> { p0 as String; Unit }
            14 -> { p0 as Boolean; Unit }
            // The vehicle list's item key.
            15 -> (p0 as CameraParkingSelectableVehicle).id
            // A vehicle whose agreement is being registered shows as loading.
            16 -> (p0 as CameraParkingSelectableVehicle).copy(registerState = CameraParkingSelectableVehicle.RegisterState.Loading)
            17 -> { p0 as Boolean; Unit }
            18 -> { p0 as Boolean; Unit }
            19 -> { p0 as Boolean; Unit }
            20 -> { p0 as Boolean; Unit }
            21 -> { p0 as Boolean; Unit }
            22 -> { p0 as Boolean; Unit }
            23 -> { p0 as VehicleSelectInfo; Unit }
            24 -> { p0 as SuggestedParkingDuration; Unit }
            25 -> { p0 as VehicleSelectInfo; Unit }
            26 -> { p0 as SuggestedParkingDuration; Unit }
            // The map's pause leaves the station map feature as it is.
            27 -> { p0 as FindStationMapFeature; Unit }
            28 -> { p0 as Boolean; Unit }
            // Every selector outside 0 to 28, including negative ones, ends up here and requires
            // p0 to be a PermissionRequest.
            else -> { p0 as PermissionRequest; Unit }
        }
    }
}
