/*
 * Carries the flow input, chosen product, payment method and its PIN as one value for a charging
 * transaction.
 */
package torsaria.flowcomponents.ev2.transaction

import dk.brarono.okdevicekit.entities.PaymentMethod
import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.ev2.EVChargingFlowInput

/**
 * Odometer and vehicle are nullable, so callers may leave them out.
 */
data class ChargingTransactionInput(val evFlowInput: EVChargingFlowInput, val product: EVChargingProduct, val paymentMethod: PaymentMethod, val paymentMethodPin: String, val odometer: Int?, val vehicle: String?)
