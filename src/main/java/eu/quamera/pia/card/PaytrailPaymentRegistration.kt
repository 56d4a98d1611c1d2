package eu.quamera.pia.card

/**
 * The payment registration of a Paytrail checkout: what the Paytrail screen is started with
 * ([PaytrailActivityLauncherInput]), which registers the payment when the screen asks for it.
 */
interface PaytrailPaymentRegistration : PaymentRegistration
