/*
 * Renders the EV charging confirmation screen: a header with the charger title and speed label, an
 * info table of address, plug, power, price and optional fee, the payment and vehicle selectors,
 * and a confirm control that is a loading button, a PIN button or a swipe slider.
 * EVChargingConfirmationScreen collects the view model's flows and hands the data and view-model
 * callbacks to the stateless EVChargingConfirmationContent, which the previews call directly with
 * its no-op default callbacks. A remembered three-way flag drives the Clever bottom sheet: null
 * means not shown yet, true means showing, and false means dismissed, so the sheet appears at most
 * once while the screen stays composed. The confirm control appears only after a payment method is
 * selected, and its vertical offset is animated; the view model is told when that animation ends.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.confirmation

import app.compose.lambdas.AbstractHolder
import app.compose.lambdas.SwipeButtonStates
import app.compose.lambdas.SwipeButtonStatesAlt
import app.compose.lambdas.SwipeConfirmButton
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeContent
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVPrice
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import dk.brarono.okbilistkit.R
import app.payment2.SelectPaymentMethodBottomSheet
import app.payment2.SelectPaymentMethodState
import products.SelectedPaymentMethod
import products.StateMarker
import products.ViewState
import app.ui.components.greenButtonWithText
import app.ui.common.VSpacer
import product.confirm.PaymentAndVehicleSelectors
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.EVChargingConfirmationHeader
import java.util.Locale
import torsaria.definitions.ev.EVChargingProduct
import app.evcharging.model.EVIdentifier

/**
 * Pattern "0.00 DKK" always prints two decimals and has no grouping, with a comma as the decimal
 * separator, so 3.5 gives "3,50 DKK" and 1234.5 gives "1234,50 DKK".
 */
private fun formatPriceText(priceDKK: Double): String {
    // The symbols start from the default locale, and only the decimal separator is forced, so
    // other symbols such as the minus sign still follow the device.
    val symbols = java.text.DecimalFormatSymbols().apply {
        decimalSeparator = ','
    }
    val format = java.text.DecimalFormat("0.00 DKK", symbols)
    return format.format(priceDKK)
}

/**
 * Returns null when either fx.e_2.U lookup yields null, and InfoTable then leaves out the whole
 * fee row; otherwise pricePerUnitTimes100 is divided by 100.0, so 250 gives "2,50 DKK".
 */
private fun EVPrice.feeText(): String? {
    return fx.e_2.U(rates)?.fees?.let { fees ->
        fx.e_2.U(fees)?.let { fee -> formatPriceText(fee.pricePerUnitTimes100 / 100.0) }
    }
}

/**
 * pricePerUnit is divided by 100.0, so 399 gives "3,99 DKK"; if the lookup yields null the result
 * is an empty string, and the price row still shows with a blank value.
 */
private fun EVPrice.text(): String {
    return fx.e_2.U(rates)?.let { formatPriceText(it.pricePerUnit / 100.0) } ?: ""
}

/**
 * Builds a product from fixed identifiers and a random connector and passes no callbacks, so every
 * interaction falls back to the content's no-op defaults.
 */
@Preview
@Composable
private fun EVConfirmationContentPreview() {
    EVChargingConfirmationContent(
        product = EVChargingProduct(EVSource.OK, EVIdentifier("123"), EVIdentifier("456"), 1, "1", EVConnector.createRandom()),
        state = EVConfirmationUiState(),
        isRoaming = false,
        selectPaymentMethodState = SelectPaymentMethodState(false, Title.Default),
    )
}

/**
 * Owns the Clever sheet flag and connects the view model to the stateless content; while
 * state.product is null, only the Clever sheet is composed.
 */
