/*
 * Lays out the EV remote module as a modular row whose whole content comes from one
 * ModuleContentLambda built from every input, held by rememberComposableLambda across
 * recompositions.
 */
package app.evcharging.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import modules.ModularRowLayout

@Composable
fun EVRemoteModuleLayout(
    chargingLoc: EVChargingLocation,
    station: EVChargingStation?,
    showOnboarding: Boolean,
    onSeeMoreClick: () -> Unit,
    onConnectorClick: (Any?) -> Unit,
    onSelectStationClick: (Any?) -> Unit,
    onOnboardingStartClick: () -> Unit,
    modifier: Modifier,
) {
    val id = chargingLoc.id
    // The Modifier goes to the row itself, while both click callbacks and the onboarding flag
    // reach the UI only through ModuleContentLambda.
    ModularRowLayout(
        0.dp,
        modifier,
        rememberComposableLambda(
            1320222409,
            true,
            ModuleContentLambda(
                station,
                chargingLoc,
                onSeeMoreClick,
                id,
                showOnboarding,
                onOnboardingStartClick,
                onSelectStationClick,
                onConnectorClick,
            ),
        ),
    )
}
