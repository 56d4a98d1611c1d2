package app.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.HSpacer
import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.displayNameAndSubtitle
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.smallIconNoBackground
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.ok.android.obrono.R

/**
 * The row of a payment method that can be added: its icon and its name.
 */
@Composable
fun RowScope.AvailablePaymentMethodCardContent(paymentMethod: AvailablePaymentMethodType) {
    val (icon, name) = when (paymentMethod) {
        AvailablePaymentMethodType.OK_CARD -> R.drawable.icon_payment_okkort_large to R.string.payment_method_okcard_name
        AvailablePaymentMethodType.VISA -> R.drawable.icon_payment_visa_large to R.string.visa
        AvailablePaymentMethodType.MASTERCARD -> R.drawable.icon_payment_mastercard_large to R.string.mastercard
        AvailablePaymentMethodType.DANKORT -> R.drawable.icon_payment_dankort_large to R.string.payment_method_paymentcard_dankort
        AvailablePaymentMethodType.MOBILE_PAY -> R.drawable.icon_payment_mobilepay_large to R.string.payment_method_mobilepay_name
    }
    PaymentMethodIcon(icon)
    HSpacer(12.dp)
    Text(text = stringResource(name), style = OKTypography.body, modifier = Modifier.weight(1f))
}

/**
 * The row of a saved payment method: its icon, its name and, where it has one, its subtitle (the
 * masked number or the balance).
 */
@Composable
fun RowScope.SavedPaymentMethodCardContent(paymentMethod: PaymentMethod) {
    val (name, subtitle) = paymentMethod.displayNameAndSubtitle(LocalContext.current)
    PaymentMethodIcon(paymentMethod.smallIconNoBackground())
    HSpacer(12.dp)
    Column(modifier = Modifier.weight(1f)) {
        Text(text = name, style = OKTypography.body)
        if (subtitle != null) {
            Text(text = subtitle, style = OKTypography.body, color = ThemeColors.textSecondary)
        }
    }
}

/**
 * The row that opens the list of payment methods that can be added.
 */
@Composable
fun RowScope.AddMorePaymentMethodsCardContent() {
    PaymentMethodIcon(R.drawable.icon_payment_addnew_large)
    HSpacer(12.dp)
    Text(
        text = stringResource(R.string.payment_method_selection_add_new),
        style = OKTypography.body,
        modifier = Modifier.weight(1f)
    )
}