@Composable
fun EVChargingConfirmationScreen(
    viewModel: EVChargingConfirmationVM,
    modifier: Modifier = Modifier,
) {
    // Kept as a MutableState object, not only as a delegate, so that hideCleverSheet can write
    // false into it from the sheet's dismiss callback.
    val cleverBottomSheetState = remember { mutableStateOf<Boolean?>(null) }
    var isCleverBottomSheetVisible by cleverBottomSheetState

    val state by viewModel.state.collectAsState()
    val isClever by viewModel.isCurrentProductCleverFlow.collectAsStateWithLifecycle()
    val swipeState = state.swipeConfirmationState
    // Show the Clever bottom sheet once, when the swipe button reaches its initial state for a Clever product
    LaunchedEffect(swipeState, isCleverBottomSheetVisible, isClever) {
        // Both conditions must hold. If isClever is not true at that moment, the flag stays null,
        // so the effect, which re-runs on every key change, can still open the sheet later while
        // the swipe state is still SwipeButtonStates.
        if (swipeState == SwipeButtonStates && isCleverBottomSheetVisible == null) {
            if (isClever == true) {
                isCleverBottomSheetVisible = true
            }
        }
    }
    val product = state.product
    if (product != null) {
        // Collected only while a product is present, because the content that needs it is skipped
        // otherwise.
        val selectPaymentMethodState = viewModel.selectPaymentMethodStateViewModel.collectAsStateWithLifecycle().value
        EVChargingConfirmationContent(
            product = product,
            state = state,
            isRoaming = viewModel.isRoaming,
            selectPaymentMethodState = selectPaymentMethodState,
            modifier = modifier,
            onDismissClicked = viewModel::onDismissClicked,
            openSelectPaymentMethod = { openPaymentSelectionSheet(viewModel) },
            swipeButtonAnimationCompleted = viewModel::swipeButtonAnimationCompleted,
            onSlidToEnd = viewModel::onSlidToEnd,
            onPinButtonClicked = viewModel::onInputPinClicked,
        )
    }
    // Always composed; null and false both give false here, so only an explicit true shows the
    // sheet.
    CleverConfirmationBottomSheet(isCleverBottomSheetVisible == true) { hideCleverSheet(cleverBottomSheetState) }
}

@Composable
private fun EVChargingConfirmationContent(
    product: EVChargingProduct,
    state: EVConfirmationUiState,
    isRoaming: Boolean,
    selectPaymentMethodState: SelectPaymentMethodState,
    modifier: Modifier = Modifier,
    onDismissClicked: () -> Unit = {},
    openSelectPaymentMethod: () -> Unit = {},
    swipeButtonAnimationCompleted: () -> Unit = {},
    onSlidToEnd: () -> Unit = {},
    onPinButtonClicked: () -> Unit = {},
) {
    // Stateless: everything comes from parameters, which lets the preview render it without a view
    // model.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(OKTheme.colors.neutral.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Roaming chargers are titled by their charger id, uppercased with Locale.ROOT so the
        // result does not change with the device language; others use the station-number string
        // resource.
        val title = if (isRoaming) {
            product.connector.chargerId.value.uppercase(Locale.ROOT)
        } else {
            stringResource(id = R.string.ev_confirmation_title, product.connector.effectiveStationNumber)
        }

        EVChargingConfirmationHeader(
            title = title,
            subtitle = chargingSpeedLabel(
                connector = product.connector,
            ),
            dismissLogo = {
                val icon = when (state.isFirstPage) {
                    // Only true gives the close icon, and any other value gives the back icon;
                    // both call onDismissClicked, so what dismissing means on each page is left to
                    // the view model.
                    true -> R.drawable.icon_navbar_close
                    else -> R.drawable.icon_navbar_back
                }
                IconButton(onClick = onDismissClicked, modifier = Modifier
                    .padding(2.dp)) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = "Close",
                        modifier = Modifier.size(24.dp),
                        tint = OKTheme.colors.neutral.icon,
                    )
                }
            }
        )


        Column(
            modifier = Modifier
                .padding(top = 18.dp, bottom = 24.dp)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            InfoTable(
                chargerAddress = state.address,
                connector = product.connector,
            )

            // The weighted spacer takes the height left in the column and pushes the selectors and
            // confirm control toward the bottom.
            Spacer(modifier = Modifier.weight(1f))

            PaymentSelection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 26.dp),
                paymentServiceState = state.paymentMethodState,
                paymentVehicleSelectionState = state.vehicleState,
                openSelectPaymentMethod = openSelectPaymentMethod,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Without a selected payment method, no confirm control is composed, and only the
            // spacers remain below the selectors.
            if (state.paymentMethodState is SelectedPaymentMethod) {
                val paymentConfirmState = state.paymentConfirmState
                val swipeConfirmationState = state.swipeConfirmationState

                // The slider counts as available only when the mode is SLIDER and the swipe state
                // is SwipeButtonStatesAlt; any other mix gives a zero target.
                val swipeAvailable = paymentConfirmState == PaymentConfirmState.SLIDER && swipeConfirmationState is SwipeButtonStatesAlt

                // getBottom returns pixels, and the next line converts them to Dp. For example, 24
                // px at density 2 gives 12 dp, so the target is 60 + 60 + 12 = 132 dp.
                val bottomInsets = WindowInsets.safeContent.getBottom(density = LocalDensity.current)

                val bottomInsetDp = with(LocalDensity.current) { bottomInsets.toDp() }
                val bottomPadding = (if (swipeAvailable) {
                    60.dp + 60.dp + bottomInsetDp
                } else {
                    0.dp
                })

                // The animation starts at its first target without animating, so finishedListener,
                // and with it swipeButtonAnimationCompleted, fires only after swipeAvailable
                // changes and the tween has finished.
                val padding by animateDpAsState(
                    targetValue = bottomPadding,
                    animationSpec = tween(easing = FastOutLinearInEasing),
                    label = "",
                    finishedListener = { swipeButtonAnimationCompleted() },
                )

                // The animated value is applied as an offset, so the section is drawn lower
                // without changing the space it takes in the column.
                ConfirmationSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 26.dp)
                        .offset(y = padding),
                    confirmState = paymentConfirmState,
                    confirmationState = swipeConfirmationState,
                    onPinButtonClicked = onPinButtonClicked,
                    onSlidToEnd = onSlidToEnd,
                )
            }

            Spacer(modifier = Modifier.height(60.dp))

            // Composed inside the inner column on every recomposition, driven only by the state
            // collected in the screen.
            SelectPaymentMethodBottomSheet(
                selectPaymentMethodState,
            )
        }

    }
}

