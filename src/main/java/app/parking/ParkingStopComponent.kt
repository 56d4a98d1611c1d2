/*
 * Holds the dependencies StopParkingLambda reads to stop a session: the regular and PSP
 * stop-request components, the sessions component that receives the expired session, and tracking.
 */
package app.parking

import dk.brarono.componentkit3.Component
import torsaria.ParkingTrackingProviderInterface
import torsaria.flowcomponents.ParkingStopRequestComponentProtocol
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol

class ParkingStopComponent(
    val stopRequestComponent: ParkingStopRequestComponentProtocol,
    val pspParkingStopRequestComponent: PSPParkingStopRequestComponentProtocol,
    val sessionComponent: ParkingSessionsComponent2,
    val parkingTrackingProvider: ParkingTrackingProviderInterface
) : Component() {
    /**
     * The MobilePay request component is fetched from MobilePayEntryPoint only when value is first
     * read, which StopParkingLambda does only in its MobilePay branch.
     */
    val lazyValue = lazy { MobilePayEntryPoint.entry.mobilePayParkingRequestComponent }
}
