/*
 * Fills the shared confirmation info block for a fuel purchase: the station label and name, plus a
 * total-price row that shows the afventer_tankning string where an amount would appear.
 */
package product.confirm

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R

@Composable
fun FuelConfirmationInfo(modifier: Modifier, stationName: String) {
    ConfirmationScreenInfo(
        modifier = modifier,
        mainLabel = stringResource(R.string.station),
        mainValue = stationName,
        firstPriceTitle = stringResource(R.string.total_pris),
        firstPriceValue = stringResource(R.string.afventer_tankning),
        extraFlag = false,
    )
}
