package product.confirm

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R

@Composable
fun FuelConfirmationInfo(modifier: Modifier, stationName: String) {
    // The ticket code slot shows a fixed string resource instead of a code, and it cannot be
    // clicked.
    ConfirmationScreenInfo(
        modifier = modifier,
        stationTitle = stringResource(R.string.station),
        stationName = stationName,
        priceTitle = stringResource(R.string.total_pris),
        ticketCode = stringResource(R.string.afventer_tankning),
        isClickable = false,
    )
}
