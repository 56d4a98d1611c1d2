package dk.brarono.okbilistkit.components.models.application.state

import app.bindings.AppContext
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.ProductPurchaseCoordinatorApplicationState
import torsaria.flowcomponents.ProductPurchaseCoordinatorApplicationStateProviderInterface

class ApplicationStateComponent: Component(), ProductPurchaseCoordinatorApplicationStateProviderInterface {

    override fun currentApplicationState(): Promise<Any?, Throwable, Any?> = promiseAsync {
        // Maps the AppContext background flag onto the two states; the promise always succeeds and
        // never fails.
        if (!AppContext.isInBackground) success(ProductPurchaseCoordinatorApplicationState.active)
        else success(ProductPurchaseCoordinatorApplicationState.inactive)
    }
}