/**
 * Lists the address, plug type with its icon, power, price and, when present, the fee as
 * label/value rows.
 */
@Composable
private fun InfoTable(
    chargerAddress: String, connector: EVConnector, modifier: Modifier = Modifier
) {
    val plug = connector.plug
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Changing the address animates the row in, out or between values.
        val chargersLabel = stringResource(id = R.string.EV_CHARGERS_PLURAL)
        AnimatedContent(targetState = chargerAddress, label = "Address") {
            // AnimatedContent passes each content its own target, so the outgoing row keeps its
            // old address while the new one animates in.
            infoTableAddressContent(chargersLabel, this, it)
        }

        Spacer(modifier = Modifier.height(6.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            KeyText(stringResource(id = R.string.EV_CHARGER_CONFIRM_TYPE))

            Spacer(modifier = Modifier.weight(1f))

            ValueText(stringResource(id = plug.displayName()))

            Spacer(modifier = Modifier.width(4.dp))

            Image(
                painter = painterResource(id = plug.getTemplateImage()),
                contentDescription = plug.name,
                modifier = Modifier.size(16.dp)
            )
        }

        Spacer(modifier = Modifier.height(6.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            KeyText(stringResource(id = R.string.EV_CHARGER_CONFIRM_EFFECT))

            Spacer(modifier = Modifier.weight(1f))

            ValueText(
                buildString {
                    // The "%.0f" format rounds half up to a whole number using the default locale,
                    // so a power of 49.6 gives "50 kW".
                    append(String.format("%.0f", connector.power))
                    append(" kW")
                }
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            KeyText(stringResource(id = R.string.EV_CHARGER_CONFIRM_PRICE))

            Spacer(modifier = Modifier.weight(1f))

            // The price row is always shown, even when text() returns an empty string.
            ValueText(connector.price.text())
        }

        // The fee row and its spacer are added only for a non-null fee, so the table is shorter
        // when no fee applies.
        val feeText = connector.price.feeText()
        if (feeText != null) {
            VSpacer(6.dp)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                KeyText(stringResource(id = dk.ok.android.obrono.R.string.roaming_fee_label))

                Spacer(modifier = Modifier.weight(1f))

                ValueText(feeText)
            }
        }
    }
}

/**
 * The address row of the info table (ConfirmationDispatchFunction4's other cases): [label], then
 * [address] at the end. The row is composed only when cz.j.J returns false for the address.
 */
@Composable
fun infoTableAddressContent(label: String, @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope, address: String) {
    if (!cz.j.J(address)) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            KeyText(label)
            Spacer(modifier = Modifier.weight(1f))
            ValueText(address)
        }
    }
}

@Composable
fun KeyText(text: String) {
    Text(
        text = text,
        style = OKTheme.cviTypography.body,
        color = OKTheme.appCviColors.Indigo100,
    )
}

@Composable
fun ValueText(text: String) {
    Text(
        text = text,
        style = OKTheme.cviTypography.body,
        color = OKTheme.appCviColors.Navy100,
    )
}

@Composable
private fun PaymentSelection(
    paymentServiceState: ViewState,
    paymentVehicleSelectionState: StateMarker,
    openSelectPaymentMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PaymentAndVehicleSelectors(
        paymentServiceState,
        paymentVehicleSelectionState,
        modifier,
        paymentHandler = openSelectPaymentMethod
    )
}

