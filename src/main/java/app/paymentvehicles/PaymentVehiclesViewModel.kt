package app.paymentvehicles

import androidx.lifecycle.ViewModel
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface

/**
 * The view model of a payment method's vehicles (case 50 of the view-model graph): the registered
 * payment methods, the preferred vehicle and the device's vehicles. Nothing in the app reads more
 * of it.
 */
class PaymentVehiclesViewModel(
    val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    val vehicleRepository: PreferredVehicleComponentInterface,
    val vehiclesComponent: VehiclesComponentInterface
) : ViewModel()
