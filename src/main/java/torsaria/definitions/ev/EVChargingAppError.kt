/*
 * EV charging error kinds as singletons with integer rawValue; only authorization creation failure
 * is defined.
 */
package torsaria.definitions.ev

sealed class EVChargingAppError(val rawValue: Int)
{
    object paymentAuthorizationCreationFailed : EVChargingAppError(1)
}
