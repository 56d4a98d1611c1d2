/*
 * Renders the charging-speed filter section: a title, three rows for normal, fast and super-fast
 * plugs, and a closing divider. Each row reads its checked state from filter.isEnabled for one
 * EVChargingPlugSpeed and gets a ChargingSpeedSelector built from the same filter, the change
 * callback and a row index of 0, 1 or 2.
 */
package app.evcharging.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaChargingSpeed
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import app.compose3.SectionTitle
import app.compose3.endSectionDivider
import app.compose.content.FastChargingSpeedItem
import app.compose.content.NormalChargingSpeedItem
import app.compose.content.SuperFastChargingSpeedItem

@Composable
fun ChargingSpeedSection(
    filter: BrameZaChargingSpeed,
    onCheckedChange: (BrameZaChargingSpeed) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle(text = stringResource(R.string.charger_speed_section_title))
        Spacer(modifier = Modifier.height(22.dp))
        // The inner column spaces the three rows 8 dp apart, apart from the 22 dp gap under the
        // title and the 24 dp gap before the divider.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            NormalChargingSpeedItem(
                filter.isEnabled(EVChargingPlugSpeed.Normal),
                remember(filter, onCheckedChange) { ChargingSpeedSelector(filter, onCheckedChange, 0) },
            )
            FastChargingSpeedItem(
                filter.isEnabled(EVChargingPlugSpeed.Fast),
                remember(filter, onCheckedChange) { ChargingSpeedSelector(filter, onCheckedChange, 1) },
            )
            SuperFastChargingSpeedItem(
                filter.isEnabled(EVChargingPlugSpeed.Super),
                remember(filter, onCheckedChange) { ChargingSpeedSelector(filter, onCheckedChange, 2) },
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        endSectionDivider()
    }
}
