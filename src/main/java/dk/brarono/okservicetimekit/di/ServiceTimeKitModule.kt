/*
 * Provides two service-time components, each an OKServiceTimeComponent built around the request
 * protocol it receives.
 */
package dk.brarono.okservicetimekit.di

import dk.brarono.okservicetimekit.OKServiceTimeComponent
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.okservicetimekit.OKServiceTimeRequestProtocol
import dk.brarono.okservicetimekit.ParkingServiceTimeQualifier

interface ServiceTimeKitModule {

    companion object {

        fun appServiceTimeComponent(requestProtocol: OKServiceTimeRequestProtocol): OKServiceTimeComponentProtocol =
            OKServiceTimeComponent(requestProtocol)

        /**
         * The qualifier sits on both the result and the parameter, so the parking component is
         * built from the parking-qualified request protocol.
         */
        @ParkingServiceTimeQualifier
        fun parkingServiceTimeComponent(
            @ParkingServiceTimeQualifier requestProtocol: OKServiceTimeRequestProtocol
        ): OKServiceTimeComponentProtocol =
            OKServiceTimeComponent(requestProtocol)
    }
}
