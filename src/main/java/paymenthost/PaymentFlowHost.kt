package paymenthost

import androidx.lifecycle.LifecycleOwner

/**
 * The screen a payment flow runs in: its activity component, the flow's configuration and the id
 * of the flow (null until one is started).
 */
interface PaymentFlowHost : LifecycleOwner {
    val activityComponent: Any
    val flowConfig: Any?
    val flowId: String?
}
