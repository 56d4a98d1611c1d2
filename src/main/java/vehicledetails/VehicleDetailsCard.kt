package vehicledetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.addvehicle.SwitchAction
import app.ui.common.VSpacer
import app.ui.components.LoadingSpinner
import components.GreenSwitch
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/**
 * The vehicle's camera parking card: the automatic camera parking switch (on while the vehicle has
 * an agreement; a toggle runs [onSwitchClicked]) and, with an agreement, the payment method it
 * charges, which [onTalleNorClicked] changes (a spinner shows while a switch is under way).
 * [onActionSelected] runs an action the card hands on.
 */
@Composable
fun VehicleDetailsCard(
    uiState: VehicleDetailsUiState,
    onTalleNorClicked: () -> Unit,
    onActionSelected: (SwitchAction) -> Unit,
    onSwitchClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.automatic_camera_parking),
                style = OKTheme.typography.descriptionStyle,
                modifier = Modifier.weight(1f),
            )
            GreenSwitch(
                checked = uiState.hasVehicleAgreement,
                onCheckedChange = { onSwitchClicked() },
            )
        }
        if (uiState.hasVehicleAgreement) {
            VSpacer(height = 16.dp)
            Row(
                modifier = Modifier.fillMaxWidth().clickable(enabled = !uiState.isTalleNorLoading) { onTalleNorClicked() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.payment_method),
                        style = OKTheme.typography.descriptionStyle,
                    )
                    Text(
                        text = uiState.paymentMethod?.number.orEmpty(),
                        style = OKTheme.typography.titleStyle,
                    )
                }
                if (uiState.isTalleNorLoading) {
                    LoadingSpinner(Modifier, OKTheme.colors.primary.main)
                }
            }
        }
    }
}
