/*
 * Renders the parking confirmation screen with Jetpack Compose. ParkingConfirmView collects the
 * view model's UI state with lifecycle awareness and hands it, along with the view model's
 * handlers as method references, to ParkingConfirmScreen. ParkingConfirmScreen unpacks that state
 * into the flat parameter list of ParkingConfirmContent, which has no state of its own.
 * ParkingConfirmContent places three blocks in a ConstraintLayout: zone info at the top, the swipe
 * button at the bottom, and the payment and vehicle selectors just above the swipe button. After
 * the layout it emits the bottom sheets, each driven by its own state object, and a preview
 * renders the content with fixed sample data in normal mode.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import androidx.annotation.FloatRange
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import app.addvehicle.VehicleSelectInfo
import app.addvehicle.SelectVehicleState
import app.addvehicle.SelectVehicleBottomSheet
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.Vehicle
import app.payment2.SelectPaymentMethodBottomSheet
import app.payment2.SelectPaymentMethodState
import products.SelectedPaymentMethod
import products.SelectedVehicleState
import products.StateMarker
import products.ViewState
import product.confirm.PaymentAndVehicleSelectors
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingLocationBottomSheet
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingLocationBottomSheetState
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPriceInfoBottomSheet
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPriceInfoState
import app.compose.lambdas.AbstractHolder
import app.compose.lambdas.SwipeButtonStates
import app.compose.lambdas.SwipeConfirmButton
import androidx.compose.ui.res.stringResource
import torsaria.flowcomponents.parking.confirm.ParkingMode
import java.util.Date

/**
 * Every callback defaults to a no-op, so callers such as the preview can pass only the state.
 * swipeConfirmButtonYTranslationProgress, between 0 and 1, slides the swipe button downward.
 */
