package app.car3

/**
 * A car screen whose presenter is made on first use. The car receipt screen's coroutine reads
 * its [EvChargingReceiptPresenter] through it.
 */
interface LazyPresenterScreen {
    val presenter: Lazy<Any?>
}
