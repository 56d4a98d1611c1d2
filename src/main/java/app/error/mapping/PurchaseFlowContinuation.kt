package app.error.mapping

import app.errors.ErrorMessage
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

/**
 * Posts a purchase flow runnable for an error message to the main thread.
 */
class PurchaseFlowContinuation
/**
 * Create a new purchase flow continuation
 *
 * @param state   An error message to resolve
 * @param flow    The purchase flow instance
 * @param promise A promise to resolve on completion
 */
private constructor(private val mode: Int, private val flow: PaymentErrorComponent, private val state: ErrorMessage, private val promise: Promise<Any, Throwable, Any?>) {
    /**
     * Create a new purchase flow continuation
     *
     * @param state   An error message to resolve
     * @param flow    The purchase flow instance
     * @param promise A promise to resolve on completion
     */
    constructor(state: ErrorMessage, flow: PaymentErrorComponent, promise: Promise<Any, Throwable, Any?>) : this(0, flow, state, promise)

    // Passing flow first selects mode 1, following the same convention as PurchaseFlowRunnable.
    constructor(flow: PaymentErrorComponent, state: ErrorMessage, promise: Promise<Any, Throwable, Any?>) : this(1, flow, state, promise)

    /**
     * Executes the PurchaseFlowRunnable on the main thread.
     */
    fun execute() {
        // Arguments are passed on in the same order, so the runnable gets the same mode. It runs
        // later on the main thread, not inside this call.
        when(mode) {
            0 -> ComponentKit.getMainExecutor().execute(PurchaseFlowRunnable(state, flow, promise))
            else -> ComponentKit.getMainExecutor().execute(PurchaseFlowRunnable(flow, state, promise))
        }
    }
}
