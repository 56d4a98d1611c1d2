/*
 * Route objects for the debug tool's NavHost; @Serializable lets each object serve as a type-safe
 * navigation destination.
 */
package shape.dk.okbil.pages.find.parking.debug_tool

import kotlinx.serialization.Serializable

sealed class ParkingDebugToolScreenTag {
	@Serializable
	data object DriveScreen : ParkingDebugToolScreenTag() {
		override fun toString(): String = "DriveScreen"
	}
	
	@Serializable
	data object ParkedVehicleScreen : ParkingDebugToolScreenTag() {
		override fun toString(): String = "ParkedVehicleScreen"
	}
	
}
