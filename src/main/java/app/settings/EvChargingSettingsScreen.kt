package app.settings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.bindingadapters.showOverviewDialog
import app.compose.ui2.UserViewModel
import app.evcharging.navigation.ParcelableNavKey
import app.evcharging.navigation.RedeemCode
import app.evcharging.navigation.RennoFenCharging
import app.galvezo.RennoFenChargingFlowDialog
import app.ui.common.VSpacer
import app.ui.components.TopBarScaffold
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.profile.user.homecharger.HomeChargerBaseState
import dk.brarono.profile.user.homecharger.MarketingPanelState
import dk.brarono.profile.user.homecharger.OnCardClick
import dk.brarono.profile.user.homecharger.OnStartClick
import dk.brarono.profile.user.homecharger.OnStationClick
import dk.brarono.profile.user.homecharger.OnStationMenuClick
import dk.brarono.profile.user.homecharger.OnStopClick
import dk.brarono.profile.user.homecharger.RennoFenChargerCardPanel
import dk.brarono.profile.user.homecharger.RennoFenChargerHandler
import dk.ok.android.obrono.R

/**
 * The settings' EV charging page ("Ladekort og ladere", the profile's SelbeRix key): the user's
 * home chargers in the charger card panel, whose cards start a charging, show a running one to
 * stop it, and open the charger's settings (the RennoFenCharging key), and the row that redeems a
 * charging code.
 */
@Composable
fun EvChargingSettingsScreen(
    onNavigate: (ParcelableNavKey) -> Unit,
    onBack: () -> Unit,
    viewModel: UserViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val chargers by viewModel.homeChargerState.collectAsStateWithLifecycle()
    TopBarScaffold(
        transparentBar = false,
        onBack = onBack,
        title = stringResource(R.string.settings_ev_charging_title),
    ) { padding ->
        Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            VSpacer(24.dp)
            RennoFenChargerCardPanel(
                chargerItems = chargers.orEmpty(),
                onEvent = { event -> onHomeChargerEvent(event, viewModel, context, onNavigate) },
            )
            VSpacer(24.dp)
            Text(
                text = stringResource(R.string.ev_redeem_code_title),
                style = OKTheme.cviTypography.body,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onNavigate(RedeemCode) }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
            )
        }
    }
}

/**
 * A charger card's event, by the card's action that sends it (RouteOpener's kinds in the order of
 * RennoFenChargerCard's actions): schedule (OnCardClick) opens the charger's schedule, charge now
 * (OnStartClick) starts a charging on its first connector, the card itself (OnStopClick) opens the
 * charger's settings, the pricing's retry (OnStationClick) fetches the station's prices again, see
 * more (OnStationMenuClick) shows the station's chargers' overview, and the marketing card the home
 * charger's product page.
 */
internal fun onHomeChargerEvent(
    event: HomeChargerBaseState,
    viewModel: UserViewModel,
    context: Context,
    onNavigate: (ParcelableNavKey) -> Unit,
) {
    val handler = viewModel.userRennoFenChargerCardPanelDelegate as RennoFenChargerHandler
    when (event) {
        is OnCardClick -> viewModel.observeSession(context, event.station.id, event.charger.id)
        is OnStartClick -> viewModel.startSession(context, event.station.id, event.charger.id)
        is OnStopClick -> onNavigate(RennoFenCharging(event.station.id, event.charger.id, null))
        is OnStationClick -> viewModel.viewModelScope.launch { viewModel.fetchStation(event.station) }
        is OnStationMenuClick -> RennoFenChargingFlowDialog.showOverviewDialog(context, event.station.id, handler.evChargingComponent, event.station.address?.formatAddress().orEmpty())
        MarketingPanelState -> viewModel.stopSession(context)
        else -> Unit
    }
}
