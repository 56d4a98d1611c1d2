package product.confirm

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.lambdas.AbstractHolder
import app.compose.lambdas.SwipeConfirmButton
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import components.header.ProductConfirmationHeaderIcon
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import dk.brarono.okbilistkit.R
import products.StateMarker
import products.ViewState
import torsaria.flowcomponents.station.pump.ProductConfirmInfo

/*
 * The parts of the wash confirm screen (WashProductConfirmContent), as its compiled layout
 * (WashConfirmContent) draws them: the header with the product icon, the wash details with the
 * vehicle and payment selectors, the free wash's start button and the confirm section.
 */

/** The product icon, then the title and the subtitle, each only when it has text. */
@Composable
fun HeaderWithIcon(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    @DrawableRes iconRes: Int?,
) {
    ConfirmHeaderColumn(modifier.padding(horizontal = 24.dp), iconRes, title, subtitle)
}

/**
 * The wash hall, program, add-on and prices ([WashConfirmationInfo], whose "see" button runs
 * [onInputClick]), [priceTopPadding] below the header, then the vehicle and payment selectors.
 */
@Composable
fun WashConfirmationDetails(
    modifier: Modifier,
    wash: ProductConfirmInfo.wash,
    vehicleInfoState: StateMarker,
    paymentMethodState: ViewState,
    stationName: String,
    onVehicleClick: () -> Unit,
    onPaymentClick: () -> Unit,
    onInputClick: () -> Unit,
    priceTopPadding: Dp,
) {
    Column(modifier = modifier.padding(start = 24.dp, top = priceTopPadding, end = 24.dp)) {
        WashConfirmationInfo(
            stationName = stationName,
            washProgramName = wash.nameWithWashSuffix,
            price = wash.price,
            totalPrice = wash.totalPrice,
            modifier = Modifier.fillMaxWidth(),
            addOnName = wash.addOnName,
            hasAddOn = wash.isFree,
            addOnPrice = wash.addOnPrice,
            onClick = onInputClick,
        )
        VSpacer(24.dp)
        PaymentAndVehicleSelectors(
            paymentMethodState = paymentMethodState,
            vehicleState = vehicleInfoState,
            modifier = Modifier.fillMaxWidth(),
            vehicleHandler = onVehicleClick,
            paymentHandler = onPaymentClick,
        )
    }
}

/**
 * A free wash (one the subscription covers) needs no payment: a button named after the wash
 * starts it. A wash that is paid for shows nothing here; the confirm section takes the payment.
 */
@Composable
fun ConfirmationScreenTransactionButton(
    modifier: Modifier,
    wash: ProductConfirmInfo.wash,
    onClick: () -> Unit,
) {
    if (wash.isFree) {
        greenButtonWithText(
            text = wash.nameWithWashSuffix,
            modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            onClick = onClick,
        )
    }
}

/**
 * The confirm section at the bottom, 60dp high: the swipe bar (moved down by
 * [swipeConfirmButtonYTranslation] dp) while the payment is confirmed by swiping, the "enter PIN"
 * button when the payment method needs its PIN (it confirms through [onSwipe] too, and the flow
 * asks for the PIN), a disabled button with a spinner while there is nothing to confirm yet.
 */
@Composable
fun ConfirmationScreenOverviewButtons(
    modifier: Modifier,
    state: AbstractHolder,
    paymentConfirmState: PaymentConfirmState,
    @StringRes confirmPaymentTextRes: Int?,
    swipeConfirmButtonYTranslation: Int,
    onSwipe: () -> Unit,
) {
    Box(
        modifier = modifier.padding(start = 50.dp, end = 50.dp, bottom = 60.dp).height(60.dp),
        contentAlignment = Alignment.Center,
    ) {
        AnimatedContent(targetState = paymentConfirmState, label = "Confirmation section") { section ->
            when (section) {
                PaymentConfirmState.NONE -> greenButtonWithText(text = "", enabled = false, isLoading = true)
                PaymentConfirmState.BUTTON -> greenButtonWithText(
                    text = stringResource(id = R.string.enter_pincode),
                    onClick = onSwipe,
                )
                else -> {
                    val text = if (confirmPaymentTextRes != null) stringResource(id = confirmPaymentTextRes) else "Swipe to confirm"
                    SwipeConfirmButton(
                        text = text,
                        swipeConfirmButtonState = state,
                        modifier = Modifier.offset(y = swipeConfirmButtonYTranslation.dp),
                        onSwipe = onSwipe,
                    )
                }
            }
        }
    }
}
