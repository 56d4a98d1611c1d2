/*
 * Renders the hourly electricity price details dialog as Compose UI, switching between content,
 * error and loading layouts according to the page status. For content, users with a variable
 * product get only a marketing card; everyone else gets a stacked layout of price summaries, an
 * optional fast-product disclaimer, a scrollable hourly bar chart, a breakdown of the selected
 * hour, an info button, and optional marketing and solar or heating info. Tapping a chart bar
 * reports the hour through ChargingViewModel.selectHourPrice, while the breakdown shows the
 * content's selectedPrice. All amounts arrive as integer øre and are turned into Danish-formatted
 * text by formatPrice.
 */
package price.details.loading

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chart.draw.ChartAxisRenderer
import app.chart.draw.PriceChartSettings
import app.theme.AppColors
import app.theme.SemanticColors
import app.ui.components.MarketingCard
import app.ui.components.coloredShadow
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.pricing.ElectricityAgreementProductType
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.evcharging.pricing.PriceDetails
import dk.brarono.evcharging.pricing.toSimpleBarChartData
import java.text.NumberFormat
import java.util.Locale
import ui.ChargingViewModel
import ui.Content as PriceContent
import ui.PriceDetailsPage as PriceDetailsState
import ui.PriceError
import ui.PriceLoading

/**
 * Draws the hourly price chart as two stacked layers that share one settings object and the same
 * two highlight brushes. The Y axis is drawn in a full-size box, and PriceChartSelection is drawn
 * over it with a remembered horizontal scroll state and the callback that receives a tapped hour.
 */
@Composable
fun ChartContent(
    priceList: List<RennoFenElectricityHourPrice>,
    onPriceSelected: (RennoFenElectricityHourPrice) -> Unit
) {
    // Both gradient stops use the same colour, so each brush paints a solid fill. The red brush
    // and the amber brush are passed to both the axis data and the selection layer, and they match
    // the dot colours of the highest and lowest summaries.
    val highlightGradient = Brush.linearGradient(
        listOf(OKTheme.appCviColors.red100, OKTheme.appCviColors.red100)
    )
    val highlightGradient2 = Brush.linearGradient(
        listOf(OKTheme.appCviColors.amber100, OKTheme.appCviColors.amber100)
    )
    // Fixed 7 dp bars with 2 dp gaps and fitWidth off, so the chart gets wider as the price list
    // grows and relies on horizontal scrolling. Animation is disabled.
    val chartSettings = PriceChartSettings(
        graphBackgroundColor = OKTheme.appCviColors.zinc100,
        animate = false,
        numberOfValues = 1,
        blockWidthDp = 7f,
        barsPaddingDp = 2f,
        fitWidth = false, drawNth = 3, barRoundedRadiusDp = 2f
    )

    // Fixed at 285 dp so it fits inside the 300 dp box that PriceDetailsLayout puts around it. The
    // start and top padding offset both layers equally.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(285.dp)
            .padding(
                start = 24.dp,
                top = 20.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered here so the scroll position survives recomposition; only the selection layer
        // receives it.
        val hScrollState = rememberScrollState()

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws its children in order, so the axis is drawn first and the selection chart
            // below it in code is painted on top.
            ChartAxisRenderer.ChartYAxis(
                priceList.toSimpleBarChartData(
                    highlightGradient,
                    highlightGradient2
                ),
                chartSettings
            )
        }

        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth()
        ) {
            PriceChartSelection(
                chartSettings, hScrollState, priceList, highlightGradient,
                highlightGradient2, onPriceSelected
            )
        }

    }
}

/**
 * Shows the selected hour's title and time, followed by either the full price composition or only
 * the electricity row.
 */
@Composable
fun DetailedPriceContent(
    selectedPriceDetails: RennoFenElectricityHourPrice,
    pricingInfo: RennoFenElectricityPricing
) {
    val ctx = LocalContext.current
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.PRICE_COMPOSITION),
            color = OKTheme.appCviColors.navy100,
            style = OKTheme.cviTypography.sectionTitle
        )
        // When the hour has no time, the text is built from nd_2.b()'s time, passed through the
        // same nd_2.E call with the context.
        Text(
            text = selectedPriceDetails.time?.let { nd_2.E(ctx, it) }
                ?: nd_2.E(ctx, nd_2.b().time),
            modifier = Modifier.padding(
                top = 6.dp,
                bottom = 12.dp
            ),
            style = OKTheme.cviTypography.body
        )
        // let returns Unit, which is non-null, so the run branch is taken only when details is
        // null. In that case PartialPriceDetails shows the hour's total priceInOre as electricity.
        selectedPriceDetails.details?.let {
            CompletePriceDetails(it, pricingInfo)
        } ?: run {
            PartialPriceDetails(selectedPriceDetails, pricingInfo)
        }

    }
}

