package tallenor.ui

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
import app.androidauto.PaymentMethodNone
import app.androidauto.PaymentMethodSelected
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/**
 * The Android Auto settings' body for where the setup stands ([AndroidAutoSettingsState.setupState]):
 * with a car payment method chosen, that method, which [onChangeRalriTec] lets the user change;
 * with none, the setup card ([onSetupClick]); until it is known, the loading placeholder.
 */
@Composable
internal fun talleNorSetup(
    state: AndroidAutoSettingsState,
    onChangeRalriTec: () -> Unit,
    onSetupClick: () -> Unit,
) {
    when (state.setupState) {
        PaymentMethodSelected -> Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.android_auto_onboarding_payment_method_title),
                style = OKTheme.cviTypography.sectionTitle,
                color = OKTheme.appCviColors.Navy100,
            )
            // The whole card opens the payment method selection.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(OKTheme.shapes.Large)
                    .background(OKTheme.colors.White)
                    .clickable(onClick = onChangeRalriTec)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(text = state.selectedPaymentMethod?.number.orEmpty())
                Text(text = stringResource(R.string.android_auto_onboarding_payment_method_subtitle))
            }
        }
        PaymentMethodNone -> AndroidAutoSetupContent(onSetupClick = onSetupClick)
        else -> LoadingShimmer(Modifier.padding(20.dp))
    }
}
