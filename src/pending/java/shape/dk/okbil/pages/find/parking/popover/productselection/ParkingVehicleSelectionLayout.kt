package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okdevicekit.entities.getBrandModelName

@Composable
fun AnimatedContentScope.renderVehicleSelection(vehicle: VehicleSelectionStatus) {

    // Only the missing and set states draw anything. Any other status leaves this content empty.
    if (vehicle is VehicleSelectionStatus.VehicleMissing) {

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                text = stringResource(R.string.no_vehicle_selected),
                style = OKTheme.cviTypography.titleText,
                color = OKTheme.appCviColors.bodyTextOdd
            )
            // Font padding is switched on for this action label only, so its height may differ
            // from the title text beside it.
            Text(
                modifier = Modifier.padding(4.dp),
                text = stringResource(R.string.select_vehicle),
                color = OKTheme.colors.highlight,
                style = OKTheme.cviTypography.actionText.copy(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = true
                    ),
                ), textAlign = TextAlign.Center
            )
        }
    } else if (vehicle is VehicleSelectionStatus.VehicleSet) {
        // When a brand/model name is available, it becomes the title and the registration number
        // becomes the subtitle. Otherwise the registration number becomes the title and the
        // subtitle is empty.
        val (title, subtitle) = vehicle.vehicle.getBrandModelName()?.let {
            Pair(it, vehicle.vehicle.registrationNumber)
        } ?: Pair(vehicle.vehicle.registrationNumber, "")

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = OKTheme.cviTypography.titleText,
                    color = OKTheme.appCviColors.bodyTextOdd
                )
                // An empty subtitle means the vehicle has no brand/model name, so only one line is
                // shown.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        style = OKTheme.cviTypography.subtitleText,
                        color = OKTheme.appCviColors.bodyTextSpecial
                    )
                }
            }
            // This action label uses the title style, unlike the select-vehicle action, which uses
            // the action style.
            Text(
                modifier = Modifier.padding(4.dp),
                text = stringResource(R.string.change_vehicle),
                color = OKTheme.colors.highlight,
                style = OKTheme.cviTypography.titleText
            )
        }
    }
}
