/*
 * Renders the price overview card and picks its content from the progress status: price content,
 * an error with retry, or a loading view. It also defines a shared Danish number format with
 * exactly two decimals.
 */
package app.pricechart

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.PricingContentView
import app.compose.PricingErrorView
import app.compose.PricingLoadingView
import app.teldetra.ProgressEvent
import app.teldetra.ProgressStopEvent
import app.teldetra.RennoFenPriceContent
import app.theme.OKThemeLocals
import java.text.NumberFormat
import java.util.Locale

/**
 * Uses Danish grouping and decimal separators; for example, 1234.5 formats as 1.234,50 and 3 as
 * 3,00.
 */
val danishNumberFormat: NumberFormat =
    NumberFormat.getInstance(Locale("da", "DK")).apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 2
    }

@Composable
fun PriceOverviewChartCard(
    status: ProgressEvent,
    onCardContentClick: () -> Unit,
    onRetryFetchPriceClick: () -> Unit,
    modifier: Modifier
) {
    // The card itself is disabled and has a no-op click, so clicks reach only the callbacks passed
    // into the content.
    Card(
        onClick = {},
        modifier = modifier,
        enabled = false,
        shape = RoundedCornerShape(20.dp),
        backgroundColor = OKThemeLocals.LocalThemeColors.current.Mint100,
        elevation = 0.dp,
    ) {
        PriceOverviewCardContent(
            status = status,
            onCardContentClick = onCardContentClick,
            onRetryFetchPriceClick = onRetryFetchPriceClick
        )
    }
}

/**
 * The price card's content for [status]: the loaded prices with their details link, the error
 * with a reload button after a failed load (ProgressStopEvent), else the loading view.
 */
@Composable
fun PriceOverviewCardContent(
    status: ProgressEvent,
    onCardContentClick: () -> Unit,
    onRetryFetchPriceClick: () -> Unit,
) {
    // Any status that is neither price content nor a stop event, including unknown subtypes, falls
    // through to loading.
    when (status) {
        is RennoFenPriceContent -> PricingContentView(status, onCardContentClick, onCardContentClick)
        is ProgressStopEvent -> PricingErrorView(onReloadClicked = onRetryFetchPriceClick)
        else -> PricingLoadingView()
    }
}
