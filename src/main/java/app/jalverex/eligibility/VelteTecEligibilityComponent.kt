/*
 * Decides whether the user can use VelteTec subscription washes at a station and publishes the
 * outcome through statusState and productsState. loadEligibility runs the flow: it stops unless
 * the app configuration is consumer, then picks a payment method, fetches wash products (cached
 * for 30 seconds per request), checks for an active subscription, and passes the products to
 * updateEligibility. updateEligibility sorts the available subscription products into none, single
 * or multiple. refreshEligibility repeats the payment and fetch steps and can pick the card tied
 * to the selected registration. setStatus is the only place that clears the running flag, so each
 * exit of loadEligibility goes through it.
 */
package app.jalverex.eligibility

import definitions.TransactionError

import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.sharedapplication.AppConfiguration
import dk.brarono.jalverex.entities.VelteTecSubscription
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import dk.brarono.jalverex.entities.JalveRexEligibilityStatus

import java.util.ArrayList
import java.util.Date

import app.bindings.AppConfigurationProvider
import app.factory2.ComponentFactory
import app.logging2.Logger2
import app.services.AppServices
import app.dravorix.VehicleMarker as AndroidAutoSettingsViewModel
import app.dravorix.FetchSource
import app.dravorix.NoVehicle
import app.dravorix.OtherVehicle
import app.dravorix.RegistrationSelection
import app.dravorix.VehicleChoice
import app.dravorix.VehicleSelectionListener
import app.dravorix.WashVehiclesComponent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import torsaria.WashProductsError
import torsaria.flowcomponents.station.wash.WashProductData
import torsaria.flowcomponents.station.wash.WashProduct
import torsaria.flowcomponents.station.wash.WashProductsRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashProductsResponse

