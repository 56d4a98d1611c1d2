/*
 * Builds the selection state for the payment-method popover. It reads the app configuration and
 * the preferred payment methods from the request, filters them by the MobilePay feature flag and
 * by product type, and orders them. It then decides which add-option helper items to show and
 * which OK cards are payable under the request's restrictions. Each return goes through
 * request.success, carrying either PaymentContent or an Unavailable error. The class is itself a
 * suspend function: groupByCardType picks the ordering, and alwaysShowAddOptions forces the add
 * options.
 */
package dk.brarono.feature.common.station.popover.payment_method.payment_method_selection

import app.bindings.AppContext
import app.bindings.PrimaryAppConfiguration
import app.bindings.SecondaryAppConfiguration

import dk.ok.android.obrono.R

import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

import app.logging2.Logger2 as Logger

import app.payment2.Failure as ErrorResult
import app.payment2.PaymentContent
import app.payment2.PaymentMethodItem
import app.payment2.PaymentMethodSelectionRequest
import app.payment2.SelectionState
import dk.brarono.componentkit3.Result

import shape.dk.featurekitandroid.FeatureAvailability

import torsaria.definitions.ProductType

/**
 * Calculates which payment methods are permitted to pay with
 */
class PermittedPaymentMethodsFunction(
    private val request: PaymentMethodSelectionRequest,
    private val groupByCardType: Boolean,
    private val alwaysShowAddOptions: Boolean,
) : suspend () -> Result<SelectionState, Throwable> {
    private suspend fun permittedPaymentMethods(): Result<SelectionState, Throwable> {
        val productType = request.productType

        val appConfig = request.appConfigurationComponent.appConfiguration()

        // When the payment methods can't be loaded, the function returns a success that wraps the
        // Unavailable error rather than a failed Result.
        val allPaymentMethods = request.preferredPaymentMethodComponent.paymentMethods().waitForResult().valueOrNull as List<PaymentMethod>?
            ?: return request.success(ErrorResult(PaymentMethodSelectionPageComponent.Error.Unavailable))
        val paymentMethods = allPaymentMethods.toMutableList()

        val featureFlag = request.feature.get().mobilePay.get()
        // MobilePay cards stay only when availability is exactly ENABLED; any other value removes
        // every MobilePayCard.
        if (featureFlag.availability() != FeatureAvailability.ENABLED) {
            paymentMethods.removeAll { it is MobilePayCard }
        }

        // If you want to add classes to the list of things that should not be displayed for a product
        // type (now and in the future), then add it here:
        when (productType) {
            is ProductType.fuel,
            ProductType.truckDiesel,
            ProductType.wash,
            -> {
            }
            // Parking and EV charging drop OK cards of type giftcard or giftcardWash, while fuel,
            // truck diesel and wash keep every method.
            ProductType.parking,
            ProductType.evCharging,
            -> paymentMethods.removeAll {
                it is OkCard && (
                    it.cardType == OkCard.OKCardType.giftcard ||
                        it.cardType == OkCard.OKCardType.giftcardWash
                    )
            }
        }

        // put ok cards first, then legacy cards, then payment cards and then mobilepay last
        val sortedPaymentMethods = if (groupByCardType) {
            // The grouped order is OK cards by cardType then customerId, legacy cards in loaded
            // order, payment cards by name, then one MobilePay card. A method matching none of
            // these four types is left out of the grouped list.
            val sortedOkCards = paymentMethods
                .filterIsInstance<OkCard>()
                .sortedWith(compareBy<OkCard>({ okCard -> okCard.cardType }, { okCard -> okCard.customerId }))
            val legacyCards = paymentMethods.filterIsInstance<LegacyPaymentCard>()
            // Only the first MobilePay card is kept, so any further ones are dropped.
            val sortedMobilePay = paymentMethods.filterIsInstance<MobilePayCard>().firstOrNull()
            val paymentCards = paymentMethods.filterIsInstance<PaymentCard>().sortedBy {
                // A missing name sorts as an empty string, so unnamed cards come first.
                it.name ?: ""
            }
            mutableListOf<PaymentMethod>().apply {
                addAll(sortedOkCards)
                addAll(legacyCards)
                addAll(paymentCards)
                if (sortedMobilePay != null) {
                    add(sortedMobilePay)
                }
            }
        } else {
            // Without grouping, the order comes from the sort extension in PaymentMethodHelper's
            // scope.
            with(PaymentMethodHelper) { paymentMethods.toList().sort() }
        }

        val okcards = sortedPaymentMethods.filterIsInstance<OkCard>()

        val addOptions = mutableListOf<PaymentMethodHelperItem>()
        // A configuration of neither type gets no add options. For both types, solveFen is offered
        // when alwaysShowAddOptions is set or the list holds no OK card.
        when (appConfig) {
            is PrimaryAppConfiguration -> {
                if (alwaysShowAddOptions || okcards.isEmpty()) {
                    addOptions.add(PaymentMethodHelperItem.solveFen)
                }
                addOptions.add(PaymentMethodHelperItem.addPaymentCard)
            }
            is SecondaryAppConfiguration -> {
                if (alwaysShowAddOptions || okcards.isEmpty()) {
                    addOptions.add(PaymentMethodHelperItem.solveFen)
                }

                // Without alwaysShowAddOptions, addDigitalCard appears only when no OK card has a
                // rawCardType equal to the ordinal of digitalOKCard; with it, the option is always
                // added.
                if (!alwaysShowAddOptions) {
                    if (okcards.firstOrNull { it.rawCardType == OkCard.OKCardType.digitalOKCard.ordinal } == null) {
                        addOptions.add(PaymentMethodHelperItem.addDigitalCard)
                    }
                } else { // Always show the "add a digital card" option
                    addOptions.add(PaymentMethodHelperItem.addDigitalCard)
                }
            }
        }

        val restrictions = request.restrictions
        Logger.log(restrictions.toString())
        // Null or empty restrictions wrap every method without setting payable.
        val payableItems = if (!restrictions.isNullOrEmpty()) {
            val message = when (productType) {
                ProductType.fuel,
                ProductType.truckDiesel,
                ProductType.wash,
                -> AppContext.get().getString(R.string.cannot_be_selected_at_this_station)
                ProductType.parking -> AppContext.get().getString(R.string.cannot_be_selected_for_parking)
                ProductType.evCharging -> AppContext.get().getString(R.string.cannot_be_selected_at_this_location)
            }

            // Only customer ids from LoyerCustomerProperties entries count. For example, with
            // customer id 42 allowed, OK cards 42 and 7 and one payment card, only card 7 gets
            // payable = false. If no entry is of that type, every OK card is marked not payable.
            val payableOkCards = restrictions.filterIsInstance<LoyerCustomerProperties>().map { it.customerId }
            sortedPaymentMethods.map {
                val customerId = (it as? OkCard)?.customerId
                when {
                    customerId == null -> PaymentMethodItem(paymentMethod = it)
                    payableOkCards.contains(customerId) -> PaymentMethodItem(paymentMethod = it)
                    else -> PaymentMethodItem(
                        paymentMethod = it,
                        payable = false,
                    )
                }
            }
        } else {
            sortedPaymentMethods.map {
                PaymentMethodItem(paymentMethod = it)
            }
        }

        Logger.log("permittedPaymentMethods $payableItems")
        return request.success(
            PaymentContent(
                paymentMethods = payableItems,
                helperItems = addOptions,
            ),
        )
    }
    /**
     * Lets the instance be called as a suspend function, and each call recomputes the result from
     * the request.
     */
    override suspend fun invoke() = permittedPaymentMethods()
}
