/*
 * Renders the receipt shown after a charging session from values held by a Hilt-provided
 * RennoFenReceiptViewModel. The entry composable resolves the estimated-price availability once
 * per use and picks one of two paths by receipt kind. Any kind other than FULL_RECEIPT gets a
 * card-framed summary, a separate marketing card and a close button, while FULL_RECEIPT renders
 * the bare summary with the marketing card placed inline. Both paths share ChargeSummary, which
 * decides from the availability whether a price row appears. Both also share MarketingCard, whose
 * clicks go through an activity-result launcher created once in the entry composable.
 */
package dk.brarono.evcharging.home.feature.charging_flow.receipt

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.ui.components.greenButtonWithText
import app.ui.components.ShadowModifiers
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptViewModel.EstimatedPriceAvailability
import dk.brarono.okbilistkit.R
import ui.receipt.ReceiptKind
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
internal fun RennoFenReceiptLayout(
    modifier: Modifier = Modifier,
    onClose: () -> Unit
) {
    // hiltViewModel is scoped to the nearest ViewModelStoreOwner, so recompositions reuse the same
    // instance and read the same receipt values.
    val viewModel: RennoFenReceiptViewModel = hiltViewModel()
    val availability = viewModel.resolveEstimatedPriceAvailability()
    // Only the FULL_RECEIPT branch reads this flag; the other branch compares the availability
    // itself when deciding where to show the marketing card.
    val showMarketing = viewModel.resolveEstimatedPriceAvailability() == EstimatedPriceAvailability.ShowMarketing
    // Remembered so that the same launcher survives recomposition. The result callback is empty,
    // so whatever the started activity returns is ignored.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    if (viewModel.receiptType != ReceiptKind.FULL_RECEIPT) {
        // formattedPrice.orEmpty() turns a null price into an empty string because this layout
        // takes a non-null String. With ShowPrice and a null price, the price row therefore shows
        // blank text instead of reaching the non-null assertion in ChargeSummary.
        RennoFenChargingReceiptLayout(
            availability = viewModel.resolveEstimatedPriceAvailability(),
            formattedPrice = viewModel.formattedPrice.orEmpty(),
            energyConsumption = viewModel.energyConsumption,
            start = viewModel.start,
            end = viewModel.endTime,
            duration = viewModel.duration,
            location = viewModel.location,
            onClose = onClose,
            onMarketingClick = launcher::openMarketingUrl,
            modifier = modifier
        )
    } else {
        // FULL_RECEIPT shows the summary without the card frame or close button. Marketing then
        // appears between the duration and location rows when showMarketing is true.
        ChargeSummary(
            availability = availability,
            showMarketing = showMarketing,
            formattedPrice = viewModel.formattedPrice,
            energyConsumption = viewModel.energyConsumption,
            start = viewModel.start,
            end = viewModel.endTime,
            duration = viewModel.duration,
            location = viewModel.location,
            onMarketingClick = launcher::openMarketingUrl
        )
    }
}

@Composable
fun RennoFenChargingReceiptLayout(
    availability: EstimatedPriceAvailability?,
    formattedPrice: String,
    energyConsumption: String,
    start: String,
    end: String,
    duration: String,
    location: String,
    onClose: () -> Unit,
    onMarketingClick: () -> Unit,
    modifier: Modifier
) {
    // fillMaxSize gives the column the full height, which the weighted spacer below needs in order
    // to push the button down.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 24.dp, end = 24.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Min sizes the card to its content's minimum intrinsic height, even though
        // ChargeSummary asks for fillMaxSize inside it.
        Card(
            modifier = Modifier.height(IntrinsicSize.Min),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = OKTheme.colors.base.divider,
            elevation = 0.dp
        ) {
            // showMarketing is fixed to false so the marketing card never sits inside the frame;
            // it is drawn below the card instead when availability is ShowMarketing.
            ChargeSummary(
                availability = availability,
                showMarketing = false,
                formattedPrice = formattedPrice,
                energyConsumption = energyConsumption,
                start = start,
                end = end,
                duration = duration,
                location = location,
                onMarketingClick = {}
            )
        }

        if (availability == EstimatedPriceAvailability.ShowMarketing) {
            Spacer(Modifier.height(16.dp))
            MarketingCard(onClick = onMarketingClick)
        }

        // The weight takes all leftover vertical space, so the close button sits at the bottom,
        // 48dp above the edge.
        Spacer(Modifier.weight(1f))

        greenButtonWithText(
            text = stringResource(id = R.string.add_card_popover_close),
            onClick = onClose
        )
    }
}

/**
 * Stacks a divider, the charger icon and a title, then label/value pairs for price, consumption,
 * start, end and duration, an optional marketing card and the location footer. Each pair is a
 * title, a 2dp gap, the value and a 20dp gap.
 */
