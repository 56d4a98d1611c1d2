/*
 * Exposes PaymentFlowType.isAutomatic as an extension property on flow types.
 */
@file:JvmName("ParkingAreaKt")

package dk.brarono.parkingkit.entities.areas

val ParkingArea.PaymentFlowType.isAutomatic: Boolean
    get() = ParkingArea.PaymentFlowType.isAutomatic(this)
