package dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization

import app.bindings.AppContext
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import torsaria.definitions.ev.EVChargingProduct

class EVChargingLocationAuthorizationComponent(
    // dependency which is able to verify if user is at location of charging station
    private val arrivalComponent: ProductLocationStatusComponentInterface,
) : Component(), EVChargingLocationAuthorizationComponentProtocol {
    override fun checkLocationAuthorization(product: EVChargingProduct): Promise<PolicyLocationAuthorization, Throwable, Any?> {
        val result = Promise<PolicyLocationAuthorization, Throwable, Any?>()
        if (AppContext.instance.appConfig.disableArrivalVerification) {
            result.returnValue(PolicyLocationAuthorization.approved)
            return result
        }

        // product with an already verified location is approved right away
        if (product.isLocationVerified) {
            result.returnValue(PolicyLocationAuthorization.approved)
            return result
        }

        // if not verified wait for the next arrival status
        arrivalComponent.stream
            .requestValue()
            .onValue({ result.returnValue(PolicyLocationAuthorization.approved) }, dispatcher)
            .onError({ result.returnValue(PolicyLocationAuthorization.denied) }, dispatcher)
        return result
    }
}
