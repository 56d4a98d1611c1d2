/*
 * Reports the car wash checkout flow and single wash actions as analytics events, and routes wash
 * failures through the injected ErrorHandlerComponent. The companion object holds the shared
 * pieces: station attributes, the checkout product list for a chosen wash, and sending a
 * CheckoutStep2 wash event. The flow methods combine these per step, from program choice through
 * drive-in to confirmation.
 */
package app.tracking2

import app.action.ActivePromotion
import app.action.CheckoutInfo
import app.action.CheckoutProductInfo
import app.action.CheckoutStep2
import app.action.EventDispatcher
import app.action.StartWash
import app.action.WashComplete
import app.error.mapping.ErrorHandlerComponent
import app.identity.FourDigitYearFilter
import app.payment.labels.fromPaymentMethodType
import collections.CollectionUtils
import com.google.android.gms.internal.mlkit_vision_barcode.k2_2
import definitions.TransactionError
import dk.brarono.componentkit3.Component
import errortracking.ErrorTrackingLambda
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event
import torsaria.WashTrackingProviderInterface
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.wash.WashProduct
import torsaria.flowcomponents.station.wash.WashProductSelection

class WashTracker(val errorHandler: ErrorHandlerComponent) : Component(), WashTrackingProviderInterface {
    companion object {
        /**
         * Returns a read-only map with the station name under "anlægsnavn" and the first regex
         * match in the address under "postcode"; a null or non-matching address gives a single
         * entry.
         */
        fun buildStationParams(stationName: String, address: String?): Map<String, String> =
            mutableMapOf<String, String>().apply {
                set("anlægsnavn", stationName)
                // Postcode is taken from the first regex match in the address
                address?.let { FourDigitYearFilter.yearRegex.find(it)?.value }?.let {
                    set("postcode", it)
                }
            }.toMap()

        fun buildWashItems(
            washProduct: WashProduct,
            stationParams: Map<String, String>
        ): ArrayList<CheckoutProductInfo> {
            // The wash itself is always the first item; its price goes through k2_2.a and the
            // program name becomes the variant.
            val products = CollectionUtils.arrayListOf(
                CheckoutProductInfo(
                    name = "Vask",
                    id = "Vask",
                    price = k2_2.a(washProduct.price),
                    variant = washProduct.name,
                    customAttributes = stationParams
                )
            )

            // The add-on is appended only when it exists and is selected, so the list holds one or
            // two items, both sharing the same station attributes map.
            washProduct.addOnProduct
                ?.takeIf { it.isSelected }
                ?.let { product ->
                    products.add(
                        CheckoutProductInfo(
                            name = "Tilvalgsprodukt",
                            id = "Tilvalgsprodukt",
                            price = k2_2.a(product.price),
                            variant = product.name,
                            customAttributes = stationParams
                        )
                    )
                }
            return products
        }

        fun sendWashEvent(
            checkoutStep: Int,
            checkoutStepName: String,
            screenTitle: String,
            orderId: String?,
            products: List<CheckoutProductInfo>
        ) {
            // Step number and titles come from the caller, and orderId stays null until a
            // transaction exists.
            val checkoutInfo = CheckoutInfo(
                stepNumber = checkoutStep,
                stepName = checkoutStepName,
                screenTitle = screenTitle,
                transactionId = orderId,
                products = products
            )
            EventDispatcher.instance.sendEvent(Event.wash(CheckoutStep2(checkoutInfo)))
        }
    }

    override fun trackWashCheckoutConfirmed(stationName: String, address: String?, washProduct: WashProduct, transactionId: String) {

        // The step number shifts by one when an add-on exists and isVelteTec is false. This
        // depends only on whether the add-on is present, while buildWashItems lists it only when
        // it is selected. For example, an unselected add-on with isVelteTec false still gives step
        // 4 here but only one wash item.
        val hasAddOn = washProduct.addOnProduct != null && !washProduct.isVelteTec
        val checkoutStepNumber = if (hasAddOn) 4 else 3
        val stationParams = buildStationParams(stationName, address)
        sendWashEvent(checkoutStepNumber, "Oversigt og godkend", "Vask i gang", transactionId, buildWashItems(washProduct, stationParams))
    }

    override fun trackWashDriveIntoWashHall(stationName: String, address: String?, washProduct: WashProduct) {
        val hasAddOn = washProduct.addOnProduct != null && !washProduct.isVelteTec
        // Same rule one step earlier: an add-on with isVelteTec false gives 3, otherwise 2, and no
        // transaction id is sent yet.
        val checkoutStepNumber = if (hasAddOn) 3 else 2
        val stationParams = buildStationParams(stationName, address)
        sendWashEvent(checkoutStepNumber, "Kør ind i vaskehallen", "Kør ind i vaskehallen", null, buildWashItems(washProduct, stationParams))
    }

    override fun trackWashEmergencyStop() {
        // Emergency stop is reported with ActivePromotion.INSTANCE and carries no station or
        // product data.
        EventDispatcher.instance.sendEvent(Event.wash(ActivePromotion.INSTANCE))
    }

    override fun trackWashEmergencyStopError(error: TransactionError) {
        // The mapped error value goes to an ErrorTrackingLambda with fixed arguments, run on
        // dispatcher.
        errorHandler.toPromise(error)
            .onValue(ErrorTrackingLambda(2, 13, null), dispatcher)
    }

    override fun trackWashEnded() {
        EventDispatcher.instance.sendEvent(Event.wash(WashComplete.INSTANCE))
    }

    override fun trackWashFlowStarted(stationName: String, address: String?) {
        val stationParams = buildStationParams(stationName, address)
        // Step 1 comes before any program is chosen, so the single wash item has no price or
        // variant.
        sendWashEvent(
            1, "Vælg vaskeprogram", "Vælg vaskeprogram", null,
            CollectionUtils.singletonList(
                CheckoutProductInfo(
                    name = "Vask",
                    id = "Vask",
                    customAttributes = stationParams
                )
            )
        )

    }

    override fun trackWashProgramSelected(stationName: String, address: String?, washProduct: WashProduct) {
        val stationParams = buildStationParams(stationName, address)
        // This event is always step 2 and lists only the wash program; the add-on is left out even
        // when present.
        sendWashEvent(
            2, "Vælg tilvalgsprodukt", "Vælg tilvalgsprodukt", null,
            CollectionUtils.singletonList(
                CheckoutProductInfo(
                    name = "Vask",
                    id = "Vask",
                    price = k2_2.a(washProduct.price),
                    variant = washProduct.name,
                    customAttributes = stationParams
                )
            )
        )
    }

    override fun trackWashStartError(stationNumber: Int, sequenceNumber: Int, paymentMethodType: PaymentMethodType, error: TransactionError) {
        // Station and sequence numbers are not passed on. The lambda receives 3 and the payment
        // method type, where pump open errors pass 2.
        errorHandler.toPromise(error)
            .onValue(PaymentMethodTrackingLambda(3, paymentMethodType), dispatcher)
    }

    override fun trackWashStarted(transactionID: String, washProductSelection: WashProductSelection, paymentMethodType: PaymentMethodType) {
        with(EventDispatcher.instance) {
            val paymentMethod = fromPaymentMethodType(paymentMethodType)
            // Unlike the checkout items, the price is sent as the product holds it, without k2_2.a
            // or the separator replacement used for authorization events.
            sendEvent(
                Event.wash(
                    StartWash(
                        transactionId = transactionID,
                        washProductName = washProductSelection.washProduct.name,
                        price = washProductSelection.washProduct.price,
                        paymentMethod = paymentMethod
                    )
                )
            )
        }
    }
}
