/*
 * Error returned when purchase requirements cannot be determined for a payment method.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements

class PinRequirementError : Throwable()