@Composable
private fun ParkingConfirmContent(
    mode: ParkingMode,
    data: ParkingConfirmUiData?,
    paymentMethodState: ViewState,
    vehicleState: StateMarker,
    swipeConfirmButtonState: AbstractHolder,
    type: ExtendType,
    // Bottom sheets
    selectVehicleState: SelectVehicleState,
    selectPaymentMethodState: SelectPaymentMethodState,
    parkingLocationBottomSheetState: ParkingLocationBottomSheetState,
    cameraPriceInfoState: CameraParkingPriceInfoState,
    @FloatRange(from = 0.0, to = 1.0) swipeConfirmButtonYTranslationProgress: Float = 0f,
    onSeePriceInfoClicked: () -> Unit = {},
    onDismissCameraParkingPriceInfoBottomSheet: () -> Unit = {},
    onTalleNorClicked: () -> Unit = {},
    onVehicleSelectorClicked: () -> Unit = {},
    onSwipe: () -> Unit = {},
    onDismissSelectVehicleBottomSheet: () -> Unit = {},
    onVehicleSelectedFromBottomSheet: (VehicleSelectInfo) -> Unit = {},
    onAddVehicleSelectedFromBottomSheet: () -> Unit = {},
    onDismissParkingLocationBottomSheet: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(OKTheme.colors.base.background),
    ) {
        // Each reference ties one block to its constraints. paymentsAndCars is linked to swipe.top
        // even though the swipe Box is composed first, because ConstraintLayout resolves
        // references without regard to composition order.
        val (general, paymentsAndCars, swipe) = createRefs()
        // When data is null, no info block is drawn, but the swipe button and the selectors still
        // appear.
        when (data) {
            is ParkingConfirmUiData.Normal -> {
                // In the Normal case, null text fields become empty strings and a null zone color
                // becomes transparent, so the info composable always gets non-null values.
                NormalParkingConfirmationInfo(
                    data.parkingAreaName.orEmpty(),
                    data.zoneName.orEmpty(),
                    data.zoneCode.orEmpty(),
                    data.zoneColor ?: Color.Transparent.toArgb(),
                    data.price,
                    data.totalPrice,
                    data.fee,
                    modifier = Modifier
                        .constrainAs(general) {
                            // Only the top edge is constrained, which pins the block to the top of
                            // the layout. The 45dp vertical padding then sets it off from that
                            // edge.
                            top.linkTo(parent.top)
                        }
                        .padding(horizontal = 24.dp, vertical = 45.dp),
                )
            }

            is ParkingConfirmUiData.Automatic -> {
                // The Automatic case passes no price values. Unlike the Normal case, it receives
                // onSeePriceInfoClicked, which opens the camera price info sheet composed at the
                // end of this function.
                CameraParkingConfirmationInfo(
                    data.parkingAreaName,
                    data.zoneName,
                    data.zoneCode,
                    data.zoneColor,
                    Modifier
                        .constrainAs(general) {
                            top.linkTo(parent.top)
                        }
                        .padding(horizontal = 24.dp, vertical = 45.dp),
                    onSeePriceInfoClicked
                )
            }

            null -> Unit
        }

        // The Box is pinned to the parent's bottom edge and sets a fixed 60dp slot that sits 60dp
        // above it. The swipe button is centred inside this slot.
        Box(
            modifier = Modifier
                .constrainAs(swipe) {
                    bottom.linkTo(parent.bottom)
                }
                .padding(start = 50.dp, end = 50.dp, bottom = 60.dp)
                .height(60.dp),
            contentAlignment = Alignment.Center,
        ) {
            // contentKey uses the state's class, so a transition animates only when the state
            // switches to a different class. A new instance of the same class updates in place.
            // The offset is 120dp times the progress: 0.5 moves the button 60dp down, and 1.0
            // moves it 120dp, which equals the 60dp bottom padding plus the 60dp height, bringing
            // its top to the layout's bottom edge.
            AnimatedContent(
                targetState = swipeConfirmButtonState,
                modifier = Modifier.offset(y = 120.dp * swipeConfirmButtonYTranslationProgress),
                contentAlignment = Alignment.Center,
                contentKey = { it::class },
            ) {
                SwipeConfirmButton(
                    swipeConfirmButtonState = it,
                    text = stringResource(if (mode == ParkingMode.Extend) {
                        when (type) {
                            ExtendType.Extend -> R.string.extend_parking
                            ExtendType.Shorten -> R.string.shorten_parking
                        }
                    } else {
                        R.string.start_parkering
                    }),
                    onSwipe = onSwipe
                )
            }
        }
        // The selectors sit 20dp above the swipe button's top. The last two arguments are
        // positional: the vehicle click handler comes first, then onTalleNorClicked.
        PaymentAndVehicleSelectors(
            paymentMethodState,
            vehicleState,
            modifier = Modifier
                .constrainAs(paymentsAndCars) {
                    bottom.linkTo(swipe.top)
                }
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 20.dp),
            onVehicleSelectorClicked,
            onTalleNorClicked
        )
    }
    // The bottom sheets are emitted after the ConstraintLayout, not inside it, so they become
    // siblings in whatever layout calls this function. None of them takes part in the constraints.
    SelectPaymentMethodBottomSheet(selectPaymentMethodState)

    SelectVehicleBottomSheet(
        onDismissSelectVehicleBottomSheet,
        onVehicleSelectedFromBottomSheet,
        selectVehicleState,
        onAddVehicleSelectedFromBottomSheet
    )

    ParkingLocationBottomSheet(parkingLocationBottomSheetState, onDismissParkingLocationBottomSheet)
    // The price info sheet is composed only for Automatic data. For Normal or null data,
    // cameraPriceInfoState and its dismiss callback go unused.
    when (data) {
        is ParkingConfirmUiData.Automatic -> CameraParkingPriceInfoBottomSheet(
            cameraPriceInfoState,
            onDismissCameraParkingPriceInfoBottomSheet
        )

        else -> Unit
    }
}


/**
 * Unpacks ParkingConfirmUiState into the individual parameters of ParkingConfirmContent, renaming
 * onShowPaymentSelectionBottomSheet to onTalleNorClicked.
 */
@Composable
private fun ParkingConfirmScreen(
    state: ParkingConfirmUiState,
    onSeePriceInfoClicked: () -> Unit,
    onDismissCameraParkingPriceInfoBottomSheet: () -> Unit,
    onShowPaymentSelectionBottomSheet: () -> Unit,
    onVehicleSelectorClicked: () -> Unit,
    onSwipe: () -> Unit,
    swipeConfirmButtonState: AbstractHolder,
    swipeConfirmButtonYTranslationProgress: Float,
    onDismissSelectVehicleBottomSheet: () -> Unit,
    onVehicleSelectedFromBottomSheet: (VehicleSelectInfo) -> Unit,
    onAddVehicleSelectedFromBottomSheet: () -> Unit,
    onDismissParkingLocationBottomSheet: () -> Unit,
) {
    // The swipe button state and its progress are separate parameters, not read from state. As a
    // result, ParkingConfirmView decides the fallback for a missing button state. The payment
    // sheet state is read from the field named selectPaymentMethodStateViewModel.
    ParkingConfirmContent(
        mode = state.parkingMode,
        data = state.parkingConfirmUiData,
        paymentMethodState = state.paymentMethodState,
        vehicleState = state.vehicleState,
        swipeConfirmButtonState = swipeConfirmButtonState,
        type = state.parkingExtendType,
        selectVehicleState = state.selectVehicleState,
        selectPaymentMethodState = state.selectPaymentMethodStateViewModel,
        parkingLocationBottomSheetState = state.parkingLocationBottomSheetState,
        cameraPriceInfoState = state.cameraPricingBottomSheetState,
        swipeConfirmButtonYTranslationProgress = swipeConfirmButtonYTranslationProgress,
        onSeePriceInfoClicked = onSeePriceInfoClicked,
        onDismissCameraParkingPriceInfoBottomSheet = onDismissCameraParkingPriceInfoBottomSheet,
        onTalleNorClicked = onShowPaymentSelectionBottomSheet,
        onVehicleSelectorClicked = onVehicleSelectorClicked,
        onSwipe = onSwipe,
        onDismissSelectVehicleBottomSheet = onDismissSelectVehicleBottomSheet,
        onVehicleSelectedFromBottomSheet = onVehicleSelectedFromBottomSheet,
        onAddVehicleSelectedFromBottomSheet = onAddVehicleSelectedFromBottomSheet,
        onDismissParkingLocationBottomSheet = onDismissParkingLocationBottomSheet,
    )
}

