/*
 * Builds a module card that summarises several charging stations, with its title, subtitle,
 * content and footer each supplied as a remembered composable lambda. The title and subtitle come
 * from ModuleTextLambda fed with the station counts plus either the title or the selected-station
 * reference. The content is built from the station and connector lists with onContentAction, and
 * the footer comes from StationActionsLambda.
 */
package app.evcharging.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVConnector
import kotlin.jvm.internal.Ref
import modulecontent.ModuleTextLambda
import modules.ModuleCard
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

class MultipleModuleLambda(
    private val isHighlighted: Boolean,
    private val stationCounts: Map<String, Int>,
    private val title: String,
    private val selectedStation: Ref.ObjectRef<EVChargingStation?>,
    private val stations: List<EVChargingStation>,
    private val connectors: List<EVConnector>,
    private val onContentAction: () -> Unit,
    private val onFooterAction: () -> Unit,
    private val onSelectStationClick: (EVChargingStation) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A highlighted card gets the grey100 background and is disabled; otherwise color stays
        // null and the card remains enabled.
        val color = if (isHighlighted) OkThemeAccess.appCviColors.grey100 else null
        ModuleCard(
            dk.brarono.okdevicekit.R.drawable.icon_service_ev_medium,
            rememberComposableLambda(-927062568, true, ModuleTextLambda(14, stationCounts, title)),
            rememberComposableLambda(810413407, true, ModuleTextLambda(15, stationCounts, selectedStation)),
            color,
            content = rememberComposableLambda(
                2100793987,
                true,
                androidx.compose.foundation.lazy.staggeredgrid.b_2(stations, connectors, 6, onContentAction),
            ),
            enabled = !isHighlighted,
            footer = rememberComposableLambda(
                -2088008264,
                true,
                StationActionsLambda(isHighlighted, onFooterAction, stations, stationCounts, onSelectStationClick, 0),
            ),
        )
    }
}
