package app.calsalio

import app.charging2.HomeChargingRepository
import app.common.ValueProvider
import dk.brarono.componentkit3.Result
import app.common.StateHolder
import app.flow2.ChargerViewModel
import app.flow2.ReadyState
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.pricing.EVPricingId
import kotlin.coroutines.Continuation
import androidx.lifecycle.viewModelScope
import app.jalverex.JalveRexViewModel
import app.subscription.JalveRexViewModel as SubscriptionViewModel
import com.google.firebase.messaging.q
import dialogs.PointerCallback
import dk.brarono.evcharging.onboarding.navigation.ComposeScreenLambda
import dk.brarono.jalverex.entities.JalveRexProduct
import kotlinx.coroutines.launch
import subscriptions.SubscriptionCardItem
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import observers.observe
import products.ProductsNavigationStepViewModel
import torsaria.definitions.StationProductSelection

/**
 * Coroutine bodies shared by several call sites; [kind] selects the body that runs on [target]
 * with the captured [first] and [second] values, and [invoke] gets the body's receiver (the
 * coroutine scope, or the flow collector of a flow builder).
 */
class SuspendDispatchLambda(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(target: Any?, first: Any?, continuation: Continuation<*>?, kind: Int) :
        this(target, first, null, continuation, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            1 -> {
                // The home charger transaction with this status token, null while the
                // repository holds none.
                val statusToken = first as String
                (target as HomeChargingRepository).transactionsFlow
                    .map { transactions -> transactions.firstOrNull { it.statusToken == statusToken } }
                    .collect(receiver as FlowCollector<RennoFenTransaction?>)
            }
            12 -> {
                // The home charger's pricing for one price id: each pricing map the repository
                // shares gives this id's load state, null while the id has none.
                val evPricingId = first as EVPricingId
                (target as HomeChargingRepository).pricingFlow
                    .map { prices -> prices[evPricingId] }
                    .collect(receiver as FlowCollector<ValueProvider<*>?>)
            }
            10 -> {
                // A tapped product tile: the step's latest product request gets the selection
                // made from the tapped product, as the tile's own callback hands it on.
                (target as ProductsNavigationStepViewModel).productPromise
                    ?.returnValue(second as StationProductSelection)
            }
            7 -> {
                // The car screen's start button: a charge on the ready charger's connector; a
                // failed start posts the view model's one-time event.
                val viewModel = target as ChargerViewModel
                val ready = first as ReadyState
                val connector = second as RennoFenConnector
                val result = viewModel.homeChargersRepository.startCharger2(
                    ready.stationId, ready.charger.id, connector.connectorId, connector.transaction
                )
                if (result is Result.Error<*>) viewModel.events.tryEmit(Unit)
            }
            20 -> {
                // A location stream bridged into a channel flow (the EV map's LocationStateHolder):
                // each value the stream notifies under the request id is sent on, its current
                // value first; once the collector leaves, the id is evicted so the stream stops
                // notifying it.
                val stream = target as StateHolder<Any?>
                val requestId = first!!
                try {
                    stream.observe(requestId).notificationFlow.collect { (receiver as ProducerScope<Any?>).send(it) }
                } finally {
                    stream.evict(requestId)
                }
            }
            8 -> {
                // A product of the wash page's list was tapped (DispatchingCallback 16): the
                // sign-up form opens over the page with the user's vehicles and the cards a
                // subscription can be paid with. Its submit signs the card up (ComposeScreenLambda
                // kind 2 over the subscriptions component and the page's scope); once answered
                // the form closes and the page loads its subscriptions again.
                val page = target as JalveRexViewModel
                val product = first as JalveRexProduct
                val session = page.subscriptionSession ?: return
                val source = page.dependencies.source as q
                val signUp = q()
                signUp.a = source.a
                signUp.d = page.viewModelScope
                val item = SubscriptionCardItem(PointerCallback)
                item.wrapHeight.set(true)
                val popover = session.createDaldaTra(item, PointerCallback, true, false, null)
                lateinit var form: SubscriptionViewModel
                val signedUp = {
                    popover.dismiss()
                    page.viewModelScope.launch { page.reload() }
                    Unit
                }
                form = SubscriptionViewModel(
                    session, product, source.P(), page.okCards,
                    { subscribed, vehicle, card, _ ->
                        form.busy.set(true)
                        ComposeScreenLambda(2, signUp, signedUp).invoke(
                            card.token, vehicle.registrationNumber, subscribed.productId,
                            subscribed.jalveRexCampaign?.campaignId,
                        )
                    },
                    { popover.dismiss() },
                    { popover.dismiss() },
                )
                page.selectedVehicle = form
                popover.showPopover(form, true)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
