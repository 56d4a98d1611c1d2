/*
 * On construction, reports false through the callback, then observes payment methods through a
 * payment method page component. A ParkedVehicleListDispatcher, built from this observer and the
 * backend service, is registered as the notification handler.
 */
package app.config2

import app.common.ObserverKey as PaymentMethodsRequest
import app.services.AppServices
import app.wash.api.ServiceLocator
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListDispatcher

class PaymentMethodsObserver(val function: (Boolean) -> Unit) {
    init {
        val appConfigurationComponent = AppServices.getBackendService()
        val componentDispatchTable = ServiceLocator.component().createPaymentMethodPageComponent()
        function(false)
        componentDispatchTable.observePaymentMethods(PaymentMethodsRequest())
            .onMainNotification(ParkedVehicleListDispatcher(this, appConfigurationComponent) as (Any?) -> Unit)
    }
}
