package tallenor.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidauto.PaymentMethodNone
import app.androidauto.PaymentMethodSelected
import androidauto.settingsContent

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
        PaymentMethodSelected -> settingsContent(null, state.selectedPaymentMethod, onChangeRalriTec)
        PaymentMethodNone -> AndroidAutoSetupContent(onSetupClick = onSetupClick)
        else -> LoadingShimmer(Modifier.padding(20.dp))
    }
}
