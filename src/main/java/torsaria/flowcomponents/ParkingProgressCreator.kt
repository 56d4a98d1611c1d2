/*
 * Holds the collaborators shared by every parking progress flow and combines them with each
 * session's transaction, authorization component and optional end payment data. Each call returns
 * a new component. The component starts its flow from its own init block, so building it already
 * subscribes to the provider and the status monitor.
 */
package torsaria.flowcomponents

import app.errors.Marker

import torsaria.ParkingTrackingProviderInterface
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface
import torsaria.flowcomponents.parking.extend.ParkingExtendProductSelectionCreatorProtocol
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

/**
 * Create a ParkingProgressComponent fulfilling the ParkingProgressComponentProtocol
 */
class ParkingProgressCreator(

    private val parkingProgressProvider: ParkingProgressProviderProtocol,

    private val parkingStopRequestComponent: ParkingStopRequestComponentProtocol,

    private val parkingExtendCreator: ParkingExtendProductSelectionCreatorProtocol,

    private val parkingProgressStatusComponentCreator: ParkingProgressStatusComponentCreatorProtocol,

    private val errorHandler: Marker,

    private val parkingTrackingProvider: ParkingTrackingProviderInterface,

    private val parkingSessionsRefreshComponent: ParkingSessionsRefreshComponentInterface,

    private val isAppDemoMode: Boolean,

) : ParkingProgressCreatorProtocol {
    /**
     * endPaymentTransactionData is passed through unchanged. Only its Automatic variant makes the
     * new component complete right after start-up; null or Normal leave it running until a stop,
     * an extension outcome, an expiry or a cancellation.
     */
    override fun parkingProgressComponent(
        parkingTransaction: ParkingTransaction,
        paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
        endPaymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData?
    ): ParkingProgressComponentProtocol {
        // No MobilePay stop component is passed, so the constructor's lazy default applies. It
        // resolves the component from MobilePayEntryPoint only when a MobilePay session is
        // stopped.
        return ParkingProgressComponent(
                parkingTransaction = parkingTransaction,
                paymentAuthorizationComponent =  paymentAuthorizationComponent,
                parkingProgressProvider = parkingProgressProvider,
                parkingStopRequestComponent = parkingStopRequestComponent,
                parkingExtendCreator = parkingExtendCreator,
                parkingProgressStatusComponentCreator = parkingProgressStatusComponentCreator,
                errorHandler = errorHandler,
                parkingTrackingProvider = parkingTrackingProvider,
                parkingSessionsRefreshComponent = parkingSessionsRefreshComponent,
                isAppDemoMode = isAppDemoMode,
                endPaymentTransactionData = endPaymentTransactionData
        )
    }
}
