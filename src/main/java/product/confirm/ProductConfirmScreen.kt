/*
 * Renders a product confirmation screen from view model state, for either a wash or a fuel
 * product. ProductConfirmScreen collects two flows, copies the header fields into a
 * ProductConfirmHeaderState and passes them down with view model method references.
 * ProductConfirmScreenState unpacks the UI state into flat arguments for ProductConfirmContent.
 * ProductConfirmContent stacks the header, product details, payment method row and swipe button in
 * one centered column, then adds the payment method bottom sheet. ProductConfirmInfoDetails picks
 * the wash or fuel layout from the subtype of ProductConfirmInfo.
 */
package product.confirm

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.checkout.ProductConfirmUIState
import app.checkout.ProductConfirmViewModel
import app.compose.lambdas.AbstractHolder
import app.payment2.SelectPaymentMethodBottomSheet
import app.payment2.SelectPaymentMethodState
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import products.ViewState
import productconfirm.ProductConfirmHeaderState
import torsaria.flowcomponents.station.pump.ProductConfirmInfo

@Composable
fun ProductConfirmScreen(
    viewModel: ProductConfirmViewModel,
    modifier: Modifier
) {
    // Through the delegate, every read of uiState gets the latest value, and collection runs only
    // while the lifecycle is at least STARTED.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Reading .value here makes this composable recompose whenever the header flow emits, and each
    // emission is copied field by field into a new ProductConfirmHeaderState.
    val cardHeaderState = viewModel.daldaTraHeaderStateFlow.collectAsStateWithLifecycle().value

    val headerState = ProductConfirmHeaderState(
        title = cardHeaderState.title,
        subtitle = cardHeaderState.subtitle,
        showTitle = cardHeaderState.showTitle,
        showSubtitle = cardHeaderState.showSubtitle,
        serviceIconRes = cardHeaderState.serviceIconRes
    )

    // The swipe button's translation and state travel as separate arguments even though they come
    // from uiState, and ProductConfirmScreenState forwards these arguments rather than reading
    // uiState's fields again.
    ProductConfirmScreenState(
        uiState = uiState,
        headerState = headerState,
        swipeConfirmButtonYTranslation = uiState.swipeConfirmButtonYTranslation,
        swipeConfirmButtonState = uiState.swipeConfirmButtonState,
        onPaymentMethodClick = viewModel::didPressPaymentMethodButton,
        onSwipe = viewModel::onSwipe,
        onInputButtonClick = viewModel::inputButtonClicked,
        modifier = modifier,
        onSecurityInfoClick = viewModel::didPressSecurityInfoButton
    )
}

@Composable
fun ProductConfirmScreenState(
    uiState: ProductConfirmUIState,
    headerState: ProductConfirmHeaderState,
    swipeConfirmButtonYTranslation: Int,
    swipeConfirmButtonState: AbstractHolder?,
    onPaymentMethodClick: () -> Unit,
    onSwipe: () -> Unit,
    onInputButtonClick: () -> Unit,
    modifier: Modifier,
    onSecurityInfoClick: () -> Unit
) {
    // Renames as it unpacks: paymentMethodState becomes viewState and
    // selectPaymentMethodStateViewModel becomes selectPaymentMethodState.
    ProductConfirmContent(
        headerState = headerState,
        stationName = uiState.stationName,
        productConfirmInfo = uiState.productConfirmInfo,
        paymentConfirmState = uiState.paymentConfirmState,
        viewState = uiState.paymentMethodState,
        swipeConfirmButtonState = swipeConfirmButtonState,
        modifier = modifier,
        selectPaymentMethodState = uiState.selectPaymentMethodStateViewModel,
        swipeConfirmButtonYTranslation = swipeConfirmButtonYTranslation,
        onPaymentMethodClick = onPaymentMethodClick,
        onSwipe = onSwipe,
        onInputButtonClick = onInputButtonClick,
        swipeButtonTextRes = uiState.swipeButtonTextRes,
        onSecurityInfoClick = onSecurityInfoClick
    )
}

