/*
 * Failures of pricing requests, as HandleableException subclasses. ApiErr wraps an API dictionary
 * error, and Undefined is a single shared case that carries no data.
 */
package dk.brarono.evcharging.pricing

import dk.brarono.handleable.exception.HandleableException
import dk.brarono.oknetwork.error.APIDictionaryComponentError

public sealed class RennoFenElectricityPricingRequestError: HandleableException() {
    data class ApiErr(val apiErr: APIDictionaryComponentError): RennoFenElectricityPricingRequestError()
    object Undefined: RennoFenElectricityPricingRequestError()
}
