/*
 * Renders a price screen's error state and its surrounding layout with Jetpack Compose. errorView
 * centers two localized messages on the background color above a try-again button that calls
 * viewModel.retry. priceDetailsLayout emits previews, a 300dp box hosting errorView, an info
 * button, a marketing card and spacers, all wired to one ChargingViewModel through remembered
 * lambdas.
 */
package price.details.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppSpacing
import app.theme.OKTypography
import app.theme.SemanticColors
import app.theme2.TryAgainButton
import app.ui.components.MarketingCard
import dk.brarono.okbilistkit.R
import ui.ChargingViewModel

@Composable
fun errorView(viewModel: ChargingViewModel) {

    Column(
        modifier = Modifier
            .fillMaxSize() // Fills the available space
            .background(AppColors.background), // Sets the background color
        verticalArrangement = Arrangement.Center, // Centers children vertically
        horizontalAlignment = Alignment.CenterHorizontally, // Centers children horizontally
    ) {
        Text(
            text = stringResource(R.string.EV_HOME_CHARGING_COULD_NOT_RETRIEVE_PRICES_MAIN),
            color = SemanticColors.White,
            style = OKTypography.bodyStyle
        )
        Text(
            text = stringResource(R.string.EV_HOME_CHARGING_COULD_NOT_RETRIEVE_PRICES_SECOND),
            color = SemanticColors.White,
            style = OKTypography.bodyStyle
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The lambda is remembered with viewModel as its key, so the button gets the same instance
        // across recompositions and only gets a new one when a different view model is passed.
        val actionDispatcher = remember(viewModel) {
            { viewModel.retry() }
        }
        TryAgainButton.tryAgainButton(handleClick = actionDispatcher)
    }
}


/**
 * Has no root container, so the caller's layout places its children; in a Column they stack in
 * source order.
 */
@Composable
fun priceDetailsLayout(viewModel: ChargingViewModel) {
    Box(
        modifier = Modifier.padding(start = 22.dp, end = 22.dp, bottom = 1.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding comes after the background, so the background also covers the 12dp start and
        // 21dp top inset.
        PriceInfoContentPreview(
            modifier = l5_2.g(
                Modifier
                    .width(100.dp)
                    .height(95.dp),
                8.29f
            )
                .background(AppColors.background)
                .padding(
                    start = 12.dp,
                    end = 1.dp,
                    top = 21.dp,
                    bottom = 19.dp
                ),
            brush = AppSpacing.brush(AppColors.accent)
        )

    }
    // Height is set before padding, so errorView's fillMaxSize gets 300 − 2×10 = 280dp of height,
    // and the background is drawn only inside that padded area.
    Box(
        modifier = Modifier
            .height(300.dp)
            .padding(vertical = 10.dp, horizontal = 22.dp)
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        errorView(viewModel)
    }
    PriceDetailsHeaderPreview(brush = AppSpacing.brush(AppColors.secondary))
    PriceDetailPreview(brush = AppSpacing.brush(AppColors.accent))
    // Read during composition so the lambdas below can capture it; both use it as a key and are
    // rebuilt if it changes.
    val context = LocalContext.current
    Row(
        modifier = Modifier.padding(end = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weighted spacer takes all leftover row width, pushing the info button to the end,
        // 24dp from the edge.
        Spacer(modifier = Modifier.weight(1f))
        val infoAction = remember(viewModel, context) {
            { viewModel.launchPriceCheck(context) }
        }
        GeneralInfoButton(onClick = infoAction)
    }
    Spacer(modifier = Modifier.height(32.dp))
    val marketingAction = remember(viewModel, context) {
        { viewModel.showMarketingAsSelfservice(context) }
    }
    MarketingCard(
        titleRes = R.string.MARKETING_OK_EL_CHANGE_TO_OK_TITLE,
        descriptionRes = R.string.MARKETING_OK_EL_CHANGE_TO_OK_DESCRIPTION,
        modifier = Modifier.padding(horizontal = 24.dp),
        onClick = marketingAction
    )
    // Leaves 64dp of trailing space below the marketing card.
    Spacer(modifier = Modifier.height(64.dp))
}
