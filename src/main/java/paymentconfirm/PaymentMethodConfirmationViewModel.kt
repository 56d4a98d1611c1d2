/*
 * This Hilt-injected view model backs the confirmation sheet. It reports the screen once when
 * created and decides whether MobilePay setup is still needed. Its public components are used
 * directly by the sheet to store the preferred method, open MobilePay or its site, and register
 * link callbacks.
 */
package paymentconfirm

import androidx.lifecycle.ViewModel
import app.tracking.MicroOnboardingTrackingProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayComponentInterface
import dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProvider
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import javax.inject.Inject
import app.action.EventDispatcher as ScreenTracker

@HiltViewModel
class PaymentMethodConfirmationViewModel @Inject constructor(
    microOnboardingTrackingProvider: MicroOnboardingTrackingProvider,
    val paymentMethodFlowComponent: PaymentMethodFlowComponent,
    val mobilePayComponent: MobilePayComponentInterface,
    val nonPhysicalCardUsageProvider: NonPhysicalCardPaymentMethodUsageProvider,
    val universalLinkHandler: UniversalLinkHandlingComponentInterface
) : ViewModel() {

    /**
     * init runs once per view model instance, so the screen event is not sent again on
     * recomposition or when the app resumes.
     */
    init {
        // Send screen tracking
        ScreenTracker.showScreen(AnalyticsTracker.Screen.microOnboardingPaymentConfirm)
    }

    /**
     * Checks if MobilePay setup is needed.
     * @return true if MobilePay cannot be used for payments and was not chosen as preferred payment method
     */
    fun shouldShowMobilePaySetup(): Boolean {
        val hasMobilePayInstalled = mobilePayComponent.canMakePaymentsWithMobilePay()
        val mobilePayChosenPaymentMethod = nonPhysicalCardUsageProvider.wasMobilePaySetAsPreferredPaymentMethod()
        // This is true only when both checks are false. For example, MobilePay usable but never
        // chosen gives false, and MobilePay unusable but already chosen as preferred also gives
        // false.
        return !hasMobilePayInstalled && !mobilePayChosenPaymentMethod
    }
}
