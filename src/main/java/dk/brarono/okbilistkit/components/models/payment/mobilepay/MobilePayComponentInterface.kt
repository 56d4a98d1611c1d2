package dk.brarono.okbilistkit.components.models.payment.mobilepay

/**
 * Package checks used to decide whether MobilePay payments can be offered.
 */
interface MobilePayComponentInterface {
    val mobilePayPackageName: String

    val isVippsTestAppInstalled: Boolean

    fun canMakePaymentsWithMobilePay(): Boolean

    /** Whether the MobilePay app is there to be switched to (it has a launch activity). */
    fun canOpenMobilePay(): Boolean

    /** Switches to the MobilePay app. */
    fun openMobilePay()

    /** Opens MobilePay's page in the app store, where the app is installed. */
    fun navigateToMobilePaySite()
}
