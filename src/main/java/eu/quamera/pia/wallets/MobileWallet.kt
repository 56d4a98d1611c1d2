package eu.quamera.pia.wallets

/**
 * The wallet apps a payment can switch to. [scheme] names the wallet: the host activity stored
 * for a switch is kept under it, and for wallets other than MobilePay it is also the package name
 * looked up to tell whether the app is installed.
 */
enum class MobileWallet(val scheme: String) {
    MOBILEPAY("mobilepay"),
    MOBILEPAY_TEST("mobilepay_test"),
}
