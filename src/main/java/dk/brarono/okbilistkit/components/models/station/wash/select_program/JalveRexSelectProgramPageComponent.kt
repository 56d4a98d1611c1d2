/*
 * Supplies wash products for a station's car wash, either from a shared memory cache or by asking
 * the eligibility component to refresh. It also forwards vehicle selection, eligibility status and
 * payment method queries to that same component. Without a transaction error, fresh data is
 * fetched only when the caller forces it or the cache is empty, and the result is written back to
 * the cache. With a transaction error, the cache is neither read nor written, and every returned
 * product is made unselectable.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program

import app.dravorix.VehicleMarker
import app.dravorix.VehicleSelectionListener
import app.jalverex.eligibility.VelteTecEligibilityComponent
import definitions.TransactionError
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProviderInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.jalverex.entities.JalveRexEligibilityStatus
import torsaria.flowcomponents.station.wash.WashProduct
import torsaria.flowcomponents.station.wash.WashProductData

/**
 * Every method casts washSubscriptionsFeature to VelteTecEligibilityComponent, so any other
 * VehicleMarker passed here throws ClassCastException on first use.
 */
class JalveRexSelectProgramPageComponent(
    private val sharedWashProductDataMemoryCacheProvider: SharedWashProductDataMemoryCacheProviderInterface,
    private val washSubscriptionsFeature: VehicleMarker
) : JalveRexSelectProgramPageComponentProtocol {
    /**
     * Observers are kept in the eligibility component's vehicleListeners, so anyone else using
     * that component shares them; pair each add with removeCurrentVehicleSelectionObserver.
     */
    override fun addCurrentVehicleSelectionObserver(observer: VehicleSelectionListener) {
        (washSubscriptionsFeature as VelteTecEligibilityComponent).vehicleListeners.add(observer)
    }

    override fun removeCurrentVehicleSelectionObserver(observer: VehicleSelectionListener) {
        (washSubscriptionsFeature as VelteTecEligibilityComponent).vehicleListeners.remove(
            observer
        )
    }

    override fun setCurrentVehicleSelection(registrationNumber: String?) =
        (washSubscriptionsFeature as VelteTecEligibilityComponent).selectVehicle(
            registrationNumber
        )

    override suspend fun washProducts(
        stationId: Int,
        carwashId: Int,
        transactionError: TransactionError?,
        ignoreCache: Boolean,
        skipSettingCurrentVehicleSelection: Boolean
    ): WashProductData {
        val eligibilityComponent =
            (washSubscriptionsFeature as VelteTecEligibilityComponent)

        return if (transactionError == null) {
            val cachedData = sharedWashProductDataMemoryCacheProvider.memoryCachedWashProductData
            // Example: with ignoreCache=false and a cached value present, that value is returned
            // unchanged; with ignoreCache=true, a refresh happens even when a value is cached.
            val shouldUseFreshData = ignoreCache || cachedData == null

            if (shouldUseFreshData) {
                val refreshedDate = eligibilityComponent.refreshEligibility(
                    stationId = stationId,
                    storeId = carwashId,
                    transactionError = null,
                    skipSettingCurrentVehicleSelection = skipSettingCurrentVehicleSelection
                )
                // Stored before returning so the next call without ignoreCache reuses this result
                // instead of refreshing again.
                sharedWashProductDataMemoryCacheProvider.memoryCachedWashProductData =
                    refreshedDate
                refreshedDate
            } else {
                cachedData
            }
        } else {
            // The error goes to refreshEligibility, and the result bypasses the shared cache, so a
            // later error-free call still sees the earlier cached data.
            val refreshedData = eligibilityComponent.refreshEligibility(
                stationId = stationId,
                storeId = carwashId,
                transactionError = transactionError,
                skipSettingCurrentVehicleSelection = skipSettingCurrentVehicleSelection
            )

            // All products should be unavailable when we receive a transaction error
            val offHourProducts: List<WashProduct> = refreshedData.washProducts.map {
                it.copy(isSelectable = false)
            }
            // map and copy build new objects, so the unselectable list must be handed back here or
            // refreshedData keeps its original products.
            refreshedData.modifyWashProducts(offHourProducts)
            refreshedData
        }
    }

    override fun jalveRexEligibilityStatus(): JalveRexEligibilityStatus {
        return (washSubscriptionsFeature as VelteTecEligibilityComponent).eligibilityStatus
    }

    override fun getCurrentPaymentMethod(): PaymentMethod? {
        return (washSubscriptionsFeature as VelteTecEligibilityComponent).selectedPaymentMethod
    }

    interface Factory {
        fun create(sharedWashProductDataMemoryCacheProvider: SharedWashProductDataMemoryCacheProviderInterface): JalveRexSelectProgramPageComponent
    }
}
