package app.pricechart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The price section of a home charge's start confirmation, in the card of the progress page's
 * price view: the loaded prices (current, lowest, highest) with the link to the price chart and to
 * the price details, a spinner while they load, and after an error the error view, whose retry
 * opens the price details (they load the prices afresh).
 */
@Composable
fun ChargePriceSection(
    priceDetails: ProgressEvent,
    openPriceChart: () -> Unit,
    openPriceDetails: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = OKTheme.shapes.Round12,
        backgroundColor = OKTheme.colors.appColors.cardBackground,
        elevation = 0.dp,
    ) {
        Box {
            when (priceDetails) {
                is RennoFenPriceContent -> Column {
                    PricingContentView(priceDetails, openPriceChart, openPriceDetails)
                }
                is ProgressStopEvent -> PricingErrorView(Modifier, openPriceDetails)
                else -> PricingLoadingView(Modifier)
            }
        }
    }
}
