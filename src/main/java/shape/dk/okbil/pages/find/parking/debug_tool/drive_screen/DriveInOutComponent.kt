/*
 * Declares suspending drive-in and drive-out calls for a vehicle, each giving a Result2 with a
 * String message on success or an Exception on failure, plus a factory for a fake version.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.Vehicle

interface DriveInOutComponent {
    suspend fun driveIn(vehicle: Vehicle, areaId: Int?, toBeTakenOverByOtherProvider: Boolean): Result2<String, Exception>
    suspend fun driveOut(vehicle: Vehicle, areaId: Int?, toBeTakenOverByOtherProvider: Boolean): Result2<String, Exception>

    companion object {
        // The fake ignores areaId and the takeover flag, and both methods return Success at once,
        // so callers never reach the failure branch.
        fun makeFakeDriveInDriveOut(): DriveInOutComponent = object : DriveInOutComponent {

            override suspend fun driveIn(
                vehicle: Vehicle,
                areaId: Int?,
                toBeTakenOverByOtherProvider: Boolean
            ): Result2<String, Exception> {
                return Result2.Success("Drive in ok for ${vehicle.registrationNumber}")
            }

            override suspend fun driveOut(
                vehicle: Vehicle,
                areaId: Int?,
                toBeTakenOverByOtherProvider: Boolean
            ): Result2<String, Exception> {
                return Result2.Success("Drive out ok for ${vehicle.registrationNumber}")
            }
        }
    }
}
