package paymentconfig

/** The settings a payment flow is started with; its host hands it to the flow's controller. */
interface PaymentFlowConfig
