package app.charging.schedule

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The schedule's footer: the average price inside the chosen window, once the prices are loaded.
 * While they load, or after an error, it shows nothing.
 */
@Composable
fun ScheduleFooter(viewModel: ChargingSessionViewModel) {
    val prices = viewModel.uiState.value.priceDetails.status as? Content ?: return
    Text(
        text = "${prices.averagePriceString} ${prices.currencySymbol}",
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
        textAlign = TextAlign.Center,
        style = OKTheme.cviTypography.body,
    )
}
