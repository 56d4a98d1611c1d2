/*
 * Reports whether MobilePay can be used, which outside release variants the Vipps test app can
 * also satisfy, and opens MobilePay or its store page through the given context. Construction
 * subscribes to the MobilePay feature. Each time the feature arrives ENABLED, the component reads
 * the registered payment methods once, and if none is of type mobilePay it asks the token
 * component for a payment authorization token. One observer key links that observation to its
 * removal.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.features.features.PaymentMethodFeature
import dk.brarono.okdevicekit.entities.PaymentMethodType
import features.FeatureConsumer
import featurekit.FeatureHolder
import app.common.ObserverKey
import shape.dk.featurekitandroid.FeatureAvailability
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol

@StabilityInferred(parameters = 0)
class MobilePayComponent(
    private val feature: FeatureHolder<PaymentMethodFeature.MobilePayFeature>,
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val mobilePayTokenComponent: PaymentAuthorizationTokenProtocol,
    private val context: Context
) : Component(), MobilePayComponentInterface {

    /**
     * One key is shared by observePaymentMethods and both removal calls, so the observer removed
     * is exactly the one registered in createMobilePayCardIfNeccessary.
     */
    private val observerKey: ObserverKey = ObserverKey()

    private suspend fun createMobilePayCard() {
        paymentMethodComponent.removePaymentMethodsObserver(observerKey)
        // The token value is not used here; the call only suspends until getToken's promise
        // settles.
        mobilePayTokenComponent.getToken().waitForResult()
    }

    private fun createMobilePayCardIfNeccessary() {
        async {
            // The observer removes itself on its first notification, so each ENABLED delivery
            // checks the payment methods once rather than on every later change.
            paymentMethodComponent.observePaymentMethods(observerKey)
                .onNotification(dispatcher) { paymentMethods ->
                    paymentMethodComponent.removePaymentMethodsObserver(observerKey)
                    // Example: a list holding only card methods gives false, so a token is
                    // requested; an empty list also gives false.
                    val hasMobilePayMethod =
                        paymentMethods.any { it.type == PaymentMethodType.mobilePay }
                    if (!hasMobilePayMethod) {
                        createMobilePayCard()
                    }
                }
        }
    }

    override val mobilePayPackageName = "dk.danskebank.mobilepay"
    private val vippsTestAppPackageName = "no.dnb.vipps.mt"

    /**
     * Kotlin runs initializers top to bottom, so observerKey and both package names are already
     * set if subscribe delivers the feature during construction.
     */
    init {
        setupFeature()
    }

    private val isMobilePayInstalled: Boolean
        get() = runCatching {
            // getApplicationInfo throws when the package is not installed, and runCatching turns
            // that into false.
            context.packageManager.getApplicationInfo(mobilePayPackageName, 0)
        }.isSuccess

    override val isVippsTestAppInstalled: Boolean
        get() = runCatching {
            context.packageManager.getApplicationInfo(vippsTestAppPackageName, 0)
        }.isSuccess

    override fun canMakePaymentsWithMobilePay(): Boolean {
        // Outside release builds the Vipps test app is accepted as well
        val isReleaseVariant: Boolean = hb_2.a == "release"
        // Example: in a release variant with only the Vipps test app installed, the result is
        // false || false, so payments are not possible.
        val inDevelopment: Boolean = if (!isReleaseVariant) {
            isVippsTestAppInstalled
        } else false
        return isMobilePayInstalled || inDevelopment
    }

    override fun canOpenMobilePay(): Boolean =
        context.packageManager.getLaunchIntentForPackage(mobilePayPackageName) != null

    /**
     * Nothing opens when MobilePay has no launch activity. The context is the application's, so
     * the app is started in a task of its own.
     */
    override fun openMobilePay() {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(mobilePayPackageName) ?: return
        context.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun navigateToMobilePaySite() {
        val storePage = Uri.parse("https://play.google.com/store/apps/details?id=$mobilePayPackageName")
        // startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without it
        // Android throws.
        context.startActivity(Intent(Intent.ACTION_VIEW, storePage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun setupFeature() {
        feature.subscribe(
            object : FeatureConsumer<PaymentMethodFeature.MobilePayFeature> {
                override fun consume(featureObject: PaymentMethodFeature.MobilePayFeature) {
                    // Any other availability is ignored, and each ENABLED value starts a fresh
                    // one-time check.
                    if (featureObject.availability == FeatureAvailability.ENABLED) {
                        createMobilePayCardIfNeccessary()
                    }
                }
            }
        )
    }
}