/**
 * One breakdown row: an icon and title on the left, and a spacer pushing the value and currency to
 * the end. The caller's modifier is extended with full width, background and inner padding, in
 * that order, so the padding sits inside the background.
 */
@Composable
fun DetailedPriceInfo(
    iconRes: Int,
    title: String,
    value: String,
    pricingInfo: RennoFenElectricityPricing,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = l5_2.g(modifier.fillMaxWidth(), 5)
            .background(AppColors.cardBackground)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp),
                style = OKTheme.cviTypography.body
            )
            // The weighted spacer takes all free width, which right-aligns the value group for any
            // title length.
            Spacer(Modifier.weight(1f))
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // Both texts align by baseline, so the larger value font and the smaller currency
                // font share one text line.
                Text(
                    text = value,
                    modifier = Modifier.alignByBaseline(),
                    style = OKTheme.cviTypography.priceValue
                )
                Text(
                    text = stringResource(dk.brarono.okbilistkit.R.string.parking_receipt_currency),
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .alignByBaseline(),
                    style = OKTheme.cviTypography.priceUnit
                )
            }
        }

        // The fast-product disclaimer is only shown under the electricity price row
        val showFastDisclaimer =
            if (pricingInfo.details?.productType == ElectricityAgreementProductType.Fast) {
                // Matching is done on the resolved string text, so it covers the electricity row
                // from both PartialPriceDetails and CompletePriceDetails. A null details or any
                // non-Fast product type yields false.
                title == stringResource(R.string.PRICE_DETAIL_ELECTRICITY)
            } else {
                false
            }

        if (showFastDisclaimer) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.EV_PRICE_INDIVIDUAL_FAST_DISCLAIMER),
                    modifier = Modifier.padding(top = 13.dp),
                    style = OKTheme.cviTypography.body
                )
            }
        }
    }
}

/**
 * Lays out three equally weighted summaries (average, lowest, highest) in a horizontally
 * scrollable row. The same caller modifier, with weight(1f) added, is reused for each summary.
 */
@Composable
fun PriceInfoContent(
    data: PriceContent,
    modifier: Modifier
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The day subtitle is a format string filled with data.hourPricesShowed.
        PriceSummary(
            title = stringResource(R.string.EV_HOME_PRICE_DETAILS_AVERAGE),
            value = data.averagePrice,
            subtitle = stringResource(
                R.string.ELECTRICITY_PRICE_OVERVIEW_PRICE_INFO_CONENT_FOR_THE_DAY,
                data.hourPricesShowed
            ),
            modifier = modifier.weight(1f)
        )

        Spacer(Modifier.width(10.dp))

        // The amber and red dots use the same colours as the chart's two highlight brushes, which
        // ties the lowest and highest summaries to the highlighted bars.
        PriceSummary(
            title = stringResource(R.string.EV_HOME_PRICE_DETAILS_LOWEST),
            value = data.minPrice,
            subtitle = data.minPriceDate,
            modifier = modifier.weight(1f),
            icon = { PriceInfoIcon(color = OKTheme.appCviColors.amber100) }
        )
        Spacer(Modifier.width(10.dp))

        PriceSummary(
            title = stringResource(R.string.EV_HOME_PRICE_DETAILS_HIGHEST),
            value = data.maxPrice,
            subtitle = data.maxPriceDate,
            modifier = modifier.weight(1f),
            icon = { PriceInfoIcon(color = OKTheme.appCviColors.red100) }
        )
    }
}

/**
 * A compact pill button (56 dp corner radius, no elevation, 1 dp border) that opens general price
 * info.
 */
@Composable
fun GeneralInfoButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val buttonShape = RoundedCornerShape(56.dp)
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = OKTheme.appCviColors.sky100
    )
    val buttonBorder = BorderStroke(1.dp, OKTheme.appCviColors.sand100)
    val padding = PaddingValues(horizontal = 8.dp, vertical = 3.dp)
    // Setting a 1 dp default minimum on the outer modifier stops Material's own default minimum
    // button size from applying. The button therefore sizes to its text plus the 8 by 3 dp content
    // padding.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(1.dp, 1.dp),
        elevation = null,
        shape = buttonShape,
        border = buttonBorder,
        colors = buttonColors,
        contentPadding = padding
    ) {
        Text(
            text = stringResource(R.string.INDIVIDUAL_PRICES_MORE_INFO)
        )
    }
}

