package app.paymode

/**
 * The wallet a PiA wallet payment is made with.
 */
enum class PaymentMode {
    PAY_WITH_VIPPS,
    PAY_WITH_SWISH
}
