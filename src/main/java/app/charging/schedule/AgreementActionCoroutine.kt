/*
 * Opens an agreement dialog chosen by mode. Mode 0 shows MarketingDialog; any other mode hides the
 * tooltip and shows PriceDetailsDialog. Both need a non-null viewModel.repository.
 */
package app.charging.schedule

import android.content.Context
import app.compose.PriceDetailsDialog
import dk.brarono.evcharging.pricing.ElectricalAgreement
import app.ui.fragments.MarketingDialog

class AgreementActionCoroutine(private val context: Context, private val agreement: ElectricalAgreement, private val viewModel: ChargingSessionViewModel, private val mode: Int) {
    fun invoke() { when (mode) {
        0 -> MarketingDialog.show(context, agreement, viewModel.repository!!)
        else -> { viewModel.tooltipController.visibleState.value = false; PriceDetailsDialog.show(context, agreement, viewModel.repository!!) }
    } }
}