/**
 * Used when the hour has no PriceDetails. The whole hour price is shown as a single electricity
 * row, formatted from øre.
 */
@Composable
fun PartialPriceDetails(
    selectedPriceDetails: RennoFenElectricityHourPrice,
    pricingInfo: RennoFenElectricityPricing
) {
    DetailedPriceInfo(
        iconRes = R.drawable.icon_individuel_prices_homecharging_electricity,
        title = stringResource(R.string.PRICE_DETAIL_ELECTRICITY),
        value = formatPrice(selectedPriceDetails.priceInOre),
        pricingInfo = pricingInfo
    )
}

/**
 * Shows tariff and tax rows only when their amounts are non-zero, and always shows the electricity
 * row. Each 8 dp spacer belongs to its optional row, so a hidden row leaves no gap behind.
 */
@Composable
fun CompletePriceDetails(
    details: PriceDetails,
    pricingInfo: RennoFenElectricityPricing
) {
    // Zero is shown as "0" rather than the "0,00" formatPrice would produce. For example, 2345 øre
    // becomes "23,45".
    val electricityPrice = if (details.electricityPriceIncludingVat == 0) {
        "0"
    } else {
        formatPrice(details.electricityPriceIncludingVat)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only an exact zero hides a row; negative amounts are still formatted and shown.
        if (details.tariffIncludingVat != 0) {
            DetailedPriceInfo(
                iconRes = R.drawable.icon_individuel_prices_homecharging_transport,
                title = stringResource(R.string.PRICE_DETAIL_DISTRIBUTION),
                value = formatPrice(details.tariffIncludingVat),
                pricingInfo = pricingInfo
            )
            Spacer(Modifier.height(8.dp))
        }

        if (details.electricityTaxIncludingVat != 0) {
            DetailedPriceInfo(
                iconRes = R.drawable.icon_individuel_prices_homecharging_fee,
                title = stringResource(R.string.PRICE_DETAIL_TAX),
                value = formatPrice(details.electricityTaxIncludingVat),
                pricingInfo = pricingInfo
            )
            Spacer(Modifier.height(8.dp))
        }

        DetailedPriceInfo(
            iconRes = R.drawable.icon_individuel_prices_homecharging_electricity,
            title = stringResource(R.string.PRICE_DETAIL_ELECTRICITY),
            value = electricityPrice,
            pricingInfo = pricingInfo
        )
    }
}

/**
 * Top-level dialog body: a vertically scrollable column whose content depends on page.status. It
 * also watches the view model's prices flow to decide when to close.
 */
@Composable
fun RennoFenOverviewPriceDetailsDialogLayout(
    page: PriceDetailsState,
    pricePerHourContainerVM: ChargingViewModel,
    priceBoxModifier: Modifier,
    containerWidthModifier: Modifier,
    dismiss: () -> Unit
) {
    // Holds null until the flow first emits, and collection pauses while the lifecycle is below
    // the started state.
    val pricesList by pricePerHourContainerVM.pricesFlow.collectAsStateWithLifecycle(initialValue = null)
    // The effect restarts each time the collected value changes. It calls dismiss only when that
    // value equals true, so null and any other value leave the dialog open.
    LaunchedEffect(pricesList) {
        if (pricesList == true) {
            dismiss()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each status has its own branch: content goes to PriceDetailsContent, an error gets the
        // error view bound to the view model, and loading gets the loading layout.
        when (val priceDetailsState = page.status) {
            is PriceContent -> {
                PriceDetailsContent(
                    data = priceDetailsState,
                    pricePerHourContainerVM = pricePerHourContainerVM,
                    priceBoxModifier = priceBoxModifier,
                    containerWidthModifier = containerWidthModifier,
                )
            }

            is PriceError -> {
                errorView(pricePerHourContainerVM)
            }

            is PriceLoading -> PriceDetailsLoadingLayout()
        }
    }
}

/**
 * A bordered, flat card showing the fast-product disclaimer, placed above the chart by
 * PriceDetailsLayout. The same modifier argument is applied to both the outer Box and the Card.
 */
@Composable
fun FastTypeInfoBoxDisclaimer(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
    ) {

        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 18.dp,
                    top = 24.dp,
                    end = 18.dp,
                    bottom = 0.dp
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFCCEBD7),
                    shape = RoundedCornerShape(8.dp)
                ),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color(0xFFE6F5EB),
            elevation = 0.dp
        ) {
            Text(
                text = stringResource(R.string.EV_PRICE_INDIVIDUAL_FAST_DISCLAIMER),
                style = OKTheme.cviTypography.body
            )
        }
    }
}

