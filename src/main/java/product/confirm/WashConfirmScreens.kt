/*
 * Builds a wash product confirmation screen in three layers. JalveRexConfirmRoute collects the
 * view model's view-state and header flows, builds a ProductConfirmHeaderState and binds
 * view-model methods as callbacks. JalveRexProductConfirmScreen unpacks the UI state into plain
 * arguments. WashProductConfirmContent lays out the header, details, transaction button and footer
 * in a ConstraintLayout, then adds the vehicle and payment-method bottom sheets. State flows down,
 * and user actions travel back up through the lambdas to the view model.
 */
package product.confirm

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.addvehicle.SelectVehicleState
import app.addvehicle.SelectVehicleBottomSheet
import app.checkout.WashProductConfirmUIState
import app.checkout.JalveRexProductConfirmViewModel
import app.payment2.SelectPaymentMethodBottomSheet
import app.payment2.SelectPaymentMethodState
import productconfirm.ProductConfirmHeaderState
import products.StateMarker
import products.ViewState
import app.compose.lambdas.AbstractHolder
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import app.addvehicle.VehicleSelectInfo
import torsaria.flowcomponents.station.pump.ProductConfirmInfo

/**
 * Content for a wash confirm screen.
 */
@Composable
fun WashProductConfirmContent(
    headerState: ProductConfirmHeaderState,
    stationName: String,
    wash: ProductConfirmInfo.wash,
    paymentConfirmState: PaymentConfirmState,
    paymentMethodState: ViewState,
    vehicleState: StateMarker,
    swipeConfirmButtonState: AbstractHolder,
    modifier: Modifier,
    onVehicleClick: () -> Unit,
    onPaymentClick: () -> Unit,
    onSwipe: () -> Unit,
    onInputClick: () -> Unit,
    @StringRes swipeButtonTextRes: Int?,
    swipeConfirmButtonYTranslation: Int,
    onWashAction: () -> Unit,
    selectVehicleState: SelectVehicleState,
    selectPaymentMethodState: SelectPaymentMethodState,
    onDismissVehicleSheet: () -> Unit,
    onVehicleSelected: (VehicleSelectInfo) -> Unit,
    priceTopPadding: Dp = 0.dp,
) {
    // fillMaxSize lets the footer's bottom link reach the screen bottom, while header, details and
    // transaction button stack downward from the top, each linked to the bottom of the one above.
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        // Each constrained child needs its own reference, so adding a child means adding a name to
        // this destructuring.
        val (headerRef, infoRef, transactionButtonRef, footerRef) = createRefs()
        HeaderWithIcon(
            modifier = Modifier.constrainAs(headerRef) {
                top.linkTo(parent.top)
            },
            title = headerState.title,
            subtitle = headerState.subtitle,
            iconRes = headerState.serviceIconRes,
        )
        // priceTopPadding defaults to 0.dp, and JalveRexProductConfirmScreen never passes it, so
        // on that path it is always 0.dp.
        WashConfirmationDetails(
            modifier = Modifier.constrainAs(infoRef) {
                top.linkTo(headerRef.bottom)
            },
            wash = wash,
            vehicleInfoState = vehicleState,
            paymentMethodState = paymentMethodState,
            stationName = stationName,
            onVehicleClick = onVehicleClick,
            onPaymentClick = onPaymentClick,
            onInputClick = onInputClick,
            priceTopPadding = priceTopPadding,
        )
        // The route binds onWashAction to didPressSecurityInfoButton, so this button reports
        // there.
        ConfirmationScreenTransactionButton(
            modifier = Modifier.constrainAs(transactionButtonRef) {
                top.linkTo(infoRef.bottom)
            },
            wash = wash,
            onClick = onWashAction,
        )
        // The footer is the only child tied to the parent bottom. The nullable swipeButtonTextRes
        // is forwarded unchanged.
        ConfirmationScreenOverviewButtons(
            modifier = Modifier.constrainAs(footerRef) {
                bottom.linkTo(parent.bottom)
            },
            state = swipeConfirmButtonState,
            paymentConfirmState = paymentConfirmState,
            confirmPaymentTextRes = swipeButtonTextRes,
            swipeConfirmButtonYTranslation = swipeConfirmButtonYTranslation,
            onSwipe = onSwipe,
        )
    }
    // The last argument is passed as null explicitly.
    SelectVehicleBottomSheet(
        onDismissVehicleSheet,
        onVehicleSelected,
        selectVehicleState,
        null,
    )
    // Both sheets are emitted outside the ConstraintLayout, so none of the refs position them.
    // Unlike the vehicle sheet, the payment sheet gets only its state and no dismiss callback
    // here.
    SelectPaymentMethodBottomSheet(selectPaymentMethodState)
}

