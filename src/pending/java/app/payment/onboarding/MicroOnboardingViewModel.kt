package app.payment.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapters.WrappedFlow
import app.compose8.PaymentMethodDeleteCoroutine
import app.di.AppDependencies
import app.di.AppDependenciesImpl
import app.di.ReportStore as ScopeProvider
import app.di.ScopeProviderImpl
import app.evcharging.onboarding.OnboardingStateMapper
import app.evcharging.overview.ApiFlowAdapter
import app.onboarding2.UserLoginProtocol as DialogFlowHelper
import app.tracking.MicroOnboardingTrackingProvider
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProvider
import dk.brarono.okdevicekit.entities.PaymentMethod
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
import kz.z1_2

class MicroOnboardingViewModel(
  val isEnabled: Boolean,
  val paymentMethodFlowComponent: PaymentMethodFlowComponent,
  val userStoreComponent: UserStoreComponentInterface,
  val nonPhysicalCardPaymentMethodUsageProvider: NonPhysicalCardPaymentMethodUsageProvider,
  val microOnboardingDialogFlowHelper: DialogFlowHelper,
  val microOnboardingTrackingProvider: MicroOnboardingTrackingProvider,
  val dispatchers: AppDependencies,
  viewModelScopeFactory: ScopeProvider,
) : ViewModel((viewModelScopeFactory as ScopeProviderImpl).createScope()) {
  /**
   * Buffered, so events sent before a collector attaches are kept; receiveAsFlow hands each event
   * to a single collector.
   */
  private val events = Channel<Any>(Channel.BUFFERED)
  val eventFlow = events.receiveAsFlow()
  /**
   * Holds null until the combined flows first emit.
   */
  val state: StateFlow<PaymentMethodsState?> = combine(
    WrappedFlow(paymentMethodFlowComponent.observePaymentMethods(), this),
    ApiFlowAdapter(flow(PaymentMethodDeleteCoroutine(this, null))),
    OnboardingStateMapper::paymentMethodsState,
  ).stateIn(viewModelScope, z1_2.a(2), null)

  init {
    // The screen is tracked once, for the first non-null state only; later state changes are not
    // tracked.
    viewModelScope.launch {
      // This when must cover every PaymentMethodsState subtype, so a new subtype needs a screen
      // here.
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
    delay(300.milliseconds)
    // After the 300 ms pause, the save runs with applicationScope as its context, and the caller
    // stays suspended until it finishes.
    withContext(
      (dispatchers as AppDependenciesImpl).applicationScope,
      PaymentMethodDeleteCoroutine(this@MicroOnboardingViewModel, paymentMethod),
    )
  }

}
