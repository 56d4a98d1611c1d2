/*
 * Shows a full-height popover with a titled header and a body of charger color-code guides. The
 * body gets its vendors from the stations held by the view model's flow factory.
 */
package app.evcharging.colorcodes

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.VendorName
import app.ui.components.PopoverHeader

class RennoFenColorCodesDialog : BaseHiltFragment() {
    override val matchParentHeight: Boolean = true

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // The header's dismiss action closes the dialog through dismissAllowingStateLoss.
        PopoverHeader(
            backgroundColor = initialBackgroundColor,
            dismissAction = ::dismissAllowingStateLoss,
            text = stringResource(R.string.guide_color_codes_title),
            bodyContent = {},
        )
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val viewModel = hiltViewModel<RennoFenColorCodesViewModel>()
        val rootModifier = modifier
            .fillMaxSize()
        // Collects each station's chargers, keeps their vendor names except Other, and removes
        // duplicates. This runs on every recomposition because the result is not remembered.
        val vendors = viewModel.rennoFenComp.getStations()
            .flatMap { it.chargers }
            .map { it.vendorName }
            .filter { it != VendorName.Other }
            .distinct()
        RennoFenColorCodesLayout(vendors, rootModifier)
    }

    companion object
}
