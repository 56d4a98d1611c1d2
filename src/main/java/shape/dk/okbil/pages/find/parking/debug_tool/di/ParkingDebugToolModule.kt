/*
 * Supplies the parking debug tool's parts: driveInOut maps the DriveInOutComponentImp type to its
 * DriveInOutComponent interface, and the companion builds the request service.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.di

import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveInOutComponent
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveInOutComponentImp
import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent
import api.RetrofitProvider

interface ParkingDebugToolModule {

    fun driveInOut(
        i: DriveInOutComponentImp
    ): DriveInOutComponent

    companion object{
        fun parkingDebugRequestService(retrofitProvider: RetrofitProvider): ParkingDebugRequestComponent {
            // Retrofit generates the ParkingDebugRequestComponent implementation from the
            // debug-tool Retrofit instance.
            return retrofitProvider.getRetrofitForParkingDebugTool().create(
                ParkingDebugRequestComponent::class.java)
        }
    }
}
