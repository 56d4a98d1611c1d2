/*
 * Hosts the receipt layout in a full-height bottom sheet styled by the legacy bottom sheet theme.
 * The header depends on the view model's receipt type. A full receipt gets the home header, with a
 * close icon, name and location, above a white 32 dp band. Any other type gets a popover header
 * titled with the name. Both headers and the layout's close action dismiss the dialog.
 */
package ui.receipt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.evcharging.ui.homeHeader
import app.ui.components.PopupHeader
import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptLayout
import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptViewModel
import dk.brarono.goodfellow.R

/**
 * Bottom sheet dialog showing a charging receipt.
 */
class RennoFenReceiptDialog : HiltFragmentBase() {

    private val viewModel: RennoFenReceiptViewModel by viewModels()

    override val matchParentHeight: Boolean = true

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        Box(modifier = modifier.fillMaxSize()) {
            RennoFenReceiptLayout(onClose = ::dismiss)
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        if (viewModel.receiptType == ReceiptKind.FULL_RECEIPT) {
            // The column gets a bare Modifier; the modifier passed in goes only to the header
            // inside it.
            Column(modifier = Modifier) {
                homeHeader(
                    modifier = modifier,
                    icon = painterResource(R.drawable.close_icon),
                    name = viewModel.name,
                    location = viewModel.location,
                    onclick = ::dismiss
                )
                // Fills the full width, so the band separates the header from the content below.
                Spacer(Modifier.fillMaxWidth().height(32.dp).background(Color.White))
            }
        } else {
            PopupHeader.popoverHeader(
                title = viewModel.name,
                onClose = ::dismiss
            )
        }

    }

    override fun getTheme(): Int = dk.brarono.okbilistkit.R.style.LegacyBottomSheetDialog
}
