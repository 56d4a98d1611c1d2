package app.dispatch6

import app.bindings.AppContext
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodDetailsPinSettings
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationType

/**
 * The card details' payment-security section, built from the card's PIN settings each time they
 * load: the PIN typed at every payment, the saved PIN, and the fingerprint where the device has
 * one and a PIN is saved. The way in force shows its detail. A card that can't save its PIN gets
 * no rows. The rows go into the fresh list handed in, which then replaces the view model's rows.
 */
class PaymentSecuritySection(
    private val rows: ArrayList<PaymentSecurityState>,
    private val viewModel: CardDetailsViewModel,
) : suspend (PaymentMethodDetailsPinSettings) -> Unit {

    override suspend fun invoke(settings: PaymentMethodDetailsPinSettings) {
        if (settings.canStorePin) {
            val context = AppContext.context()
            val pinSaved = settings.isStorePinEnabled && settings.hasPin
            val fingerprint = pinSaved && settings.isBiometricAuthenticationEnabled
            rows.add(PaymentSecurityState(PaymentSecurityTypeNone(
                context.getString(R.string.payment_security_none_title),
                context.getString(R.string.payment_security_none_description),
                !pinSaved), viewModel.headerCallback))
            rows.add(PaymentSecurityState(PaymentSecurityTypePin(
                context.getString(R.string.payment_security_pin_title),
                context.getString(R.string.payment_security_pin_description),
                pinSaved && !fingerprint), viewModel.headerCallback))
            if (settings.hasPin &&
                    settings.availableBiometricAuthenticationType == BiometricAuthenticationType.fingerPrint) {
                rows.add(PaymentSecurityState(PaymentSecurityTypeBiometric(
                    context.getString(R.string.payment_security_biometric_title),
                    context.getString(R.string.payment_security_biometric_description),
                    fingerprint), viewModel.headerCallback))
            }
        }
        viewModel.items.clear()
        viewModel.items.addAll(rows)
    }
}
