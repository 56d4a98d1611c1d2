/*
 * Holds the collaborators that extendParkingCoroutine needs: the plain extend request component,
 * the MobilePay token source, and a lazily built MobilePay request component.
 */
package app.parking

import dk.brarono.componentkit3.Component
import app.onboarding.addvehicle.ValueProvider
import torsaria.HTTP.ParkingExtendRequestComponent
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol
import torsaria.flowcomponents.parking.extend.ParkingExtendRequestComponentProtocol

class MobilePayExtendComponent(
    requestComponent: ParkingExtendRequestComponent,
    val mobilePayTokenComponent: PaymentAuthorizationTokenProtocol
) : Component() {
    /**
     * Exposed through its protocol type, so callers see only the extend API.
     */
    val requestComponent: ParkingExtendRequestComponentProtocol = requestComponent

    val lazyComponent = lazy(ValueProvider(4))
}
