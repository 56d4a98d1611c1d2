/*
 * Holds the state a data-bound payment screen reads: observable item lists with their
 * ItemBindingSelector adapters for OK cards, digital OK cards, gift cards and Visa/MasterCard
 * cards, plus availability and mode flags. The constructor first sets what is fixed at start: the
 * payment card flag from the feature tree and the consumer flag from the app configuration. It
 * then launches two PaymentObserver coroutines on the main dispatcher, which keep the lists and
 * the other card flags current. The observers read and write these fields, so the fields and the
 * two observer keys are state shared with PaymentObserver.
 */
package app.config2

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean

import app.solvefen.SolveFenFlowComponent
import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import app.coroutines.ItemBindingSelector
import app.common.ObserverKey
import app.controller.ControllerState
import app.di2.AppComponent
import featurekit.FeatureHolder
import app.wash.api.ServiceLocator
import coroutines.AppCoroutineScopeProvider
import coroutines.CoroutineScopeHolder

import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.features.ModelFeature
import dk.brarono.okbilistkit.features.features.PaymentMethodFeature
import dk.brarono.sharedapplication.AppConfiguration
import dk.brarono.sharedapplication.ui.activities.ActivityStarter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import shape.dk.featurekitandroid.FeatureAvailability
import shape.dk.okbil.pages.messages.MessageDisplayComponent
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListDispatcher

class PaymentViewModel(
    val feature: FeatureHolder<*>,
    val activityStarter: ActivityStarter,
    appConfigurationComponent: AppConfigurationComponent,
    val resourceHelper: ControllerState,
    val paymentMethodComponent: PaymentMethodFlowComponent,
    val coroutineScopeProvider: AppCoroutineScopeProvider
) {
    val paymentNavigator: SolveFenFlowComponent
    val messageDisplay: MessageDisplayComponent
    /**
     * PaymentObserver hands both keys to the page component to observe payment methods and credit
     * agreements, and each view model has its own pair.
     */
    val paymentMethodsKey: ObserverKey
    val creditAgreementsKey: ObserverKey
    val cardItems: ArrayList<Any>
    val walletItems: ObservableArrayList<Any>
    val okCardAdapter: ItemBindingSelector
    /**
     * PaymentObserver replaces all four item lists on every payment methods collection, so
     * bindings see a clear followed by an insert.
     */
    val okCardItems: ObservableArrayList<Any>
    val digitalOkCardAdapter: ItemBindingSelector
    val digitalOkCardItems: ObservableArrayList<Any>
    val giftCardAdapter: ItemBindingSelector
    val giftCardItems: ObservableArrayList<Any>
    val visaMasterAdapter: ItemBindingSelector
    val visaMasterItems: ObservableArrayList<Any>
    val walletAdapter: ItemBindingSelector
    val isLoading: ObservableBoolean
    val paymentCardAvailable: ObservableBoolean
    /**
     * PaymentObserver sets this from the feature tree and the current item counts; this class does
     * not set it.
     */
    val digitalOkCardAvailable: ObservableBoolean
    val giftCardAvailable: ObservableBoolean
    val mobilePayAvailable: ObservableBoolean
    val firstToggle: ObservableBoolean
    val isConsumer: ObservableBoolean
    val secondToggle: ObservableBoolean
    val solveFenState: SolveFenState

    init {
        this.paymentNavigator = (ServiceLocator.component() as AppComponent).createSolveFenComponent()
        this.messageDisplay = (ServiceLocator.component() as AppComponent).createMessageDisplayComponent()

        this.paymentMethodsKey = ObserverKey()
        this.creditAgreementsKey = ObserverKey()
        this.cardItems = ArrayList()
        this.walletItems = ObservableArrayList()
        this.okCardAdapter = ItemBindingSelector(23)
        this.okCardItems = ObservableArrayList()
        this.digitalOkCardAdapter = ItemBindingSelector(24)
        this.digitalOkCardItems = ObservableArrayList()
        this.giftCardAdapter = ItemBindingSelector(25)
        this.giftCardItems = ObservableArrayList()
        this.visaMasterAdapter = ItemBindingSelector(26)
        this.visaMasterItems = ObservableArrayList()
        this.walletAdapter = ItemBindingSelector(27)

        this.isLoading = ObservableBoolean()
        this.paymentCardAvailable = ObservableBoolean()
        this.digitalOkCardAvailable = ObservableBoolean()
        this.giftCardAvailable = ObservableBoolean()
        this.mobilePayAvailable = ObservableBoolean()
        this.firstToggle = ObservableBoolean()
        this.isConsumer = ObservableBoolean()
        this.secondToggle = ObservableBoolean()

        this.solveFenState = SolveFenState(ParkedVehicleListDispatcher(this, 22))

        // Read once at construction, so a later change to the payment card feature does not update
        // paymentCardAvailable from this class.
        val paymentMethodFeature = (feature.value() as ModelFeature).paymentMethods.value() as PaymentMethodFeature
        val paymentCardAvailabilityFeature = paymentMethodFeature.paymentCard.value() as
            PaymentMethodFeature.PaymentCardFeature
        val isPaymentCardEnabled = paymentCardAvailabilityFeature.availability() == FeatureAvailability.ENABLED
        paymentCardAvailable.set(isPaymentCardEnabled)

        // True only when the current configuration equals AppConfiguration.consumer.
        isConsumer.set(appConfigurationComponent.currentAppConfiguration() == AppConfiguration.consumer)

        // Keep the payment methods and the credit agreements in sync on the main thread
        val scope = (coroutineScopeProvider as CoroutineScopeHolder).scope
        // Launched last, so that every field the observers read has been assigned.
        // Dispatchers.Main keeps their list and flag writes on the main thread.
        scope.launch(Dispatchers.Main, block = PaymentObserver(this, 0))
        (coroutineScopeProvider as CoroutineScopeHolder).scope
            .launch(Dispatchers.Main, block = PaymentObserver(this, 1))
    }
}
