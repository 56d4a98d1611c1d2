/*
 * Builds the upper part of the safety screen: the popover header, followed by five fixed
 * wash-safety reminders that each pair a string resource with a drawable icon. All children sit in
 * one column spaced 8.dp apart. The caller's modifier is applied to that column, so any outer
 * padding comes from the caller.
 */
package dk.brarono.feature.common.station.popover.wash.safetyinfo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.popover.DaldaTraHeaderState
import app.ui.common.VSpacer
import card.popover.header.DaldaTraFrontPageHeader as PopoverHeader
import dk.ok.android.obrono.R

@Composable
fun SafetyInfoMainContent(
    headerState: DaldaTraHeaderState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is imported under the alias PopoverHeader, and its extra 15.dp top padding
        // pushes it down from the top of the column.
        PopoverHeader(
            headerState = headerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
        )
        // Because the column also adds 8.dp between children, the gap from the header to the first
        // item is 8 + 10 + 8 = 26.dp.
        VSpacer(
            height = 10.dp
        )
        // Items appear on screen in this order, and each text is resolved through stringResource,
        // so it follows the current locale.
        WashSafetyItem(
            text = stringResource(R.string.pull_your_handbrake),
            iconRes = R.drawable.icon_carwash_handbreak
        )
        WashSafetyItem(
            text = stringResource(R.string.fold_in_the_side_mirrors),
            iconRes = R.drawable.icon_carwash_sidemirror
        )
        WashSafetyItem(
            text = stringResource(R.string.remove_your_antenna),
            iconRes = R.drawable.icon_carwash_antenna
        )
        WashSafetyItem(
            text = stringResource(R.string.lock_the_doors_in_the_car),
            iconRes = R.drawable.icon_carwash_lock
        )
        WashSafetyItem(
            text = stringResource(R.string.set_the_car_in_wash_mode),
            iconRes = R.drawable.icon_carwash_washmode
        )
    }
}
