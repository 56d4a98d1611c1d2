package androidauto

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.ok.android.obrono.R

/**
 * The Android Auto settings once a car payment method is chosen: the section title and a card
 * with the [paymentMethod]'s number; the whole card calls [onChangePaymentMethod] to choose
 * another one.
 */
@Composable
fun settingsContent(
    modifier: Modifier?,
    paymentMethod: PaymentMethod?,
    onChangePaymentMethod: () -> Unit,
) {
    Column(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.android_auto_onboarding_payment_method_title),
            style = OKTheme.cviTypography.sectionTitle,
            color = OKTheme.appCviColors.Navy100,
        )
        paymentMethodSelector(null, paymentMethod, onChangePaymentMethod)
    }
}

/**
 * The car payment method as a card: the [paymentMethod]'s number (empty while none is chosen); the
 * whole card calls [onSelectPaymentMethod] to choose one.
 */
@Composable
fun paymentMethodSelector(
    modifier: Modifier?,
    paymentMethod: PaymentMethod?,
    onSelectPaymentMethod: () -> Unit,
) {
    Column(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .clip(OKTheme.shapes.Large)
            .background(OKTheme.colors.White)
            .clickable(onClick = onSelectPaymentMethod)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = paymentMethod?.number.orEmpty())
        Text(text = stringResource(R.string.android_auto_onboarding_payment_method_subtitle))
    }
}
