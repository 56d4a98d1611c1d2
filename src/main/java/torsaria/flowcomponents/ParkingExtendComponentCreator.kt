/*
 * Builds a ParkingExtendComponent around a payment authorization component chosen by the caller.
 * Every other dependency except one is fixed when the creator is constructed. The PSP extend
 * request component is looked up from PspParkingEntryPoint.entry each time create runs. That entry
 * point must therefore be usable at call time, not just when the creator is built.
 */
package torsaria.flowcomponents

import app.errors.Marker

import torsaria.ParkingTrackingProviderInterface
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface
import torsaria.flowcomponents.parking.extend.ParkingExtendComponent
import torsaria.flowcomponents.parking.extend.ParkingExtendComponentProtocol
import torsaria.flowcomponents.parking.extend.ParkingExtendRequestComponentProtocol
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationComponentInterface
import torsaria.flowcomponents.parking.psp.di.PspParkingEntryPoint
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

class ParkingExtendComponentCreator(
    private val parkingExtendRequestComponent: ParkingExtendRequestComponentProtocol,
    private val activityLedgerComponent: ActivityLedgerComponentInterface,
    private val errorHandler: Marker,
    private val parkingTrackingProvider: ParkingTrackingProviderInterface,
    private val parkingTransactionEndTimeValidationComponent: ParkingTransactionEndTimeValidationComponentInterface,
    private val parkingSessionsRefreshComponent: ParkingSessionsRefreshComponentInterface
): ParkingExtendComponentCreatorProtocol {

    /**
     * Each call returns a new ParkingExtendComponent in which only the payment authorization
     * varies, so one creator can serve, for example, an OKGiftCardComponent or any other
     * implementation.
     */
    override fun create(paymentAuthorizationComponent: PaymentAuthorizationComponentInterface): ParkingExtendComponentProtocol =
        ParkingExtendComponent(
            paymentAuthorizationComponent = paymentAuthorizationComponent,
            parkingExtendRequestComponent = parkingExtendRequestComponent,
            pspParkingExtendRequestComponent = PspParkingEntryPoint.entry.pspParkingExtendRequestComp(),
            activityLedgerComponent = activityLedgerComponent,
            errorHandler = errorHandler,
            parkingTrackingProvider = parkingTrackingProvider,
			parkingTransactionEndTimeValidationComponent = parkingTransactionEndTimeValidationComponent,
			parkingSessionsRefreshComponent = parkingSessionsRefreshComponent,
		)
}
