/*
 * Shows a bottom sheet dialog for one kind and agreement, both fixed at construction. The body is
 * handed to RennoFenInfoLayouts.infoScreenLayout. The header maps kind to one of three title
 * strings, uppercases it and wires the close icon to dismiss.
 */
package app.ui.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ComposeBottomSheetDialogFragment
import app.ui.components.PopoverHeader
import com.google.android.gms.internal.mlkit_vision_barcode.ue_2
import dk.ok.android.obrono.R
import dk.brarono.evcharging.pricing.ElectricalAgreement

class RennoFenInfoDialog(val kind: ue_2, val agreement: ElectricalAgreement) : ComposeBottomSheetDialogFragment() {
    @Composable
    override fun ComposeContent(modifier: Modifier) = Box(modifier, contentAlignment = Alignment.TopStart) {
        // The supplied modifier goes on the Box, which pins the layout to the top start corner.
        RennoFenInfoLayouts.infoScreenLayout(kind, agreement)
    }

    /**
     * The header runs inside kind.run, so the when below compares kind itself against the
     * InfoScreenTitles values.
     */
    @Composable
    override fun ComposeHeader(modifier: Modifier) = kind.run {
        PopoverHeader(
            dismissAction = ::dismiss,
            showDismiss = true,
            dismissIcon = dk.brarono.okbilistkit.R.drawable.ic_minicard_close,
            text = stringResource(when (this) {
                // A kind matching none of the three titles throws NoWhenBranchMatchedException
                // while the header composes, so each new kind needs its own branch here.
                InfoScreenTitles.electricalHeating ->  R.string.ELECTRICAL_HEATING_INFO_DIALOG_TITLE
                InfoScreenTitles.solarCell -> R.string.SOLAR_CELL_INFO_DIALOG_TITLE
                InfoScreenTitles.general -> R.string.GENERAL_INFO_DIALOG_TITLE
                else -> throw NoWhenBranchMatchedException()
            }).uppercase(),
            horizontalPadding = 24.dp,
            verticalSpacing = 10.dp,
            backgroundColor = Color.Transparent
        )
    }

    /**
     * The sheet style comes from the shared kit resources, not from this module's R.
     */
    override fun getTheme(): Int  = dk.brarono.okbilistkit.R.style.LegacyBottomSheetDialog

    companion object
}
