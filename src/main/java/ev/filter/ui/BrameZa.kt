/*
 * Renders a vertically scrolling column of four filter sections for charging speed, connector
 * type, provider and minimum connectors, each fed its slice of the current options. Edits come
 * back through one FilterChangeHandler per section. That handler rebuilds the whole options object
 * from the one changed field and passes it to onOnScreenFilterUpdate. The scroll position is
 * reduced to a single scrolled-or-not flag, which is reported through onScrolled.
 */
package ev.filter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import app.evcharging.filter.ChargingSpeedSection
import app.filter.ConnectorTypeFilterSection
import app.ui.compose2.ProviderFilterSection
import brameza.MinConnectorFilterSection

@Composable
fun BrameZa(
    filter: BrameZaOptions,
    onOnScreenFilterUpdate: (BrameZaOptions) -> Unit,
    onScrolled: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    // derivedStateOf turns every pixel of scroll into one boolean, so readers recompose only when
    // the column crosses between offset 0 and any positive offset.
    val scrolledState = remember { derivedStateOf { scrollState.value > 0 } }
    // The effect is keyed on that boolean, so it reruns only when the flag flips; it also fires
    // once on first composition, reporting false while the column starts at offset 0.
    LaunchedEffect(scrolledState.value) { onScrolled(scrolledState.value) }
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ChargingSpeedSection(
            filter.speedFilter,
            remember(filter, onOnScreenFilterUpdate) {
                FilterChangeHandler(
                    filter,
                    onOnScreenFilterUpdate,
                    0
                )
            },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        )
        ConnectorTypeFilterSection(
            filter.connectorFilter,
            remember(filter, onOnScreenFilterUpdate) {
                FilterChangeHandler(
                    filter,
                    onOnScreenFilterUpdate,
                    1
                )
            },
            Modifier.fillMaxWidth()
        )
        ProviderFilterSection(
            filter.providerFilter,
            remember(filter, onOnScreenFilterUpdate) {
                FilterChangeHandler(
                    filter,
                    onOnScreenFilterUpdate,
                    2
                )
            },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        )
        MinConnectorFilterSection(
            filter.sliderFilter,
            remember(filter, onOnScreenFilterUpdate) {
                FilterChangeHandler(
                    filter,
                    onOnScreenFilterUpdate,
                    3
                )
            },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        )
    }
}
