/*
 * Shows charging prices per kWh in a Hilt-backed fragment dialog. The content gets a
 * ChargingViewModel through hiltViewModel and reads its uiState value. It passes that state, the
 * view model itself and two prepared modifiers to the shared price-details layout. One modifier
 * pads the price boxes horizontally; the other is built from l5_2.g, a card background and
 * padding. The header is a PopoverHeader with a close icon and an uppercased title. The header and
 * the layout both close the dialog through dismiss, and getTheme supplies the bottom-sheet style.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.theme.AppColors
import app.ui.components.PopoverHeader
import dk.brarono.okbilistkit.R
import price.details.loading.RennoFenOverviewPriceDetailsDialogLayout

class PriceDetailsDialog : HiltFragment() {

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val viewModel: ChargingViewModel = hiltViewModel()
        val state = viewModel.uiState.value
        val screenModifier = androidx.compose.ui.Modifier
            .padding(horizontal = 18.dp, vertical = 0.dp)
        val columnModifier = l5_2.g(Modifier.width(100.dp), 5)
            .background(AppColors.cardBackground)
            .padding(start = 12.dp, end = 18.dp, top = 12.dp, bottom = 12.dp)
        RennoFenOverviewPriceDetailsDialogLayout(
            page = state,
            pricePerHourContainerVM = viewModel, priceBoxModifier = screenModifier,
            containerWidthModifier = columnModifier,
            dismiss = ::dismiss
        )
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        PopoverHeader(
            dismissAction = ::dismiss,
            showDivider = false,
            dismissIcon = dk.brarono.okbilistkit.R.drawable.ic_minicard_close,
            text = stringResource(dk.brarono.okbilistkit.R.string.EV_HOME_CHARGING_PRICES_IN_KWH)
                .uppercase()
        )
    }

    override fun getTheme(): Int = R.style.LegacyBottomSheetDialog
}
