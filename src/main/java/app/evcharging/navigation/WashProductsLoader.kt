/*
 * Loads the wash products for one fixed car wash and keeps their load state in a StateFlow, next
 * to the cached subscription stream and a products flow fed by other collectors.
 * loadVelteTecProducts gets a MobilePay token, picks the station id from the configured service
 * environment, requests the products, and writes a loaded, error or cancelled outcome. refresh
 * first re-fetches the active subscriptions. Depending on force, on the current state and on
 * whether the subscriptions changed, it then reloads the products.
 */
package app.evcharging.navigation

import app.adapters.FlowOperator
import app.bindings.AppContext
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.ValueProvider as LoadState
import app.common.LoadingState2 as LoadingState
import app.config4.AltServiceUrlsI as LoadBalancer1ServiceUrls
import app.config4.AltServiceUrlsJ as LoadBalancer2ServiceUrls
import app.config4.AltServiceUrlsK as LoadBalancer3ServiceUrls
import app.config4.AltServiceUrlsL as LoadBalancerServiceUrls
import app.config4.AltServiceUrlsM as ProductionCloudServiceUrls
import app.config4.ProductionServiceUrls
import app.config4.AltServiceUrlsG as Tst2CloudServiceUrls
import app.config4.AltServiceUrlsF as Tst2ServiceUrls
import app.config4.AltServiceUrlsQ as Tst3CloudServiceUrls
import app.config4.AltServiceUrlsR as Tst3ServiceUrls
import app.config4.AltServiceUrlsS as Tst4ServiceUrls
import app.config4.AltServiceUrlsT as Tst5ServiceUrls
import app.config4.AltServiceUrlsV as TstLoadBalancerServiceUrls
import app.config4.AltServiceUrlsU as TstServiceUrls
import app.dravorix.FetchActiveSubscriptions
import app.dravorix.VelteTecSubscriptionsComponent
import app.dravorix.VelteTecSubscriptionsComponent as VelteTecSubscriptionsComponentImpl
import coroutines.AppCoroutineScopeProvider as CoroutineScopeProvider
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.jalverex.entities.VelteTecSubscription
import flowutil.FlowBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kz.r1_2
import torsaria.WashProductsError
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol
import torsaria.flowcomponents.station.wash.WashProductData
import torsaria.flowcomponents.station.wash.WashProductsRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashProductsResponse

class WashProductsLoader(
    private val velteTecSubscriptionsComponent: VelteTecSubscriptionsComponent,
    private val scopeProvider: CoroutineScopeProvider?,
    private val washProductsComponent: WashProductsRequestComponentInterface,
    private val mobilePayTokenComponent: PaymentAuthorizationTokenProtocol,
) {

    /**
     * The constructor requires the Impl class; any other VelteTecSubscriptionsComponent fails here
     * with a ClassCastException.
     */
    val subscriptionsStream = FlowOperator(
        (velteTecSubscriptionsComponent as VelteTecSubscriptionsComponentImpl).cacheFlow, 2
    )

    /**
     * The wash products' load state. The profile's products collector (NavigationViewModel, and
     * EventCollector case 3) writes into it what washProductsBlock emits over [dataSource].
     */
    val productsFlow = MutableStateFlow<LoadState<*>?>(LoadingState())
    val productsState = FlowSourceAdapter(r1_2(productsFlow), 0)

    /** The wash-subscription (JalveRex) data source: the subscriptions component's request handler's repository. */
    val dataSource: FlowBuilder
        get() = (velteTecSubscriptionsComponent as VelteTecSubscriptionsComponentImpl).errorRequestHandler.repository as FlowBuilder

    /**
     * Starts as LoadingState and is written only by loadVelteTecProducts; velteTecProductsState is
     * its read-only view.
     */
    private val _velteTecState = MutableStateFlow<LoadState<*>>(LoadingState())
    val velteTecProductsState = _velteTecState.asStateFlow()

    suspend fun loadVelteTecProducts() {
        // The state is not reset to LoadingState here, so an earlier loaded list or error stays
        // visible until this load finishes.
        val mobilePayToken = mobilePayTokenComponent.getToken().waitForResult()
        // A null or empty token ends the load with an ErrorState and sends no product request.
        val paymentAuthorizationToken = mobilePayToken.valueOrNull as String?
        if (paymentAuthorizationToken.isNullOrEmpty()) {
            _velteTecState.value = ErrorState(IllegalStateException("MobilePay not available"))
            return
        }

        // The station id depends on the configured service environment: the production app
        // services (ConfigVariables' Production*/Load Balancer entries) use 597, the test ones (Tst*) 9876
        val promise = washProductsComponent.washProducts(
            stationId = when (AppContext.getInstance().urlProvider) {
                is ProductionServiceUrls,
                is ProductionCloudServiceUrls,
                is LoadBalancerServiceUrls,
                is LoadBalancer1ServiceUrls,
                is LoadBalancer2ServiceUrls,
                is LoadBalancer3ServiceUrls -> 597
                is TstServiceUrls,
                is Tst2ServiceUrls,
                is Tst2CloudServiceUrls,
                is Tst3ServiceUrls,
                is Tst3CloudServiceUrls,
                is Tst4ServiceUrls,
                is Tst5ServiceUrls,
                is TstLoadBalancerServiceUrls -> 9876
                else -> 597
            },
            carwashId = 51,
            paymentMethodToken = paymentAuthorizationToken
        )
        // Suspends until the product request settles; an error response's statusCode becomes a
        // WashProductsError.definedError.
        when (val result = promise.waitForResult()) {
            is Result.Success -> when (val value = result.value) {
                is WashProductsResponse.success -> {
                    // Only WashProductData entries contribute, each with its own product list; two
                    // entries holding 3 and 2 products give 5.
                    val flatMap =
                        value.washProducts
                            .filterIsInstance<WashProductData>()
                            .flatMap { it.washProducts }

                    // Only products whose id is in velteTecProductIds are kept; if none match, the
                    // state is still loaded, with an empty list.
                    val filteredProducts = flatMap.filter {
                        // Products returned with ids 52, 60 and 58 keep 52 and 58, in the
                        // response's order rather than the order of velteTecProductIds.
                        it.id in velteTecProductIds
                    }
                    _velteTecState.value = ChargerLoaded(filteredProducts)
                }
                is WashProductsResponse.error -> {
                    _velteTecState.value = ErrorState(
                        WashProductsError.definedError(value.statusCode)
                    )
                }
            }
            is dk.brarono.componentkit3.Result.Cancelled -> {
                // A cancellation becomes an error only while nothing has been loaded or failed
                // yet; an earlier list or error is kept.
                if(_velteTecState.value is LoadingState) {
                    _velteTecState.value = ErrorState(Exception("Cancelled"))
                }
            }
            is dk.brarono.componentkit3.Result.Error -> {
                // The promise's own error is stored as the cause.
                _velteTecState.value = ErrorState(result.error)
            }
        }
    }

    /**
     * With force false, only the subscriptions are re-fetched. With true, the products always
     * reload. With null, they reload when none are loaded yet or the subscriptions changed.
     */
    suspend fun refresh(force: Boolean?) {
        // Reads the cached subscriptions before the fetch so they can be compared with the fresh
        // result; first suspends until the stream emits.
        val cachedSubscriptions = subscriptionsStream.first()
        val subscriptionsComponent = velteTecSubscriptionsComponent as VelteTecSubscriptionsComponentImpl
        val promise = Promise<List<VelteTecSubscription>, Throwable, Any?>()
        // The fetch runs through the component's async and completes the promise that the next
        // line waits on.
        subscriptionsComponent.async { FetchActiveSubscriptions(true, subscriptionsComponent, promise).run() }
        val result = promise.waitForResult()
        if (force == false) return
        val isLoaded = _velteTecState.value is ChargerLoaded<*>
        // A failed fetch counts as unchanged, so with force null and products already loaded,
        // nothing reloads.
        val subscriptionsChanged = result is Result.Success && cachedSubscriptions != result.value
        // Without an explicit request, only reload when nothing is loaded yet or the subscriptions changed
        if (force != true && isLoaded && !subscriptionsChanged) return
        loadVelteTecProducts()
    }

    companion object {
        /**
         * The ids of the wash products that loadVelteTecProducts keeps.
         */
        private val velteTecProductIds = listOf(58, 57, 52, 54)
    }
}