@Composable
fun ChargeSummary(
    availability: EstimatedPriceAvailability?,
    showMarketing: Boolean,
    formattedPrice: String?,
    energyConsumption: String,
    start: String,
    end: String,
    duration: String,
    location: String,
    onMarketingClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider(
            color = OKTheme.colors.base.divider,
            thickness = 1.dp
        )

        Spacer(Modifier.height(45.dp))

        Image(
            painter = painterResource(id = R.drawable.icon_service_ev_extralarge),
            contentDescription = "Charger",
            modifier = Modifier.height(114.dp),
            contentScale = ContentScale.FillHeight
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(id = ObroNoR.string.EV_HOME_RECEIPT_CHARGE_OVERVIEW_TITLE),
            color = OKTheme.appCviColors.Red100,
            style = OKTheme.cviTypography.title
        )

        Spacer(Modifier.height(54.dp))

        // Any other availability, including ShowMarketing and null, skips the price pair, so
        // consumption follows directly after the 54dp gap under the title.
        if (availability == EstimatedPriceAvailability.ShowPrice || availability == EstimatedPriceAvailability.ShowPriceUnavailable) {
            Text(
                text = stringResource(id = ObroNoR.string.EV_HOME_RECEIPT_PRICE_TITLE),
                color = OKTheme.appCviColors.Indigo100,
                fontWeight = FontWeight.Normal,
                style = OKTheme.cviTypography.fieldTitle
            )

            Spacer(Modifier.height(2.dp))

            val priceText = if (availability == EstimatedPriceAvailability.ShowPrice) {
                // Precondition: callers must pass a non-null price whenever availability is
                // ShowPrice, or the assertion throws a NullPointerException during composition.
                formattedPrice!!
            } else {
                stringResource(id = ObroNoR.string.EV_HOME_RECEIPT_PRICE_NOT_AVAILABLE)
            }
            // The color separates a real price (Navy100) from the not-available text (Brown100);
            // the value style stays the same for both.
            val valueColor = if (availability == EstimatedPriceAvailability.ShowPrice) {
                OKTheme.appCviColors.Navy100
            } else {
                OKTheme.appCviColors.Brown100
            }
            Text(
                text = priceText,
                color = valueColor,
                style = OKTheme.cviTypography.fieldValue
            )

            Spacer(Modifier.height(20.dp))
        }

        Text(
            text = stringResource(id = ObroNoR.string.EV_HOME_RECEIPT_CONSUMING_TITLE),
            color = OKTheme.appCviColors.Indigo100,
            fontWeight = FontWeight.Normal,
            style = OKTheme.cviTypography.fieldTitle
        )

        Spacer(Modifier.height(2.dp))

        Text(
            text = energyConsumption,
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.fieldValue
        )

        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(id = ObroNoR.string.EV_HOME_RECEIPT_START_DATETIME_TITLE),
            color = OKTheme.appCviColors.Indigo100,
            fontWeight = FontWeight.Normal,
            style = OKTheme.cviTypography.fieldTitle
        )

        Spacer(Modifier.height(2.dp))

        Text(
            text = start,
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.fieldValue
        )

        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(id = ObroNoR.string.EV_HOME_RECEIPT_END_DATETIME_TITLE),
            color = OKTheme.appCviColors.Indigo100,
            fontWeight = FontWeight.Normal,
            style = OKTheme.cviTypography.fieldTitle
        )

        Spacer(Modifier.height(2.dp))

        Text(
            text = end,
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.fieldValue
        )

        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(id = ObroNoR.string.EV_HOME_RECEIPT_DURATION_TITLE),
            color = OKTheme.appCviColors.Indigo100,
            fontWeight = FontWeight.Normal,
            style = OKTheme.cviTypography.fieldTitle
        )

        Spacer(Modifier.height(2.dp))

        Text(
            text = duration,
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.fieldValue
        )

        // With marketing, the gap between duration and location is 52 + 148 (card height) + 52 =
        // 252dp; without it, the gap is 59dp.
        if (showMarketing) {
            Spacer(Modifier.height(52.dp))
            MarketingCard(onClick = onMarketingClick)
            Spacer(Modifier.height(52.dp))
        } else {
            Spacer(Modifier.height(59.dp))
        }

        Text(
            text = location,
            color = OKTheme.appCviColors.Indigo100,
            style = OKTheme.cviTypography.footer
        )

        Spacer(Modifier.height(44.dp))
    }
}

/**
 * Draws a fixed-height promotional card whose content comes from ReceiptLambdas.headerContent and
 * which reports taps through onClick.
 */
@Composable
fun MarketingCard(onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)

    // The shadow is black at 0.15 alpha with a 15dp blur and zero offset, so it spreads evenly on
    // all sides. Its 12dp radius matches the card shape, and elevation 0 leaves this custom shadow
    // as the only one. clickable comes after the shadow modifier, so the whole 148dp full-width
    // area responds to taps.
    Card(
        modifier = ShadowModifiers
            .buildAdvancedShadow(
                modifier = Modifier
                    .height(148.dp)
                    .fillMaxWidth(),
                color = Color.Black,
                alpha = 0.15f,
                borderRadius = 12.dp,
                blurRadius = 15.dp,
                offsetX = 0.dp,
                offsetY = 0.dp,
            )
            .clickable(onClick = onClick),
        shape = shape,
        elevation = 0.dp,
        content = { ReceiptLambdas.headerContent.invoke(currentComposer, 0) }
    )
}

/**
 * Uses the same Indigo100 color as the field titles in ChargeSummary, but with the cviLabel style
 * instead of fieldTitle.
 */
@Composable
fun ReceiptLabel(label: String) {
    Text(
        text = label,
        color = OKTheme.appCviColors.Indigo100,
        style = OKTheme.cviTypography.cviLabel
    )
}

/**
 * Differs from ReceiptLabel only in color, using the Navy100 that ChargeSummary uses for field
 * values.
 */
@Composable
fun ReceiptValue(text: String) {
    Text(
        text = text,
        color = OKTheme.appCviColors.Navy100,
        style = OKTheme.cviTypography.cviLabel
    )
}