/**
 * Maps WashProductConfirmUIState onto content parameters. The route reads the swipe button state
 * and Y translation from the same view state but passes them separately.
 */
@Composable
fun JalveRexProductConfirmScreen(
    uiState: WashProductConfirmUIState,
    headerState: ProductConfirmHeaderState,
    onVehicleClick: () -> Unit,
    onPaymentClick: () -> Unit,
    onSwipe: () -> Unit,
    onInputClick: () -> Unit,
    swipeConfirmButtonState: AbstractHolder,
    swipeConfirmButtonYTranslation: Int,
    modifier: Modifier,
    onWashAction: () -> Unit,
    onDismissVehicleSheet: () -> Unit,
    onVehicleSelected: (VehicleSelectInfo) -> Unit,
) {
    // Most arguments are positional, and several share the type () -> Unit. Reordering
    // WashProductConfirmContent's parameters would still compile but wire the wrong callbacks.
    WashProductConfirmContent(
        headerState,
        uiState.stationName,
        uiState.productConfirmInfo,
        uiState.paymentConfirmState,
        uiState.paymentMethodState,
        uiState.vehicleState,
        swipeConfirmButtonState,
        modifier,
        onVehicleClick,
        onPaymentClick,
        onSwipe,
        onInputClick,
        uiState.swipeButtonTextRes,
        swipeConfirmButtonYTranslation = swipeConfirmButtonYTranslation,
        onWashAction,
        uiState.selectVehicleState,
        uiState.selectPaymentMethodStateViewModel,
        onDismissVehicleSheet,
        onVehicleSelected,
    )
}

@Composable
fun JalveRexConfirmRoute(
    viewModel: JalveRexProductConfirmViewModel,
    modifier: Modifier,
) {
    // collectAsState recomposes this route whenever either flow emits. Each .value read below sees
    // the latest emission.
    val viewState = viewModel.viewState.collectAsState()
    val headerViewState = viewModel.daldaTraHeaderStateFlow.collectAsState()
    val headerStateValue = headerViewState.value
    // Copies five fields of the daldaTraHeaderStateFlow value into a new ProductConfirmHeaderState
    // on every recomposition.
    val headerState = headerStateValue.run {
        ProductConfirmHeaderState(
            title,
            subtitle,
            serviceIconRes,
            showTitle,
            showSubtitle,
        )
    }
    // Method references route every user action straight to the view model.
    JalveRexProductConfirmScreen(
        uiState = viewState.value,
        headerState = headerState,
        onVehicleClick = viewModel::didPressVehicleButton,
        onPaymentClick = viewModel::didPressPaymentMethodButton,
        onSwipe = viewModel::onSwipe,
        onInputClick = viewModel::inputButtonClicked,
        swipeConfirmButtonState = viewState.value.swipeConfirmButtonState,
        swipeConfirmButtonYTranslation = viewState.value.swipeConfirmButtonYTranslation,
        modifier = modifier,
        onWashAction = viewModel::didPressSecurityInfoButton,
        onDismissVehicleSheet = viewModel::onDismissSelectVehicleBottomSheet,
        onVehicleSelected = viewModel::onVehicleSelectedFromBottomSheet,
    )
}
