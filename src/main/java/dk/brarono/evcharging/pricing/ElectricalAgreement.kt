/*
 * Two singleton states: no agreement, or an OKSubscription agreement.
 */
package dk.brarono.evcharging.pricing

sealed class ElectricalAgreement {
    object None : ElectricalAgreement()
    object OKSubscription : ElectricalAgreement()
}