/**
 * Titled row of info buttons for solar cells and electrical heating, each shown only when its flag
 * is set. The context is passed explicitly into the view model's open calls.
 */
@Composable
fun InformationAboutPriceContent(
    context: Context,
    pricePerHourContainerVM: ChargingViewModel,
    hasSolarCells: Boolean,
    hasElectricalHeating: Boolean
) {

    Column(
        modifier = Modifier.padding(start = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.INDIVIDUAL_PRICES_ELECTRICITY_HEATING_AND_SOLAR_CELL_TITLE),
            style = OKTheme.cviTypography.sectionTitle.copy(color = OKTheme.appCviColors.navy100)
        )

        Spacer(Modifier.height(12.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            if (hasSolarCells) {
                PriceInfoButton(
                    onClick = { pricePerHourContainerVM.openSolarCellInfo(context) },
                    textRes = R.string.INDIVIDUAL_PRICES_SOLAR_CELL
                )

                // The gap belongs to the solar button, so a single button never has trailing
                // space.
                Spacer(Modifier.width(8.dp))
            }

            if (hasElectricalHeating) {
                PriceInfoButton(
                    onClick = { pricePerHourContainerVM.openElectricalHeatingInfo(context) },
                    textRes = R.string.INDIVIDUAL_PRICES_ELECTRICITY_HEATING
                )
            }
        }
    }
}

/**
 * Chooses between a marketing card alone, shown to users with a variable product without any
 * prices, and the full price layout.
 */
@Composable
fun PriceDetailsContent(
    data: PriceContent,
    pricePerHourContainerVM: ChargingViewModel,
    priceBoxModifier: Modifier,
    containerWidthModifier: Modifier
) {
    val ctx = LocalContext.current
    if (data.isUserHasVariableProduct) {
        Box(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 37.dp)
        ) {
            MarketingCard(
                titleRes = dk.brarono.okbilistkit.R.string.MARKETING_OK_EL_TITLE,
                descriptionRes = dk.brarono.okbilistkit.R.string.MARKETING_OK_EL_DESCRIPTION,
                onClick = { pricePerHourContainerVM.openOkElMarketing(ctx) }
            )
        }
    } else {
        PriceDetailsLayout(
            data = data,
            pricePerHourContainerVM = pricePerHourContainerVM,
            priceBoxModifier = priceBoxModifier,
            containerWidthModifier = containerWidthModifier
        )
    }
}

/**
 * Emits its pieces directly into the caller's Column, so they stack in source order: summaries, an
 * optional disclaimer, the chart, the breakdown, the info button, optional cards, and info
 * buttons, with fixed spacers between them.
 */