/**
 * This is the only public entry point. It connects the view model's state flow and handlers to the
 * screen.
 */
@Composable
fun ParkingConfirmView(viewModel: ParkingConfirmViewModel) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Each new
    // emission triggers recomposition through the delegated state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // A null swipeConfirmButtonState falls back to SwipeButtonStates.initial, so the button always
    // has a state to render.
    ParkingConfirmScreen(
        state = state,
        onSeePriceInfoClicked = viewModel::onSeePriceInfoClicked,
        onDismissCameraParkingPriceInfoBottomSheet = viewModel::onDismissCameraParkingPriceInfoBottomSheet,
        onShowPaymentSelectionBottomSheet = viewModel::showPaymentSelectionBottomSheet,
        onVehicleSelectorClicked = viewModel::onVehicleSelectorClicked,
        onSwipe = viewModel::onSwipe,
        swipeConfirmButtonState = state.swipeConfirmButtonState ?: SwipeButtonStates.initial,
        swipeConfirmButtonYTranslationProgress = state.swipeConfirmButtonYTranslationProgress,
        onDismissSelectVehicleBottomSheet = viewModel::onDismissSelectVehicleBottomSheet,
        onVehicleSelectedFromBottomSheet = viewModel::onVehicleSelectedFromBottomSheet,
        onAddVehicleSelectedFromBottomSheet = viewModel::onAddVehicleSelectedFromBottomSheet,
        onDismissParkingLocationBottomSheet = viewModel::onDismissParkingLocationBottomSheet,
    )
}

// === Preview ===
@Composable
@Preview
private fun Preview_ParkingConfirmScreen_Normal() {
    // A white, full-width Box wraps the content so the preview has a visible background behind the
    // layout.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // Normal mode makes the button show the start label, so the extend type set below has no
        // effect here.
        val mode = ParkingMode.Normal
        // Uses the current date and fixed text, so the preview renders the same way apart from the
        // date.
        val normalData = ParkingConfirmUiData.Normal(
            Date(),
            "Eksempelvej 1",
            "Zone 1",
            "123",
            Color(0xFF003457).toArgb(),
            "60,00",
            "9,00",
            "69,00",
        )
        // The payment state wraps a MobilePayCard built from a placeholder token and a boolean
        // flag.
        val paymentState = SelectedPaymentMethod(MobilePayCard("token"), true)
        // A fully populated vehicle with two boolean flags and a null last argument, enough for
        // the vehicle selector to render.
        val vehicleState = SelectedVehicleState(
            Vehicle(
                "1",
                "AB12345",
                "Audi",
                "A4",
                1,
                4,
                2,
                1,
                1500,
                "Black",
                "Sedan",
                1,
                "2019",
            ),
            true,
            false,
            null
        )
        // Ignored in this preview, because the label reads type only in Extend mode.
        val extendType = ExtendType.Extend
        // All callbacks are left at their no-op defaults, and the progress defaults to 0, so the
        // swipe button stays unshifted. Each bottom sheet state is constructed with false.
        ParkingConfirmContent(
            mode = mode,
            data = normalData,
            paymentMethodState = paymentState,
            vehicleState = vehicleState,
            swipeConfirmButtonState = SwipeButtonStates.initial,
            type = extendType,
            selectVehicleState = SelectVehicleState(false),
            selectPaymentMethodState = SelectPaymentMethodState(false, Title.Default),
            parkingLocationBottomSheetState = ParkingLocationBottomSheetState(false),
            cameraPriceInfoState = CameraParkingPriceInfoState(false),
        )
    }
}
