/*
 * Builds the extend-product component for one payment authorization. The creator holds the shared
 * dependencies: provider, price creator, error handler, session refresher, demo flag, confirm
 * component and extend component creator. For each call it creates a fresh selection component and
 * wraps it, together with the confirm component, the extend creator and the given payment
 * authorization component, in a ParkingExtendProductComponent.
 */
package torsaria.flowcomponents.parking.extend

import app.errors.Marker
import torsaria.flowcomponents.ParkingExtendComponentCreatorProtocol
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface
import torsaria.flowcomponents.parking.confirm.ParkingConfirmComponentProtocol
import torsaria.flowcomponents.parking.extend.price.ParkingExtendPriceCreatorProtocol
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

internal class ParkingExtendProductSelectionComponentCreator(
        private val parkingExtendProductSelectionProvider: ParkingExtendProductSelectionProviderProtocol,
        private val parkingPriceCreator: ParkingExtendPriceCreatorProtocol,
        private val parkingExtendComponentCreator: ParkingExtendComponentCreatorProtocol,
        private val errorHandler: Marker,
        private val parkingSessionsRefreshComponent: ParkingSessionsRefreshComponentInterface,
        private val isDemoModeEnabled: Boolean,
        private val parkingConfirmComponent: ParkingConfirmComponentProtocol) : ParkingExtendProductSelectionCreatorProtocol {

    override fun createParkingExtendProductComponent(paymentAuthorizationComponent: PaymentAuthorizationComponentInterface): ParkingExtendProductComponentProtocol {
        // A new selection component is made on every call, so its price component and response
        // state are never shared between the components this creator returns.
        val parkingExtendProductSelectionComponent = ParkingExtendProductSelectionComponent(parkingExtendProductSelectionProvider = parkingExtendProductSelectionProvider, parkingPriceCreator = parkingPriceCreator,
                errorHandler = errorHandler, parkingSessionsRefreshComponent = parkingSessionsRefreshComponent, isDemoModeEnabled = isDemoModeEnabled)
        return ParkingExtendProductComponent(parkingExtendProductSelectionComponent = parkingExtendProductSelectionComponent,
                parkingConfirmComponent = parkingConfirmComponent, parkingExtendComponentCreator = parkingExtendComponentCreator,
                paymentAuthorizationComponent = paymentAuthorizationComponent)
    }
}
