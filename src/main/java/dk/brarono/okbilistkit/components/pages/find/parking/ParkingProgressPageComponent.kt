/*
 * Implements the parking progress page's protocol by delegating to injected components for parking
 * areas, vehicles, registered payment methods, user login state and camera parking agreements.
 * Area and vehicle lookups hand back the underlying promises unchanged. The suspend methods wait
 * for results and turn a missing value into a default. The only state held is a MobilePay dialog
 * cache: it is checked at the start of each parking-start call and set once a MobilePay payment
 * method is found.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.parkingkit.components.CameraParkingComponent
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import hz.u0_2
import kotlinx.coroutines.withContext
import app.logging2.Logger2 as Logger

private const val TAG = "ParkingProgressPage"

class ParkingProgressPageComponent(
    private val parkingAreasComponent: ParkingAreasComponentProtocol,
    private val vehiclesComponent: VehiclesComponentInterface,
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val userStoreComponent: UserStoreComponentInterface,
    private val cameraParkingComponent: CameraParkingComponent,
) : Component(),
    ParkingProgressPageComponentProtocol {

    /**
     * Belongs to this component instance, so the flag lasts as long as the component and is not
     * shared with other instances.
     */
    private val mobilePayDialogCache = ParkingMobilePayDialogCache()

    override suspend fun onParkingStartedWithPaymentIdentification(paymentIdentification: String) {
        if (mobilePayDialogCache.hasBeenShown()) return
        // Looks the identification up as a token first. Only when that gives no value is it tried
        // as a card number. Either result is cast to a nullable PaymentMethod, so an unresolved
        // identification ends up as null.
        val paymentMethods = (registeredPaymentMethodComponent.paymentMethodWithToken(paymentIdentification).waitForResult().valueOrNull ?: registeredPaymentMethodComponent.paymentMethodWithNumber(paymentIdentification).waitForResult().valueOrNull) as PaymentMethod?
        if (paymentMethods?.type == PaymentMethodType.mobilePay) {
            // Unresolved or non-MobilePay methods leave the flag unset, so a later call looks the
            // identification up again.
            Logger.log("[ParkingProgressPage] Parking started with MobilePay")
            mobilePayDialogCache.setHasBeenShown(true)
        }
    }

    override fun parkingAreaWith(id: String): Promise<ParkingAreaProtocol?, Throwable, Any?> {
        // The cast is unchecked because generic arguments are erased at runtime, so it only
        // retypes the promise and does not check its values.
        @Suppress("UNCHECKED_CAST")
        return parkingAreasComponent.parkingAreaWithId(id) as Promise<ParkingAreaProtocol?, Throwable, Any?>
    }

    override fun vehicleWith(registrationNumber: String): Promise<Vehicle?, Throwable, Any?> {
        return vehiclesComponent.vehicleWith(registrationNumber)
    }

    /**
     * Waits on the login promise in the context u0_2.a. A missing value gives false rather than an
     * exception.
     */
    override suspend fun isUserLoggedIn(): Boolean = withContext(u0_2.a) {
        userStoreComponent.isUserLoggedIn().waitForResult().valueOrNull ?: false
    }

    /**
     * Checks if the LPR Camera Parking agreements contains the specific vehicleId. Returns False if no agreements is found or if the call fails.
     */
    override suspend fun hasCameraParkingAgreementForVehicle(vehicleId: String): Boolean {
        // A missing agreements result ends the check early with false.
        val allAgreements = cameraParkingComponent.getAllAgreements(false).valueOrNull ?: return false
        // Compares each agreement's vehicleToken with vehicleId, so the argument must be in token
        // form. An empty agreement list gives false.
        return allAgreements.any { it.vehicleToken == vehicleId }
    }
}
