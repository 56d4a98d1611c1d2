package app.charging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.okbilistkit.R
import app.compose.ui2.LambdaDispatcher
import app.ui.components.MarketingCard
import app.dorletix.ChargingFlowSlotLambda
import app.pricechart.PriceOverviewChartCard
import app.teldetra.RennoFenPriceContent
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.pricing.ElectricalAgreement

/**
 * Shows the price card and a card for each connector of the page.
 */
@Composable
fun ConnectorOverviewScreen(
    dismissCallback: () -> Unit,
    dispatcher: LambdaDispatcher,
    slot: ChargingFlowSlotLambda,
) {
    val viewModel = hiltViewModel<ConnectorOverviewViewModel>()

    val page =
        viewModel.pageComponent.pageState
            .collectAsStateWithLifecycle()
            .value

    // Nothing is drawn and no effect starts until pageState holds a page.
    if (page == null) return
    val context = LocalContext.current

    // These flags are kept with remember, not saved state, so they reset if the screen leaves
    // composition and comes back.
    var chargingDealsShown by remember { mutableStateOf(false) }
    var scheduleUi by remember { mutableStateOf(false) }

    val showSchedule = viewModel.scheduleFlow.collectAsStateWithLifecycle(initialValue = false).value

    // Opens the progress of the charger's active transaction at most once: after the first true
    // value, scheduleUi stays true and later true values do nothing. Without an active transaction
    // nothing opens.
    LaunchedEffect(showSchedule) {
        if (showSchedule && !scheduleUi) {
            scheduleUi = true
            viewModel.findActiveTransaction()?.let { dispatcher.invoke(page.stationId, it) }
        }
    }

    // Starting a schedule opens the schedule dialog for the tapped connector, then dismisses this
    // screen.
    ConnectorOverviewContent(
        slot = slot,
        page = page,
        openPriceDetail = { viewModel.getPricing(context) },
        onMarketingButtonClicked = { viewModel.getSubscription(context, ElectricalAgreement.OKSubscription) },
        retryFetchingPrice = {
            viewModel.retryFetchingPrice()
        },
        startSchedule = { connector, scheduleSettings ->
            viewModel.startSchedule(context, connector, scheduleSettings)
            dismissCallback()
        },
    )

    // Keyed on homeStation, but the flag means the requested connector's confirmation is opened
    // only once, even if the home station changes later. Without a start request nothing opens.
    LaunchedEffect(page.homeStation) {
        if (!chargingDealsShown) {
            chargingDealsShown = true
            page.startChargeRequest?.second?.let { slot.invoke(it.chargingStation, it.chargerId, it.connectorId) }
        }
    }
}

@Composable
fun ConnectorOverviewContent(
    slot: ChargingFlowSlotLambda,
    page: RennoFenConnectorOverviewPage,
    openPriceDetail: () -> Unit,
    onMarketingButtonClicked: () -> Unit,
    retryFetchingPrice: () -> Unit,
    startSchedule: (RennoFenConnectorPage, RennoFenConnector) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The price area only appears while a cable is connected. A variable product shows the
        // marketing card in place of the chart.
        if (page.isCableConnected == true) {
            val priceDetailsState = page.priceDetailsState.details
            if (priceDetailsState is RennoFenPriceContent && priceDetailsState.hasVariableProduct) {
                MarketingCard(
                    titleRes = R.string.MARKETING_OK_EL_TITLE,
                    descriptionRes = R.string.MARKETING_OK_EL_DESCRIPTION,
                    onClick = { onMarketingButtonClicked() },
                )
            } else {
                PriceOverviewChartCard(
                    status = priceDetailsState,
                    onCardContentClick = openPriceDetail,
                    onRetryFetchPriceClick = retryFetchingPrice,
                    modifier = Modifier.padding(all = 24.dp),
                )
            }
        }

        // One layout per connector. Each callback captures its own connector, so a start opens the
        // confirmation and a schedule starts for the connector that was tapped.
        page.connectorPages.forEach { connector ->
            RennoFenConnectorLayout(
                connector,
                page.isCableConnected == true,
                { slot.invoke(page.stationId, connector.charger.id, connector.connector.connectorId) },
                { scheduleSettings ->
                    startSchedule.invoke(connector, scheduleSettings)
                },
                Modifier,
            )
        }
    }
}
