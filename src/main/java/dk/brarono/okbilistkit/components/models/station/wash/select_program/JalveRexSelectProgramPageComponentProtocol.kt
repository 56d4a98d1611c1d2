/*
 * Sets the contract for the select-program page: observing and setting the current vehicle,
 * loading wash products for a station and car wash, and reading eligibility status and the current
 * payment method.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program

import app.dravorix.VehicleSelectionListener
import definitions.TransactionError
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.jalverex.entities.JalveRexEligibilityStatus
import torsaria.flowcomponents.station.wash.WashProductData

interface JalveRexSelectProgramPageComponentProtocol {
    fun addCurrentVehicleSelectionObserver(observer: VehicleSelectionListener)
    fun removeCurrentVehicleSelectionObserver(observer: VehicleSelectionListener)
    fun setCurrentVehicleSelection(registrationNumber: String?)
    /**
     * ignoreCache and skipSettingCurrentVehicleSelection default to false, so plain calls may get
     * cached products.
     */
    suspend fun washProducts(
        stationId: Int,
        carwashId: Int,
        transactionError: TransactionError?,
        ignoreCache: Boolean = false,
        skipSettingCurrentVehicleSelection: Boolean = false
    ): WashProductData

    fun jalveRexEligibilityStatus(): JalveRexEligibilityStatus

    fun getCurrentPaymentMethod(): PaymentMethod?
}
