/*
 * Shows camera-parking prices in a modal bottom sheet whose visibility follows
 * CameraParkingPriceInfoState.isVisible. The public composable turns that flag into show and hide
 * calls on a SheetState, then hands off to a private overload that builds the ModalBottomSheet.
 * Its content shows a fixed title and description, then animates between a shimmer while loading,
 * a list of price rows on success, and an error text. Each row pairs a price label with the
 * tax-inclusive parking price, formatted to two decimals and passed through withKr. The previews
 * render the content alone, with no sheet around it.
 */
package shape.dk.okbil.pages.find.parking.popover.pricing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import bottomsheet.BottomSheetWithHandleContent
import app.ui.common.VSpacer

import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.extensions.withKr
import dk.brarono.parkingkit.entities.camera_parking.LPRParkingPrice

import java.util.Locale

/**
 * Entry point for callers: visibility is driven only by state.isVisible, and onDismiss reports a
 * user dismissal so the caller can clear that flag; the default state keeps the sheet hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CameraParkingPriceInfoBottomSheet(
    state: CameraParkingPriceInfoState = CameraParkingPriceInfoState(false),
    onDismiss: () -> Unit,
) {
    val isBottomSheetVisible = state.isVisible
    // skipPartiallyExpanded makes show() go straight to the fully expanded position, with no
    // half-open stop.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )

    // Keyed on the flag, so the effect restarts on each change and runs the matching animation; a
    // flip during an animation cancels the running coroutine before the new one starts.
    LaunchedEffect(isBottomSheetVisible) {
        if (isBottomSheetVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Keep the sheet in composition until the hide animation has finished
    if (isBottomSheetVisible || sheetState.isVisible) {
        // Resolves to the private overload because of the sheetState argument, not to this
        // function.
        CameraParkingPriceInfoBottomSheet(
            sheetState = sheetState,
            state = state,
            onDismiss = onDismiss,
        )
    }
}

/**
 * Builds the Material sheet; the caller must already own the SheetState and drive its show and
 * hide.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CameraParkingPriceInfoBottomSheet(
    sheetState: SheetState,
    state: CameraParkingPriceInfoState,
    onDismiss: () -> Unit,
) {
    // The same background token is applied again to the content, so the sheet and its inner
    // surface share one colour.
    val containerColor = OKTheme.colors.background.primary
    val shape =
        RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp,
        )

    // dragHandle = null drops the Material default handle; onDismissRequest fires on a scrim tap
    // or a swipe down.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        dragHandle = null,
        content = {
            LPRParkingPriceInfoContent(state.cameraParkingPricingResult, onDismiss)
        },
    )
}

/**
 * Previews call the content directly, so they show no sheet animation and use the no-op onDismiss
 * default.
 */
@Preview(
    showBackground = true,
)
@Composable
private fun LPRParkingPriceInfoBottomSheet_Loading_Preview() {
    LPRParkingPriceInfoContent(
        cameraParkingPricingResult = CameraParkingPricingResult.Loading,
    )
}

@Preview(
    showBackground = true,
)
@Composable
private fun LPRParkingPriceInfoBottomSheet_Preview() {
    LPRParkingPriceInfoContent(
        cameraParkingPricingResult =
            CameraParkingPricingResult.Success(
                prices =
                    listOf(
                        LPRParkingPrice(
                            priceTotal = 100.0,
                            parkingPriceIncludingTax = 100.0,
                            parkingPriceTax = 0.0,
                            feeIncludingTax = 0.0,
                            feeTax = 0.0,
                            startTime = "2022-01-01T00:00:00",
                            endTime = "2022-01-01T01:00:00",
                            hours = 1,
                            label = "1 time",
                        ),
                        LPRParkingPrice(
                            priceTotal = 200.0,
                            parkingPriceIncludingTax = 200.0,
                            parkingPriceTax = 0.0,
                            feeIncludingTax = 0.0,
                            feeTax = 0.0,
                            startTime = "2022-01-01T00:00:00",
                            endTime = "2022-01-01T01:00:00",
                            hours = 1,
                            label = "2 time",
                        ),
                    ),
            ),
    )
}

/**
 * The empty default for onDismiss lets previews call this without a callback.
 */
@Composable
private fun LPRParkingPriceInfoContent(
    cameraParkingPricingResult: CameraParkingPricingResult,
    onDismiss: () -> Unit = {},
) {
    // The sheet's close action dismisses it, through the same callback as a scrim tap or swipe.
    BottomSheetWithHandleContent(
        onClose = onDismiss,
        modifier =
            Modifier
                .background(OKTheme.colors.background.primary),
        content = { _ ->
            Column(
                modifier =
                    Modifier
                        .padding(
                            start = 24.dp,
                            top = 12.dp,
                            end = 44.dp,
                        ).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.PARKING_PRODUCT_SELECTION_FINAL_PRICE_TITLE),
                    color = OKTheme.palette.Navy100,
                    style = OKTheme.typography.bodyBold,
                )
                VSpacer(6.dp)
                Text(
                    text = stringResource(id = R.string.PARKING_PRODUCT_SELECTION_FINAL_PRICE_DESCRIPTION),
                    color = OKTheme.palette.Indigo100,
                    style = OKTheme.typography.caption,
                )
                VSpacer(20.dp)
                // AnimatedContent animates a transition each time the result value changes, for
                // example from Loading to Success or Error.
                AnimatedContent(
                    targetState = cameraParkingPricingResult,
                    content = {
                        when (it) {
                            is CameraParkingPricingResult.Loading -> {
                                ShimmerPrices()
                            }

                            is CameraParkingPricingResult.Success -> {
                                Column {
                                    // The 8.dp top gap is added only before the first row, so an
                                    // empty price list renders nothing at all.
                                    it.prices.forEachIndexed { index, price ->
                                        if (index == 0) {
                                            VSpacer(8.dp)
                                        }
                                        LPRParkingPriceItem(
                                            price = price,
                                            modifier = Modifier.padding(bottom = 8.dp),
                                        )
                                    }
                                }
                            }

                            is CameraParkingPricingResult.Error -> {
                                // On error, only a generic message is shown, with no retry here.
                                Text(
                                    text = stringResource(id = R.string.PARKING_PRODUCT_SELECTION_DYNAMIC_PRICING_ERROR),
                                    color = OKTheme.palette.Navy100,
                                    style = OKTheme.typography.body,
                                )
                            }
                        }
                    },
                )
                // Bottom space keeps the last row clear of the sheet edge when scrolled to the
                // end.
                VSpacer(40.dp)
            }
        },
    )
}

/**
 * One price row: the label on the leading side and the formatted price after it, both in Navy100.
 */
@Composable
internal fun LPRParkingPriceItem(
    price: LPRParkingPrice,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = price.label,
            color = OKTheme.palette.Navy100,
            style = OKTheme.typography.body,
        )
        // Uses the device locale for the decimal separator: 100.0 becomes "100.00" in an English
        // locale or "100,00" in a Danish one before withKr is applied. Only
        // parkingPriceIncludingTax is shown here, not priceTotal or the fee fields.
        Text(
            text = String.format(Locale.getDefault(), "%.2f", price.parkingPriceIncludingTax).withKr(),
            color = OKTheme.palette.Navy100,
            style = OKTheme.typography.bodyBold,
        )
    }
}
