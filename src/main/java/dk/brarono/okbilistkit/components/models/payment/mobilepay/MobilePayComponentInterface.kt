package dk.brarono.okbilistkit.components.models.payment.mobilepay

/**
 * Package checks used to decide whether MobilePay payments can be offered.
 */
interface MobilePayComponentInterface {
    val mobilePayPackageName: String

    val isVippsTestAppInstalled: Boolean

    fun canMakePaymentsWithMobilePay(): Boolean
}
