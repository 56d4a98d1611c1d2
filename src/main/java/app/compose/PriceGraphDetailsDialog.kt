/*
 * Shows a bottom-sheet dialog fragment with a graph-details description chosen from its arguments,
 * closed from a header button. The okSubscription argument picks the text, ComposeContent lays it
 * out at the top start of a box, ComposeHeader supplies the close icon, and getTheme selects the
 * bottom-sheet style.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PopupHeader
import dk.ok.android.obrono.R
import dk.brarono.evcharging.pricing.ElectricalAgreement

class PriceGraphDetailsDialog : HiltBaseFragment() {

    companion object

    // Read from the arguments, so a dialog the fragment manager re-creates keeps its agreement.
    val electricalAgreement: ElectricalAgreement
        get() = if (requireArguments().getBoolean("okSubscription")) ElectricalAgreement.OKSubscription else ElectricalAgreement.None

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val detailsText: String = when (electricalAgreement) {
            ElectricalAgreement.OKSubscription -> {
                stringResource(R.string.EV_HOME_GRAPH_DETAILS_OK_SUBSCRIPTION_DESCRIPTION)
            }
            ElectricalAgreement.None -> {
                stringResource(R.string.EV_HOME_GRAPH_DETAILS_DESCRIPTION)
            }
        }
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            GraphDetailsLayout.DetailsLayout(detailsText)
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        PopupHeader(
            onCloseClick = this::dismiss,
            iconRes = R.drawable.ic_close_bottom_sheet,
            horizontalPadding = 0.dp
        )
    }

    override fun getTheme(): Int {
        return dk.brarono.okbilistkit.R.style.LegacyBottomSheetDialog
    }
}
