/*
 * Implements the acceptance contract as a component that never prompts anyone, so every call
 * succeeds at once.
 */
package torsaria.hardcodedproviders

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface

class HardCodedWashSecurityInformationProviderComponent :
    Component(), WashSecurityInformationProviderInterface {

    override fun userAccepts(carwashId: Int): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        // The promise is resolved before it is returned, so callers see success immediately
        // whatever carwashId they pass.
        promise.returnValue(Unit)
        return promise
    }
}
