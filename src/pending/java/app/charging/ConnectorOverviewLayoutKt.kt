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
import app.pricestate.ElectricityPriceContent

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

    // Opens the schedule at most once: after the first true value, scheduleUi stays true and later
    // true values do nothing.
    LaunchedEffect(showSchedule) {
        if (showSchedule && !scheduleUi) {
            scheduleUi = true
            dispatcher.openSchedule(page)
        }
    }

    // Starting a schedule hands the connector and settings to the state holder, then dismisses
    // this screen.
    ConnectorOverviewContent(
        slot = slot,
        page = page,
        openPriceDetail = { viewModel.connectorStateHolder.startCharge(context) },
        onMarketingButtonClicked = { viewModel.connectorStateHolder.openMarketing(context) },
        retryFetchingPrice = {
            viewModel.connectorStateHolder.retryFetchingPrice()
        },
        startSchedule = { connector, scheduleSettings ->
            viewModel.connectorStateHolder.startSchedule(context, connector, scheduleSettings)
            dismissCallback()
        },
    )

    // Keyed on homeStation, but the flag means charging deals are shown only once, even if the
    // home station changes later.
    LaunchedEffect(page.homeStation) {
        if (!chargingDealsShown) {
            chargingDealsShown = true
            slot.showChargingDeals(page.homeStation, page)
        }
    }
}

@Composable
fun ConnectorOverviewContent(
    slot: ChargingFlowSlotLambda,
    page: ConnectorOverviewPage,
    openPriceDetail: () -> Unit,
    onMarketingButtonClicked: () -> Unit,
    retryFetchingPrice: () -> Unit,
    startSchedule: (Any?, Any?) -> Unit,
) {
    // This is separate from the screen's scheduleUi flag and is shared by every connector's open
    // action.
    val scheduleUi = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The price area only appears while a cable is connected. A variable product shows the
        // marketing card in place of the chart.
        if (page.isCableConnected) {
            val priceDetailsState = page.priceSection.priceDetailsState
            if (priceDetailsState is ElectricityPriceContent && priceDetailsState.hasVariableProduct) {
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

        // One layout per connector. Each callback captures its own connector, so a schedule starts
        // for the connector that was tapped.
        page.connectorPages.forEach { connector ->
            ConnectorOverviewLayout(
                connector,
                page.isCableConnected,
                { slot.openConnector(page, connector, scheduleUi) },
                { scheduleSettings ->
                    startSchedule.invoke(connector, scheduleSettings)
                },
                null,
            )
        }
    }
}