@Composable
private fun chargingSpeedLabel(
    connector: EVConnector,
): String {
    // Super maps to the lightning label and Fast to the fast label; every other speed falls back
    // to the normal label.
    return when (connector.chargingSpeed) {
        EVChargingPlugSpeed.Super -> stringResource(R.string.EV_ONBOARDING_TYPE_LIGHTNING)
        EVChargingPlugSpeed.Fast -> stringResource(R.string.EV_ONBOARDING_TYPE_FAST)
        else -> stringResource(R.string.EV_ONBOARDING_TYPE_NORMAL)
    }
}

@Composable
private fun ConfirmationSection(
    confirmState: PaymentConfirmState,
    confirmationState: AbstractHolder,
    onSlidToEnd: () -> Unit,
    onPinButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Animates between modes whenever confirmState changes. The modifier, including the animated
    // offset, is passed through, but only the SLIDER branch applies it, so the loading and PIN
    // buttons are not offset or padded.
    AnimatedContent(
        targetState = confirmState,
        label = "Confirm state"
    ) {
        evChargingConfirmationContent(confirmationState, modifier, onSlidToEnd, onPinButtonClicked, it)
    }
}

/** The confirm control for one confirm mode: a loading button, the PIN button or the slider. */
@Composable
fun evChargingConfirmationContent(
    confirmationState: AbstractHolder,
    modifier: Modifier,
    onSlidToEnd: () -> Unit,
    onPinButtonClicked: () -> Unit,
    confirmState: PaymentConfirmState,
) {
    when (confirmState) {
        // NONE shows a disabled button with empty text in its loading state and no click action.
        PaymentConfirmState.NONE -> {
            greenButtonWithText(
                text = "",
                shape = OKTheme.shapes.button,
                enabled = false,
                isLoading = true,
            )
        }

        // BUTTON ignores confirmationState and only forwards clicks to onPinButtonClicked.
        PaymentConfirmState.BUTTON -> {
            greenButtonWithText(
                text = stringResource(R.string.input_pin),
                shape = OKTheme.shapes.button,
                onClick = onPinButtonClicked
            )
        }

        PaymentConfirmState.SLIDER -> {
            // The slider's look comes from confirmationState, and a full swipe calls onSlidToEnd.
            SwipeConfirmButton(
                text = stringResource(id = R.string.EV_CHARGER_CONFIRM_SLIDER),
                modifier = modifier,
                onSwipe = onSlidToEnd,
                swipeConfirmButtonState = confirmationState,
            )
        }
    }
}

/**
 * Stacks the three confirm modes with the same SwipeButtonStates value, so each branch of
 * evChargingConfirmationContent can be checked side by side.
 */
@Preview(showBackground = true)
@Composable
private fun ConfirmationSectionPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ConfirmationSection(
            modifier = Modifier.fillMaxWidth(),
            confirmState = PaymentConfirmState.NONE,
            confirmationState = SwipeButtonStates,
            onSlidToEnd = {},
            onPinButtonClicked = {},
        )
        ConfirmationSection(
            modifier = Modifier.fillMaxWidth(),
            confirmState = PaymentConfirmState.BUTTON,
            confirmationState = SwipeButtonStates,
            onSlidToEnd = {},
            onPinButtonClicked = {},
        )
        ConfirmationSection(
            modifier = Modifier.fillMaxWidth(),
            confirmState = PaymentConfirmState.SLIDER,
            confirmationState = SwipeButtonStates,
            onSlidToEnd = {},
            onPinButtonClicked = {},
        )
    }
}

/** The payment row's click (ConfirmationActionFunction0 2): the payment-method sheet opens. */
fun openPaymentSelectionSheet(viewModel: EVChargingConfirmationVM) = viewModel.openPaymentSelectionBottomsheet()

/**
 * The Clever sheet's dismissal (ConfirmationActionFunction0's other cases): the sheet's flag goes
 * to false, never back to null, so the screen's effect can't show it again.
 */
fun hideCleverSheet(sheetVisible: MutableState<Boolean?>) {
    sheetVisible.value = false
}

/**
 * The screen's callbacks that are handed a Dp but only run their action: [action] runs whatever
 * Dp comes with the call.
 */
@JvmName("invokeWithDp")
fun invokeWithDp(action: () -> Unit, @Suppress("UNUSED_PARAMETER") dp: Dp?) {
    action()
}
