/*
 * Backs the micro onboarding payment screen. It combines the observed payment methods with a
 * one-time login check into a nullable state, and it tracks the screen once when the first state
 * arrives. It also runs an add flow for each method type. Each flow ends in savePaymentMethod,
 * which sets the method as preferred and posts a PaymentMethodCreated event that the screen
 * collects from eventFlow.
 */
package app.payment.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bindings.AppContext
import app.di.AppDependencies
import app.di.AppDependenciesImpl
import app.di.ReportStore as ScopeProvider
import app.di.ScopeProviderImpl
import app.evcharging.onboarding.OnboardingStateMapper
import app.onboarding2.UserLoginProtocol as DialogFlowHelper
import app.tracking.MicroOnboardingTrackingProvider
import app.ui.common.BaseActivity2
import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProvider
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.SharingStarted

class MicroOnboardingViewModel(
  val showLoginCard: Boolean,
  val paymentMethodFlowComponent: PaymentMethodFlowComponent,
  val userStoreComponent: UserStoreComponentInterface,
  val nonPhysicalCardPaymentMethodUsageProvider: NonPhysicalCardPaymentMethodUsageProvider,
  val microOnboardingDialogFlowHelper: DialogFlowHelper,
  val microOnboardingTrackingProvider: MicroOnboardingTrackingProvider,
  val dispatchers: AppDependencies,
  viewModelScopeFactory: ScopeProvider,
) : ViewModel((viewModelScopeFactory as ScopeProviderImpl).createScope()) {
  /**
   * Buffered, so a send seldom suspends while nothing collects; receiveAsFlow hands each event to
   * one collector, once.
   */
  private val events = Channel<Event>(Channel.BUFFERED)
  val eventFlow = events.receiveAsFlow()
  /**
   * Stays null until both sources have emitted. The login flag is read only when the upstream
   * starts, so a later login shows only after WhileSubscribed restarts collection.
   */
  val state: StateFlow<PaymentMethodsState?> = combine(
    paymentMethodFlowComponent.observePaymentMethods(),
    flow { emit(userStoreComponent.getIsUserLoggedIn()) },
    OnboardingStateMapper::paymentMethodsState,
  ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

  init {
    viewModelScope.launch {
      // filterNotNull skips the initial null, so just one screen is tracked per view model; the
      // when has no else, so a new state subclass needs a branch.
      state.filterNotNull().first()?.let { state ->
        val screen = when (state) {
          is SavedPaymentMethods -> AnalyticsTracker.Screen.microOnboardingPayment
          is AvailablePaymentMethods -> AnalyticsTracker.Screen.microOnboardingPaymentAdd
        }
        microOnboardingTrackingProvider.trackScreen(screen)
      }
    }
  }

  suspend fun savePaymentMethod(paymentMethod: PaymentMethod) {
    // The pause runs in the caller's coroutine, before anything is saved, so cancelling that
    // coroutine during it drops the save and the event.
    delay(300.milliseconds)
    // The cast requires AppDependenciesImpl; setting the preference and sending the event both run
    // in its applicationScope context.
    withContext((dispatchers as AppDependenciesImpl).applicationScope) {
      // The added method becomes the preferred one; a kind without a preferred form is left as is.
      PreferredPaymentMethod.createPreferredPayment(paymentMethod)?.let {
        paymentMethodFlowComponent.setPreferredPaymentMethod(it)
        // MobilePay also notifies the usage provider, but only when a preferred form was created.
        if (paymentMethod.type == PaymentMethodType.mobilePay) {
          nonPhysicalCardPaymentMethodUsageProvider.onMobilePaySetAsPreferredPaymentMethod()
        }
      }
      // Sent whether or not the method became preferred, and never with an errorMessage here.
      events.send(Event.PaymentMethodCreated(paymentMethod))
    }
  }

  /**
   * Starts the add flow of [type]; a method the flow adds is saved as the preferred one. Visa and
   * Mastercard share the payment card flow. MobilePay is not added here: the user's MobilePay
   * method, once there, is saved.
   */
  fun startFlow(type: AvailablePaymentMethodType) {
    // Each call launches its own coroutine, so repeated taps run separate flows side by side.
    viewModelScope.launch {
      when (type) {
        AvailablePaymentMethodType.OK_CARD -> MicroOnboardingLambda(this@MicroOnboardingViewModel).invoke()
        AvailablePaymentMethodType.VISA,
        AvailablePaymentMethodType.MASTERCARD -> AddVisaMastercardLambda(this@MicroOnboardingViewModel).invoke()
        AvailablePaymentMethodType.DANKORT -> AddDankortLambda(this@MicroOnboardingViewModel).invoke()
        // Reads only the current result of paymentMethods(); with no value or no MobilePay method,
        // nothing is saved and no event is sent.
        AvailablePaymentMethodType.MOBILE_PAY -> paymentMethodFlowComponent.paymentMethods().valueOrNull
          ?.find { it.type == PaymentMethodType.mobilePay }
          ?.let { savePaymentMethod(it) }
      }
    }
  }

  /**
   * Signs the user in from the activity on screen, which must be a BaseActivity2.
   */
  fun onLoginClicked() {
    // Read and cast before launching, so a wrong activity type throws in the caller rather than
    // inside the coroutine.
    val activity = AppContext.currentActivity.get() as BaseActivity2
    viewModelScope.launch {
      microOnboardingDialogFlowHelper.loginUser(activity)
    }
  }

  sealed interface Event {
    /**
     * A payment method the onboarding added was saved; [errorMessage] is set when its creation
     * failed.
     */
    data class PaymentMethodCreated(
      val paymentMethod: PaymentMethod,
      val errorMessage: String? = null,
    ) : Event
  }

  /**
   * Supplies only showLoginCard; every other constructor argument comes from the implementation.
   */
  interface Factory {
    fun create(showLoginCard: Boolean): MicroOnboardingViewModel
  }

}
