/*
 * Forwards wash payment and wash state updates to FrontPageStationObserverComponent's static
 * handlers, along with the captured observer reference, the component and the state reference.
 * Kind 0 handles a PaymentTransaction, and any other kind handles a WashProgress.State.
 */
package shape.dk.okbil.pages.frontpage

import kotlin.jvm.internal.Ref

import torsaria.definitions.PaymentTransaction
import torsaria.flowcomponents.station.wash.WashProgress

class StationObserverCallback(val observerRef: Ref.ObjectRef<*>, val component: FrontPageStationObserverComponent, val stateRef: Ref.ObjectRef<*>, val kind: Int) : Function1<Any?, Any?> {
	public override fun invoke(args: Any?): Any? {
		return when(kind) {
			0 -> FrontPageStationObserverComponent.onWashPaymentChanged(observerRef, component, stateRef, args as PaymentTransaction)
			else -> FrontPageStationObserverComponent.onWashStateChanged(observerRef, component, stateRef, args as WashProgress.State)
		}
	}
}