@Composable
fun PriceDetailsLayout(
    data: PriceContent,
    pricePerHourContainerVM: ChargingViewModel,
    priceBoxModifier: Modifier,
    containerWidthModifier: Modifier
) {
    val ctx = LocalContext.current
    val priceContent = data.pricing

    Box(
        modifier = priceBoxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        PriceInfoContent(data, containerWidthModifier)
    }

    // Fast agreements get an extra disclaimer box above the chart
    val isFast = pricePerHourContainerVM.uiState.value.status.let {
        it is PriceContent && it.pricing.details?.productType == ElectricityAgreementProductType.Fast
    }

    if (isFast) {
        FastTypeInfoBoxDisclaimer()
    }

    Box(
        modifier = Modifier.height(300.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The chart reports taps to selectHourPrice through a bound method reference. The
        // breakdown below reads data.selectedPrice.
        ChartContent(
            priceContent.hourPrices,
            pricePerHourContainerVM::selectHourPrice
        )
    }

    DetailedPriceContent(
        selectedPriceDetails = data.selectedPrice,
        pricingInfo = priceContent
    )

    Row(
        modifier = Modifier.padding(end = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weighted spacer pushes the info button to the row's end, inside the 24 dp end
        // padding.
        Spacer(Modifier.weight(1f))
        GeneralInfoButton(
            onClick = { pricePerHourContainerVM.openPriceInfo(ctx, data) }
        )
    }

    // Only users whose agreement is None see the change-to card, which gets its own 32 dp lead
    // spacer.
    if (data.electricalAgreement == ElectricalAgreement.None) {
        Spacer(Modifier.height(32.dp))
        MarketingCard(
            titleRes = dk.brarono.okbilistkit.R.string.MARKETING_OK_EL_CHANGE_TO_OK_TITLE,
            descriptionRes = dk.brarono.okbilistkit.R.string.MARKETING_OK_EL_CHANGE_TO_OK_DESCRIPTION,
            modifier = Modifier.padding(horizontal = 24.dp),
            onClick = { pricePerHourContainerVM.openChangeToOkEl(ctx, data) }
        )
    }

    Spacer(Modifier.height(32.dp))

    // Called only when at least one flag is true, so the section title never appears without a
    // button.
    if (data.isSubscriptionHasSolarCells || data.isSubscriptionHasElectricalHeating) {
        InformationAboutPriceContent(
            context = ctx,
            pricePerHourContainerVM = pricePerHourContainerVM,
            hasSolarCells = data.isSubscriptionHasSolarCells,
            hasElectricalHeating = data.isSubscriptionHasElectricalHeating
        )
    }
    // Bottom spacing so the last item is not flush with the scroll end.
    Spacer(Modifier.height(60.dp))
}

/**
 * A small card with a soft custom shadow from coloredShadow instead of elevation. Only the text is
 * clickable, with no ripple indication.
 */
@Composable
fun PriceInfoButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    textRes: Int
) {
    val cornerRadius = 6.dp
    // Remembered so the same interaction source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        modifier = modifier.coloredShadow(
            color = Color.Black,
            alpha = 0.11f,
            borderRadius = cornerRadius,
            shadowRadius = 7.dp,
            offsetY = 1.dp,
            offsetX = 0.dp
        ),
        shape = RoundedCornerShape(cornerRadius),
        elevation = 0.dp
    ) {
        Text(
            text = stringResource(textRes),
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
        )
    }
}

/**
 * One summary block: an optional icon before a secondary-coloured title, then the value in the
 * given colour (navy by default), then a subtitle.
 */
@Composable
fun PriceSummary(
    title: String,
    value: String,
    subtitle: String,
    modifier: Modifier,
    color: Color = OKTheme.appCviColors.navy100,
    icon: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                icon()
            }
            Text(
                text = title,
                color = AppColors.textSecondary,
                style = OKTheme.cviTypography.label
            )
        }
        Text(
            text = value,
            modifier = Modifier.padding(top = 14.dp),
            color = color,
            style = OKTheme.cviTypography.summaryValue
        )
        Spacer(Modifier.height(3.dp))
        Text(
            text = subtitle,
            style = OKTheme.cviTypography.label.copy(color = AppColors.textSecondary)
        )
    }
}

/**
 * A 7 dp filled circle with 3.3 dp of end padding, applied before the size, so it takes 10.3 dp of
 * width. When isDashed is set, a 1 dp white circular outline is drawn inside it; the callers shown
 * here never set it.
 */
@Composable
fun PriceInfoIcon(
    color: Color,
    modifier: Modifier = Modifier,
    isDashed: Boolean = false
) {
    Surface(
        modifier = modifier
            .padding(
                end = 3.3f.dp
            )
            .size(7.dp)
            .clip(CircleShape),
        color = color
    ) {
        if (isDashed) {
            Box(Modifier.fillMaxSize().border(1.dp, Color.White, CircleShape))
        }
    }
}

/**
 * Formats a price in øre to a Danish currency string.
 * e.g., 14525 -> "145,25"
 */
fun formatPrice(priceInOre: Int): String {
    // Danish locale gives a comma as the decimal separator and a dot as the grouping separator.
    // For example, 123456 øre becomes 1234.56 and formats as "1.234,56".
    val formatter = NumberFormat.getInstance(Locale("da", "DK"))
    // Setting both the minimum and the maximum to 2 always gives exactly two decimals, so 5 øre
    // becomes "0,05" and -250 becomes "-2,50".
    formatter.setMaximumFractionDigits(2)
    formatter.setMinimumFractionDigits(2)
    // Dividing by the Double 100.0 avoids integer division, which would drop the øre.
    return formatter.format(priceInOre / 100.0)
}
