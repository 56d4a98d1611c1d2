/*
 * Defines the vehicle information provider's handleable errors, with cancelled as its only case.
 */
package torsaria.paymentauthorization.okcard.providers

import dk.brarono.handleable.exception.HandleableException

sealed class OKCardVehicleInformationProviderError : HandleableException() {
    class cancelled : OKCardVehicleInformationProviderError()
}