class VelteTecEligibilityComponent(
    private val washProductsRequestComponent: WashProductsRequestComponentInterface,
    private val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    private val velteTecVehiclesComponent: WashVehiclesComponent
) : AndroidAutoSettingsViewModel {

    /**
     * Null until a status is set; reset puts it back to null so observers can tell a cleared state
     * from a computed none.
     */
    val statusState = MutableStateFlow<JalveRexEligibilityStatus?>(null)
    val productsState = MutableStateFlow<List<WashProduct>?>(null)

    /**
     * Stops a second loadEligibility from starting while one is running; only setStatus clears it,
     * and reset leaves it alone.
     */
    private var eligibilityCheckRunning = false
    /**
     * Set by reset and cleared by refreshEligibility, so the card for the selected registration is
     * resolved at most once per reset.
     */
    var vehicleSelectionPending = true
    var selectedPaymentMethod: PaymentMethod? = null
    var eligibilityStatus: JalveRexEligibilityStatus = JalveRexEligibilityStatus.none
    var selectedVehicle: VehicleChoice = NoVehicle.instance

    /**
     * Each listener is called synchronously, in insertion order, whenever selectVehicle runs.
     */
    val vehicleListeners = ArrayList<VehicleSelectionListener>()
    /**
     * Both maps use the key built in fetchWashProducts and are written together on success only.
     */
    private val lastFetchTimes = mutableMapOf<String, Date>()
    private val productCache = mutableMapOf<String, WashProductData>()

    /**
     * Clears the selection, status and payment state but keeps the product cache, fetch times,
     * listeners and running flag.
     */
    fun reset() {
        statusState.update { null }
        productsState.update { null }
        eligibilityStatus = JalveRexEligibilityStatus.none
        selectedVehicle = NoVehicle.instance
        selectedPaymentMethod = null
        vehicleSelectionPending = true
    }

    fun updateEligibility(
        data: WashProductData,
        e: TransactionError?,
        isRefreshing: Boolean
    ) {
        val eligibleProducts = data
            .velteTecSubscriptionProducts
            .filter { it.availability == VelteTecSubscriptionProduct.Availability.available }
        val newEligibility = when {
            // With exactly one available product the status is single, and the vehicle is
            // auto-selected only when there is no transaction error and the call is not a refresh.
            eligibleProducts.size == 1 -> {
                val product = eligibleProducts.first()
                if (e == null && !isRefreshing) {
                    selectVehicle(product.vehicleRegistrationNumber)
                }
                // The registration number fills both of the first two VehicleInfo fields and the
                // product title fills the third.
                JalveRexEligibilityStatus.single(
                    JalveRexEligibilityStatus.VehicleInfo(
                        product.vehicleRegistrationNumber,
                        product.vehicleRegistrationNumber,
                        product.title
                    )
                )
            }

            // Two or more available products give multiple with one entry each, in product order;
            // the current vehicle selection is not changed.
            eligibleProducts.size > 1 -> {
                val vehicles =
                    eligibleProducts.map { product ->
                        JalveRexEligibilityStatus.VehicleInfo(
                            product.vehicleRegistrationNumber,
                            product.vehicleRegistrationNumber,
                            product.title
                        )
                    }
                JalveRexEligibilityStatus.multiple(vehicles)
            }

            else -> {
                JalveRexEligibilityStatus.none
            }
        }
        setStatus(newEligibility)
    }

    @Throws(WashProductsError.unknownError::class)
    suspend fun fetchWashProducts(
        i: Int,
        j: Int,
        paymentToken: String
    ): WashProductData {
        // For example, i = 12, j = 3 and token "abc" give the key "12-3-abc", so a different card
        // forces a new fetch.
        val cacheKey = "$i-$j-$paymentToken"
        val now = Date()
        val lastFetchTime = lastFetchTimes[cacheKey]
        // The same request made within the last 30 seconds is answered from the cache
        if (lastFetchTime != null && (kotlin.math.abs(now.time - lastFetchTime.time) / 1000) < 30L) {
            // The time and the data are stored together, so a missing entry here would mean the
            // maps were changed elsewhere.
            val cached = productCache[cacheKey]
                ?: throw WashProductsError.unknownError
            productsState.update { cached.washProducts }
            return cached
        }
        // The time is stored together with the cache entry, so only a successful request counts
        // as recent.
        try {
            val promise = washProductsRequestComponent.washProducts(i, j, paymentToken)
            // A failed promise makes getValueOrThrow throw; the generic catch below turns that
            // into unknownError.
            val result = promise.waitForResult().getValueOrThrow()
            return when (result) {
                is WashProductsResponse.error ->
                    throw WashProductsError.definedError(result.statusCode)

                is WashProductsResponse.success -> {
                    // Only the first element of the response is used, and it must be
                    // WashProductData, otherwise unknownError is thrown.
                    val washProductsData = result.washProducts.firstOrNull() as? WashProductData
                        ?: throw WashProductsError.unknownError
                    productCache[cacheKey] = washProductsData
                    lastFetchTimes[cacheKey] = now
                    productsState.update { washProductsData.washProducts }
                    washProductsData
                }
            }
        } catch (e: WashProductsError.definedError) {
            // Rethrown unchanged so callers keep the backend status code.
            throw e
        } catch (e: Exception) {
            throw WashProductsError.unknownError
        }
    }

    suspend fun resolvePaymentMethod(
        data: WashProductData,
        selection: RegistrationSelection
    ) {
        // Returns silently without changing the selection if no product matches the registration,
        // the product has no card token, or no known payment method has that token.
        val targetProduct = data
            .velteTecSubscriptionProducts
            .firstOrNull { it.vehicleRegistrationNumber == selection.registration } ?: return

        val targetPaymentToken = targetProduct.cardToken ?: return
        val paymentMethods =
            preferredPaymentMethodComponent.paymentMethods().waitForResult().valueOrNull as List<PaymentMethod>? ?: emptyList()
        val method = paymentMethods.firstOrNull { it.token == targetPaymentToken } ?: return
        selectedPaymentMethod = method
    }

    suspend fun findPreferredPaymentMethod(): PaymentMethod? {
        // A stored selection wins over any lookup; reset and a failed lookup are what clear it.
        selectedPaymentMethod?.let { return it }
        return try {
            val result =
                preferredPaymentMethodComponent.preferredPaymentMethod().waitForResult()
            val preferred = result.valueOrNull
            // The preferred method is used only when it is an OkCard-backed preference and its
            // card is not a gift card.
            if (preferred is PreferredPaymentMethod.OkCardPreferredPaymentMethod && !preferred.backingCard.isGiftCard()) {
                val card = preferred.paymentMethodCard()
                selectedPaymentMethod = card
                return card
            }
            val allCards = preferredPaymentMethodComponent.paymentMethods().waitForResult().getValueOrThrow() as List<PaymentMethod>
            // Fallback order: the first non-gift OkCard, then the first MobilePay method; for
            // example [gift card, MobilePay, normal card] picks the normal card.
            val preferredCard = allCards.firstOrNull { it is OkCard && !it.isGiftCard() }
                ?: allCards.firstOrNull { it.type == PaymentMethodType.mobilePay }
            if (preferredCard != null) {
                selectedPaymentMethod = preferredCard
                return preferredCard
            }
            null
        } catch (e: Exception) {
            // Any failure, including a failed paymentMethods result from getValueOrThrow, clears
            // the selection and reports no method.
            selectedPaymentMethod = null
            null
        }
    }

    suspend fun loadEligibility(i: Int, j: Int) {
        if (eligibilityCheckRunning) return
        eligibilityCheckRunning = true
        // Clears the earlier selectedPaymentMethod, so findPreferredPaymentMethod looks the method
        // up again.
        reset()

        // Outside the consumer configuration the status is set to none and nothing else runs.
        if ((AppServices.getBackendService() as AppConfigurationProvider).currentAppConfiguration() != AppConfiguration.consumer) {
            setStatus(JalveRexEligibilityStatus.none)
            return
        }
        try {
            val method = findPreferredPaymentMethod()
                ?: run {
                    setStatus(JalveRexEligibilityStatus.none)
                    return
                }
            val data =
                fetchWashProducts(i, j, method.token)
            val velteTecSubscriptions = fetchVelteTecSubscriptions()
            if (velteTecSubscriptions.isEmpty()) {
                setStatus(JalveRexEligibilityStatus.none)
                return
            }
            // One active subscription is enough to go on.
            val isActive = velteTecSubscriptions.any { it.isActive }
            if (!isActive) {
                setStatus(JalveRexEligibilityStatus.none)
                return
            }
            // Passes no error and not refreshing, so a single available product auto-selects its
            // vehicle.
            updateEligibility(data, null, false)
        } catch (e: Exception) {
            setStatus(JalveRexEligibilityStatus.none)
        }
    }

    fun selectVehicle(vehicleId: String?) {
        // A null id or the "otherVehicleSelectedId" value both become OtherVehicle; any other id
        // becomes a registration selection.
        selectedVehicle = if (vehicleId == null || vehicleId == "otherVehicleSelectedId") {
            OtherVehicle.instance
        } else {
            RegistrationSelection(vehicleId)
        }
        for (listener in vehicleListeners) {
            listener.onVehicleSelected(selectedVehicle)
        }
    }

    fun setStatus(status: JalveRexEligibilityStatus) {
        statusState.update { status }
        eligibilityStatus = status
        // Ends the running state set by loadEligibility, which lets the next check start.
        eligibilityCheckRunning = false
    }

    suspend fun refreshEligibility(
        stationId: Int,
        storeId: Int,
        transactionError: TransactionError?,
        skipSettingCurrentVehicleSelection: Boolean
    ): WashProductData {
        // This step sits outside the try, so noPaymentMethod reaches the caller unconverted after
        // the status is set to none.
        val method =
            findPreferredPaymentMethod() ?: run {
                setStatus(JalveRexEligibilityStatus.none)
                throw WashProductsError.noPaymentMethod
            }
        try {
            val data =
                fetchWashProducts(stationId, storeId, method.token)
            // skipSettingCurrentVehicleSelection is passed as isRefreshing, so true keeps a single
            // product from changing the selected vehicle.
            updateEligibility(data, transactionError, skipSettingCurrentVehicleSelection)
            val vehicle = selectedVehicle
            // Only a registration selection can be tied to a product card; OtherVehicle and
            // NoVehicle skip this step.
            if (vehicle is RegistrationSelection && vehicleSelectionPending) {
                vehicleSelectionPending = false
                resolvePaymentMethod(data, vehicle)
            }
            return data
        } catch (e: Exception) {
            // Failures from updateEligibility and resolvePaymentMethod also end here; all but a
            // defined error with its status code are rethrown as unknownError.
            setStatus(JalveRexEligibilityStatus.none)
            throw e as? WashProductsError.definedError ?: WashProductsError.unknownError
        }
    }

    private suspend fun fetchVelteTecSubscriptions(): List<VelteTecSubscription> {
        val response =
            (ComponentFactory.lazyFeatureAJ.value as FetchSource).toPromise()
                .waitForResult()
        // An error is logged and then yields an empty list, which loadEligibility reports as none.
        if (response is Result.Error) {
            Logger2.AutoStartLogger.logError(response.error)
        }
        return (response.valueOrNull as? List<VelteTecSubscription>) ?: emptyList()
    }
}