@Composable
fun ProductConfirmContent(
    headerState: ProductConfirmHeaderState,
    stationName: String?,
    productConfirmInfo: ProductConfirmInfo,
    paymentConfirmState: PaymentConfirmState,
    viewState: ViewState,
    swipeConfirmButtonState: AbstractHolder?,
    modifier: Modifier,
    swipeButtonTextRes: Int?,
    swipeConfirmButtonYTranslation: Int,
    selectPaymentMethodState: SelectPaymentMethodState,
    onPaymentMethodClick: () -> Unit,
    onSwipe: () -> Unit,
    onInputButtonClick: () -> Unit,
    onSecurityInfoClick: () -> Unit,
) {
    // The layout has one constrained child, so it mainly supplies full-size bounds and the theme
    // background.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.uiColors.background)
    ) {
        val content = createRef()
        // The column is centered on both axes, and fillToConstraints stretches its width to the
        // parent's width.
        Column(
            Modifier.constrainAs(content) {
                centerHorizontallyTo(parent)
                width = Dimension.fillToConstraints
                centerVerticallyTo(parent)
            }
        ) {
            // This spacer and the other weighted children share the leftover height in proportion.
            // For fuel there are three weight-1 items (this spacer, the details and the bottom
            // spacer), each taking a third. For wash only two exist, each taking half, so the
            // details grow taller.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            ProductConfirmHeader(
                Modifier.padding(24.dp),
                headerState = headerState
            )
            ProductConfirmInfoDetails(
                modifier = Modifier.weight(1f),
                stationName = stationName,
                productConfirmInfo = productConfirmInfo,
                onInfoClick = onSecurityInfoClick
            )
            // Only fuel gets the bottom spacer, which keeps its short details block off the button
            // area.
            when (productConfirmInfo) {
                is ProductConfirmInfo.fuel -> Spacer(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
                else -> {}
            }

            // Hidden only in the NEXT_BUTTON (pay now) state. On entry it slides in from 30 pixels to the right
            // while fading in.
            AnimatedVisibility(
                visible = paymentConfirmState != PaymentConfirmState.NEXT_BUTTON,
                enter = slideInHorizontally { 30 } + fadeIn(),
                exit = fadeOut()
            ) {
                // Receives the payment method view state and reports taps through
                // onPaymentMethodClick.
                TalleNor(
                    paymentMethodState = viewState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    onClick = onPaymentMethodClick
                )
            }

            // With null state no swipe button is laid out at all, so no space is reserved for it.
            if (swipeConfirmButtonState != null) {
                SwipeConfirmActionButton(
                    viewState = swipeConfirmButtonState,
                    swipeButtonTextRes = swipeButtonTextRes,
                    modifier = Modifier
                        .zIndex(2f)
                        .offset(y = swipeConfirmButtonYTranslation.dp)
                        .fillMaxWidth()
                        .padding(
                            bottom = when {
                                // Offset moves the drawing without changing layout size, but
                                // padding does change it, so the bottom padding depends on the
                                // sign of the translation. For 20 the button is drawn 20dp lower
                                // with 0dp padding, for -10 it gets 96dp, and for 0 it gets 48dp.
                                // zIndex 2 draws it above its siblings when it is shifted over
                                // them.
                                swipeConfirmButtonYTranslation.dp > 0.dp -> 0.dp
                                swipeConfirmButtonYTranslation.dp < 0.dp -> 96.dp
                                else -> 48.dp
                            }
                        ),
                    onConfirm = {
                        onSwipe()
                    },
                    quickConfirmCallback = onInputButtonClick,
                )
            }
        }
    }
    // Emitted after the layout rather than inside it, so the sheet is not part of the column's
    // weighted arrangement.
    SelectPaymentMethodBottomSheet(
        viewModel = selectPaymentMethodState,
    )
}

@Composable
fun ProductConfirmInfoDetails(
    stationName: String?,
    productConfirmInfo: ProductConfirmInfo,
    modifier: Modifier,
    onInfoClick: (() -> Unit)?,
) {
    // Chooses the detail layout by runtime subtype, and only the wash branch passes a click
    // handler on.
    when (productConfirmInfo) {
        is ProductConfirmInfo.wash -> {
            // A null station name becomes an empty string, a null onInfoClick becomes a no-op
            // lambda, and hasAddOn is taken from isFree.
            WashConfirmationInfo(
                modifier = modifier.padding(horizontal = 24.dp),
                stationName = stationName.orEmpty(),
                price = productConfirmInfo.price,
                totalPrice = productConfirmInfo.totalPrice,
                washProgramName = productConfirmInfo.nameWithWashSuffix,
                addOnName = productConfirmInfo.addOnName,
                addOnPrice = productConfirmInfo.addOnPrice,
                hasAddOn = productConfirmInfo.isFree,
                onClick = onInfoClick ?: {},
            )
        }
        is ProductConfirmInfo.fuel -> {
            // The fuel layout gets only the modifier and station name, so onInfoClick is never
            // used for fuel.
            FuelConfirmationInfo(
                modifier = modifier.padding(horizontal = 24.dp),
                stationName = stationName.orEmpty()
            )
        }
    }
}
