/*
 * Keeps a PaymentViewModel's card lists and availability flags in step with flows from the payment
 * method page component. PaymentViewModel launches one instance with kind 0 and one with kind 1.
 * Kind 0 turns each payment methods collection into four item lists and three flags. Any other
 * kind passes each credit agreements value to a DispatchingSuspendLambda built with the view
 * model. Each flow is found by a key that the view model owns.
 */
package app.config2

import app.di2.AppComponent
import app.dravorix.DispatchingSuspendLambda
import app.payment5.SettingsViewModel
import app.wash.api.ServiceLocator
import dk.brarono.okbilistkit.components.pages.user.payment.PaymentMethodsCollection
import dk.brarono.okbilistkit.features.ModelFeature
import dk.brarono.okbilistkit.features.features.PaymentMethodFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * Used as the block of a coroutine launch, so invoke runs once per launch; kind picks the flow to
 * collect and the scope argument is not used.
 */
internal class PaymentObserver(
    private val viewModel: PaymentViewModel,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            0 -> {
                // Rebuilds the card lists every time the payment methods change
                val notificationFlow = (ServiceLocator.component() as AppComponent)
                    .createPaymentMethodPageComponent()
                    .observePaymentMethods(viewModel.paymentMethodsKey)
                    .notificationFlow as Flow<PaymentMethodsCollection>
                // collectLatest cancels a block still running when a newer collection arrives, so
                // only the latest collection is sure to be applied in full.
                notificationFlow.collectLatest { collection: PaymentMethodsCollection ->
                    val visaMasterItems = viewModel.visaMasterItems
                    val okCardItems = viewModel.okCardItems
                    val giftCardItems = viewModel.giftCardItems
                    val digitalOkCardItems = viewModel.digitalOkCardItems
                    val feature = viewModel.feature

                    // New items go into plain lists first, so each observable list below changes
                    // by one clear and one addAll per collection, not once per item.
                    val okCardItemsList = ArrayList<Any>()
                    val digitalOkCardItemsList = ArrayList<Any>()
                    val giftCardItemsList = ArrayList<Any>()
                    val visaMasterItemsList = ArrayList<Any>()

                    // OK cards are wrapped with true and digital OK cards with false, though both
                    // lists use the same item view model type.
                    for (okCard in collection.okCards) {
                        okCardItemsList.add(
                            PaymentMethodViewModel(okCard, true)
                        )
                    }

                    // The MobilePay flag is written only when the collection has a MobilePay
                    // entry; on null it keeps the value an earlier collection or its default left.
                    if (collection.mobilePay != null) {
                        val featureHolder = feature.value() as ModelFeature
                        val paymentMethodFeature = featureHolder.paymentMethods.value() as PaymentMethodFeature
                        val mobilePay = paymentMethodFeature.mobilePay.value() as PaymentMethodFeature.MobilePayFeature
                        val isEnabled = mobilePay.availability() == FeatureAvailability.ENABLED
                        viewModel.mobilePayAvailable.set(isEnabled)
                    }

                    for (okCardDigital in collection.okCardsDigital) {
                        digitalOkCardItemsList.add(
                            PaymentMethodViewModel(okCardDigital, false)
                        )
                    }

                    for (okCardGiftcard in collection.okCardsGiftcard) {
                        giftCardItemsList.add(
                            GiftCardViewModel(okCardGiftcard)
                        )
                    }

                    for (card in collection.sortedPaymentVisaMasterCards()) {
                        visaMasterItemsList.add(SettingsViewModel(card))
                    }

                    // An empty collection still clears all four lists, so cards that were removed
                    // leave the screen.
                    okCardItems.clear()
                    okCardItems.addAll(okCardItemsList)

                    digitalOkCardItems.clear()
                    digitalOkCardItems.addAll(digitalOkCardItemsList)

                    giftCardItems.clear()
                    giftCardItems.addAll(giftCardItemsList)

                    visaMasterItems.clear()
                    visaMasterItems.addAll(visaMasterItemsList)

                    // This check runs after the lists are replaced, so the size check sees this
                    // collection's cards. With the digital feature ENABLED and 0 digital cards the
                    // flag is false, and with 2 cards it is true. Moved above the swap, it would
                    // test the previous collection.
                    val viewModelDigitalAvailable = viewModel.digitalOkCardAvailable
                    val featureHolder = feature.value() as ModelFeature
                    val paymentMethodFeature = featureHolder.paymentMethods.value() as PaymentMethodFeature
                    val okCardFeature = paymentMethodFeature.okCard.value() as PaymentMethodFeature.OKCardFeature
                    val digitalOkCardFeature = okCardFeature.okCardDigitalFeature.value() as
                        PaymentMethodFeature.OKCardFeature.OKDigitalOKCardFeature
                    val isDigitalEnabled = digitalOkCardFeature.availability == FeatureAvailability.ENABLED &&
                        digitalOkCardItems.size != 0
                    viewModelDigitalAvailable.set(isDigitalEnabled)

                    // Feature state is read again here rather than reused, and the rule is the
                    // same: ENABLED and at least one gift card item.
                    val featureHolder2 = feature.value() as ModelFeature
                    val paymentMethodFeature2 = featureHolder2.paymentMethods.value() as PaymentMethodFeature
                    val okCardFeature2 = paymentMethodFeature2.okCard.value() as PaymentMethodFeature.OKCardFeature
                    val giftCardFeature = okCardFeature2.okCardGiftcardFeature.value() as
                        PaymentMethodFeature.OKCardFeature.OKGiftcardFeature
                    val viewModelGiftAvailable = viewModel.giftCardAvailable
                    val isGiftEnabled = giftCardFeature.availability == FeatureAvailability.ENABLED &&
                        giftCardItems.size != 0
                    viewModelGiftAvailable.set(isGiftEnabled)
                }
            }
            else -> {
                val notificationFlow = (ServiceLocator.component() as AppComponent)
                    .createPaymentMethodPageComponent()
                    .observeCreditAgreements(viewModel.creditAgreementsKey)
                    .notificationFlow
                notificationFlow.collectLatest(DispatchingSuspendLambda(viewModel, null, 17) as suspend (Any?) -> Unit)
            }
        }
    }
}
