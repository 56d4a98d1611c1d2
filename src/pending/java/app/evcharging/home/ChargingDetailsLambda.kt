/*
 * Renders two kinds of composable content from one class: the body of the EV remote module and the
 * micro-onboarding sheet. Each public constructor fixes caseIndex (0 for the module, 1 for the
 * sheet) and stores its arguments in the same five shared Any? slots, so invoke must cast each
 * slot back to the type that constructor put there. The caller passes a Modifier as the argument
 * in the module case and a SheetScope in the sheet case; passing the other type throws
 * ClassCastException. In the module case exactly one of an onboarding prompt, an occupancy notice,
 * a roaming station item or a connector row is shown, tried in that order.
 */
package app.evcharging.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import app.evcharging.model.EVIdentifier
import modules.ModuleRow
import onboarding.OnboardingFlowState
import sheet.SheetScope
import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowSheetContent
import shape.dk.okbil.pages.microonboarding.navigation.MicroOnboardingFlowDestination
import app.ui.common.VSpacer as VerticalSpacer
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

/** Content of the EV remote module (onboarding prompt, occupancy notice or connectors) and of the micro-onboarding sheet. */
class ChargingDetailsLambda private constructor(
    private val caseIndex: Int,
    private val showOnboarding: Boolean,
    private val onConnectorClick: (Any?) -> Unit,
    private val onStartClick: () -> Unit,
    private val locationOrType: Any?,
    private val stationOrController: Any?,
    private val connectorClickOrDestination: Any?,
    private val connectorsOrFlowState: Any?,
    private val identifierOrState: Any?,
) {
    /**
     * Sheet case: the type, controller, destination, flow state and MutableState fill the shared
     * slots and are handed on unchanged to MicroOnboardingFlowSheetContent together with
     * showOnboarding and both callbacks.
     */
    constructor(
        type: MicroOnboardingFlowType,
        controller: NavHostController,
        destination: MicroOnboardingFlowDestination,
        flowState: OnboardingFlowState,
        showOnboarding: Boolean,
        onConnectorClick: (Any?) -> Unit,
        onStartClick: () -> Unit,
        state: MutableState<*>,
    ) : this(1, showOnboarding, onConnectorClick, onStartClick, type, controller, destination, flowState, state)

    /**
     * Module case: onConnectorClick keeps its own field and serves the roaming station item, while
     * onConnectorSelect is stored in the connectorClickOrDestination slot and serves the connector
     * rows.
     */
    constructor(
        showOnboarding: Boolean,
        location: EVChargingLocation,
        onStartClick: () -> Unit,
        station: EVChargingStation?,
        onConnectorClick: (Any?) -> Unit,
        connectors: List<*>,
        onConnectorSelect: (Any?) -> Unit,
        identifier: EVIdentifier,
    ) : this(0, showOnboarding, onConnectorClick, onStartClick, location, station, onConnectorSelect, connectors, identifier)

    @Composable
    operator fun invoke(argument: Any?) {
        when (caseIndex) {
            0 -> {
                // The casts below follow the slot order of the module constructor; the station
                // slot may hold null, which the nullable cast allows.
                val modifier = argument as Modifier
                val location = locationOrType as EVChargingLocation
                val station = stationOrController as EVChargingStation?
                val connectors = connectorsOrFlowState as List<EVConnector>
                val onConnectorSelect = connectorClickOrDestination as (Any?) -> Unit
                val identifier = identifierOrState as EVIdentifier
                when {
                    // Onboarding takes precedence over every other state; restricted locations get
                    // the charger-access title and subtitle instead of the general EV onboarding
                    // ones.
                    showOnboarding -> ShowOnboardingButton(
                        modifier = modifier,
                        title = stringResource(
                            if (location.isRestricted) dk.ok.android.obrono.R.string.complete_charger_access else dk.ok.android.obrono.R.string.onboarding_start_ev,
                        ),
                        subtitle = stringResource(
                            if (location.isRestricted) dk.ok.android.obrono.R.string.complete else dk.ok.android.obrono.R.string.onboarding_start,
                        ),
                        onClick = onStartClick,
                    )

                    // Shown only when a station is known, none of its connectors is available and
                    // it is not roaming; a null station skips straight to the last branch.
                    station != null && station.availableConnectors == 0 && !station.isRoaming() -> Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                        modifier = modifier.padding(horizontal = 16.dp),
                    ) {
                        Text(
                            text = stringResource(dk.ok.android.obrono.R.string.all_chargers_are_currently_in_use),
                            style = OkThemeAccess.typography.bodyLarge.copy(color = OkThemeAccess.appCviColors.neutrals950),
                        )
                        VerticalSpacer(2.dp)
                        Text(
                            text = stringResource(dk.ok.android.obrono.R.string.see_available_stations_in_find),
                            style = OkThemeAccess.typography.bodyMedium.copy(color = OkThemeAccess.semanticColors.text.neutrals700),
                        )
                    }

                    else -> if (location.isRoaming) {
                        // For a roaming location a null station renders nothing at all.
                        station?.let {
                            val name = stringResource(dk.brarono.okbilistkit.R.string.charging_station)
                            // Keyed on the callback and the location, so the same
                            // ChargingLocationLambda is kept across recompositions and rebuilt
                            // only when either changes; with case 0 it casts the clicked value to
                            // EVChargingLocation and passes the stored location itself to
                            // onConnectorClick.
                            val onClick = remember(onConnectorClick, location) {
                                ChargingLocationLambda(onConnectorClick, location, 0)
                            }
                            RemoteLocationItem(
                                location = location,
                                station = it,
                                onClick = onClick,
                                modifier = modifier,
                                label = name,
                                showChevron = true,
                            )
                        }
                    } else {
                        // Non-roaming locations list their connectors as a scrollable row with
                        // 8.dp spacing and a footer built from the station and the location.
                        ModuleRow(
                            items = if (connectors.isEmpty()) {
                                emptyList()
                            } else {
                                // Only connectors whose status reports available become items,
                                // each bound to the identifier and onConnectorSelect; for example,
                                // four connectors with one available yield a single item, and none
                                // available yields an empty row just as an empty list does.
                                connectors
                                    .filter { it.status.isAvailable() }
                                    .sortedWith(com.android.volley.toolbox.a_2(8))
                                    .map {
                                        // Each item is created directly rather than remembered, so
                                        // it is rebuilt whenever this branch recomposes.
                                        composableLambdaInstance(
                                            1379045129,
                                            true,
                                            androidx.compose.foundation.lazy.staggeredgrid.b_2(it, identifier, 4, onConnectorSelect),
                                        )
                                    }
                            },
                            modifier = modifier,
                            footer = rememberComposableLambda(
                                -1287802547,
                                true,
                                androidx.compose.foundation.text.input.internal.selection.i(6, station, location),
                            ),
                            spacing = 8.dp,
                            scrollable = true,
                        )
                    }
                }
            }

            else -> MicroOnboardingFlowSheetContent(
                locationOrType as MicroOnboardingFlowType,
                stationOrController as NavHostController,
                connectorClickOrDestination as MicroOnboardingFlowDestination,
                connectorsOrFlowState as OnboardingFlowState,
                showOnboarding,
                onConnectorClick,
                onStartClick,
                identifierOrState as MutableState<*>,
                argument as SheetScope,
            )
        }
    }
}
