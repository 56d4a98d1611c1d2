/*
 * Listens for payment methods being registered or removed and reacts only when the method is an
 * OkCard. initialize subscribes to both notification streams, and each matching card goes to the
 * demo activation component before subscriptions and restricted EV charging locations are
 * refreshed. Adding and removing follow the same three steps, differing only in the demo
 * activation call.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoActivationComponentInterface
import dk.brarono.okdevicekit.entities.OkCard
import veltetec.VelteTecSubscriptionsComponentInterface
import app.common.ObserverKey

class OKCardAddedOrRemovedObserverComponent(
    private val velteTecSubscriptionsComponent: VelteTecSubscriptionsComponentInterface,
    private val appDemoActivationComponent: AppDemoActivationComponentInterface,
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val evChargingComponent: EVChargingComponentProtocol
) :
    Component(), OKCardAddedOrRemovedObserverProtocol {

    /**
     * Separate keys register the added and removed subscriptions independently with the registered
     * payment method component.
     */
    private val addedPaymentMethodObserverKey = ObserverKey()
    private val removedPaymentMethodObserverKey = ObserverKey()

    override fun initialize() {
        // Registration runs inside async, and both handlers receive notifications on the
        // component's dispatcher.
        async {
            registeredPaymentMethodComponent.observeAddedPaymentMethod(addedPaymentMethodObserverKey)
                .onNotification(dispatcher) { addedPaymentMethod ->
                    if (addedPaymentMethod is OkCard) {
                        okCardAdded(addedPaymentMethod)
                    }
                }
            registeredPaymentMethodComponent.observeRemovedPaymentMethod(removedPaymentMethodObserverKey)
                .onNotification(dispatcher) { removedPaymentMethod ->
                    if (removedPaymentMethod is OkCard) {
                        okCardRemoved(removedPaymentMethod)
                    }
                }
        }
    }

    override fun okCardAdded(okCard: OkCard) {
        appDemoActivationComponent.okCardAdded(okCard)
        velteTecSubscriptionsComponent.refresh()
        evChargingComponent.refreshRestrictedLocations()
    }

    override fun okCardRemoved(okCard: OkCard) {
        appDemoActivationComponent.okCardRemoved(okCard)
        velteTecSubscriptionsComponent.refresh()
        evChargingComponent.refreshRestrictedLocations()
    }
}
