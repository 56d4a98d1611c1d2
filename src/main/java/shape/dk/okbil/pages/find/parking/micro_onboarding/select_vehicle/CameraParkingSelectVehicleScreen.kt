/*
 * Draws the camera-parking vehicle selection step from a view model's UI state and sends every
 * user action back to that view model. The screen collects the state flow, passes it to a
 * stateless content composable, and the content fills a lazy list in one of three ways: a spinner
 * while cars load, one fixed vehicle card when the vehicle is pre-specified, or a checkable list
 * of vehicles plus an add-vehicle cell. Below the list sit a terms/privacy checkbox and a
 * register-or-continue button whose enabled, disabled or loading look is derived from several
 * state flags. A payment-method bottom sheet and a non-cancelable error dialog are layered on top
 * of the same box.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.payment2.SelectPaymentMethodBottomSheet
import app.ui.warning.AddVehicleCell
import app.ui.components.greenButtonWithText
import app.ui.components.ComposeActionDialog
import app.ui.components.InteractiveBox
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.ChooseVehiclePrivacyCell
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.VehicleCell
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.components.showLoadingScreen
import app.ui.components.ComposeActionDialogConfirmText

@Composable
fun CameraParkingSelectVehicleScreen(viewModel: CameraParkingSelectVehicleViewModel) {
    // collectAsState makes this composable recompose each time the view model emits a new UI
    // state, and state.value is read fresh on each pass.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current

    CameraParkingSelectVehicleScreenContent(
        state = state.value,
        onVehicleCheckChanged = { vehicle, checked ->
            viewModel.onVehicleCheckChanged(vehicle, checked)
        },
        onPaymentMethodClicked = { viewModel.onPaymentMethodClicked(it) },
        onAddVehicleClicked = { viewModel.onAddVehicleClicked() },
        onPrivacyCheckChanged = { viewModel.onPrivacyCheckChanged(it) },
        onPrivacySeeMoreClicked = { onPrivacySeeMoreClick(viewModel, context) },
        onRegisterClicked = { viewModel.onRegisterClicked() },
        onDialogDismissed = { viewModel.onDialogDismissed() },
        onDialogRetryClicked = { viewModel.onDialogRetryClicked() },
        onShowTitleRequest = { viewModel.onShowTitleRequested(it) }
    )
}

@Composable
private fun CameraParkingSelectVehicleScreenContent(
    state: CameraParkingSelectVehicleUiState,
    onVehicleCheckChanged: (vehicle: CameraParkingSelectableVehicle, isChecked: Boolean) -> Unit = { _, _ -> },
    onPaymentMethodClicked: (vehicle: CameraParkingSelectableVehicle) -> Unit = {},
    onAddVehicleClicked: () -> Unit = {},
    onPrivacyCheckChanged: (Boolean) -> Unit = {},
    onPrivacySeeMoreClicked: () -> Unit = {},
    onRegisterClicked: () -> Unit = {},
    onDialogDismissed: () -> Unit = {},
    onDialogRetryClicked: () -> Unit = {},
    onShowTitleRequest: (title: String) -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Title and subtitle are resolved here, outside the list, so the same title string can
        // also be handed to onShowTitleRequest when the header scrolls away.
        val title = stringResource(
            if (state.isVehiclePreSpecified) {
                R.string.micro_onboarding_prespecified_vehicle_title
            } else {
                R.string.micro_onboarding_choose_vehicle_title
            }
        )
        val subtitle = stringResource(
            if (state.isVehiclePreSpecified) {
                R.string.micro_onboarding_prespecified_vehicle_subtitle
            } else {
                R.string.micro_onboarding_choose_vehicle_subtitle
            }
        )
        val listState = rememberLazyListState()
        // derivedStateOf turns every scroll offset change into a single boolean, so recomposition
        // and the effect below only happen when the header item (index 0) leaves or re-enters the
        // top of the list.
        val isScrolledEnough by remember(listState) {
            derivedStateOf { listState.firstVisibleItemIndex > 0 }
        }
        // Restarts on each flip of the boolean and also runs once on first composition; with the
        // list at the top that first run sends an empty string, and after scrolling past the
        // header it sends the title, e.g. firstVisibleItemIndex 2 gives the title.
        LaunchedEffect(isScrolledEnough) {
            onShowTitleRequest(if (isScrolledEnough) title else "")
        }
        // The lock flag from the state is passed straight into InteractiveBox's clickable
        // parameter, which wraps the list, privacy cell and button together.
        InteractiveBox(
            modifier = Modifier.fillMaxSize(),
            clickable = state.shouldLockInteractions,
        ) {
            Column(
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 60.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) lets the list take all height left in the column, so the privacy cell
                // and button stay pinned below it while only the list scrolls.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    item {
                        Text(
                            text = title,
                            style = OKTheme.cviTypography.title,
                        )
                        VSpacer(8.dp)
                        Text(
                            text = subtitle,
                            style = OKTheme.cviTypography.subtitle,
                        )
                        VSpacer(18.dp)
                    }
                    when {
                        state.carListLoading -> {
                            item {
                                CircularProgressIndicator()
                            }
                        }

                        state.isVehiclePreSpecified -> {
                            // firstOrNull yields null for an empty list, and the single card then
                            // stays hidden instead of failing.
                            addSingleVehicleItem(
                                vehicle = state.selectableVehicles.firstOrNull(),
                                paymentMethodType = state.selectableVehicles.firstOrNull()?.paymentMethod,
                                onPaymentMethodClicked = onPaymentMethodClicked,
                            )
                        }

                        else -> {
                            addMultipleVehicleItems(
                                vehicles = state.selectableVehicles,
                                onVehicleCheckChanged = onVehicleCheckChanged,
                                onPaymentMethodClicked = onPaymentMethodClicked,
                                onAddVehicleClicked = onAddVehicleClicked,
                            )
                        }
                    }
                }
                VSpacer(6.dp)
                ChooseVehiclePrivacyCell(
                    checked = state.hasAcceptedTermsAndPrivacy,
                    onPrivacyCheckChange = onPrivacyCheckChanged,
                    onSeeMoreClick = onPrivacySeeMoreClicked,
                )
                VSpacer(16.dp)
                // Keyed on the whole state, so the button state is recomputed whenever the state
                // object changes. The checks run in order: loading wins even if terms are
                // unchecked; then unchecked terms disable it; then it is disabled only when there
                // is neither an active vehicle nor a way to continue. Example: terms accepted, no
                // active vehicle, canContinueToNext true gives enabled.
                val buttonState = remember(state) {
                    when {
                        state.ctaLoading -> ButtonState.loading
                        !state.hasAcceptedTermsAndPrivacy -> ButtonState.disabled
                        !state.hasActiveVehicle && !state.canContinueToNext -> ButtonState.disabled
                        else -> ButtonState.enabled
                    }
                }
                // canContinueToNext also picks the label, so the same click handler serves both
                // the continue and the register case.
                greenButtonWithText(
                    text = stringResource(
                        if (state.canContinueToNext) {
                            R.string.continue_text
                        } else {
                            R.string.register
                        }
                    ),
                    onClick = onRegisterClicked,
                    enabled = buttonState == ButtonState.enabled,
                    isLoading = buttonState == ButtonState.loading
                )
            }
        }

        // The bottom sheet is always composed and takes its own view model from the state, so
        // whether it shows is decided there, not by this screen.
        SelectPaymentMethodBottomSheet(
            viewModel = state.selectPaymentMethodStateViewModel
        )

        // The dialog cannot be cancelled by tapping outside; the OK button calls
        // onDialogDismissed, retry calls onDialogRetryClicked, and while ctaLoading is true the OK
        // slot shows a spinner instead of its text.
        if (state.shouldShowDialog) {
            ComposeActionDialog(
                title = stringResource(R.string.ERROR),
                subTitle = stringResource(R.string.micro_onboarding_choose_vehicle_registration_failed),
                confirmTitle = stringResource(dk.brarono.okbilistkit.R.string.ok),
                confirmContent = { if (state.ctaLoading) CircularProgressIndicator() else ComposeActionDialogConfirmText(it) },
                declineTitle = stringResource(dk.brarono.okbilistkit.R.string.retry),
                isCancelable = false,
                confirmCallback = onDialogDismissed,
                declineCallback = onDialogRetryClicked
            )
        }
    }
}

private fun LazyListScope.addMultipleVehicleItems(
    vehicles: List<CameraParkingSelectableVehicle>,
    onVehicleCheckChanged: (vehicle: CameraParkingSelectableVehicle, Boolean) -> Unit = { _, _ -> },
    onPaymentMethodClicked: (vehicle: CameraParkingSelectableVehicle) -> Unit = { _ -> },
    onAddVehicleClicked: () -> Unit = {},
) {
    // Items are keyed by vehicle id so each cell keeps its identity when the list changes;
    // Compose's LazyColumn rejects duplicate keys, so ids must be unique within the list.
    items(
        count = vehicles.size,
        key = { vehicles[it].id },
    ) { index ->
        val vehicle = vehicles[index]
        // Registered vehicles, either by isRegistered() or by isRegisteredAlready, get the same
        // flag for the box and the dimming below.
        InteractiveBox(
            clickable = vehicle.isRegistered() || vehicle.isRegisteredAlready
        ) {
            // animateFloatAsState fades between full opacity and 0.5 instead of jumping when a
            // vehicle's registered status changes.
            val alpha by animateFloatAsState(
                targetValue = if (vehicle.isRegistered() || vehicle.isRegisteredAlready) {
                    0.5f
                } else {
                    1.0f
                },
                label = ""
            )
            VehicleCell(
                modifier = Modifier.alpha(alpha),
                brand = vehicle.brand.ifEmpty {
                    stringResource(R.string.vehicle)
                },
                licensePlate = vehicle.licensePlate,
                checked = vehicle.isSelected || vehicle.isRegisteredAlready,
                onCheckChange = { checked -> onVehicleCheckChanged(vehicle, checked) },
                paymentMethod = vehicle.paymentMethod,
                onPaymentMethodClick = { onVehiclePaymentMethodClick(onPaymentMethodClicked, vehicle) },
            )
        }
    }
    // The add-vehicle cell is appended after every vehicle and is still shown when the list is
    // empty.
    item {
        AddVehicleCell(
            modifier = Modifier.fillMaxWidth(),
            onClick = onAddVehicleClicked,
        )
    }
}

/**
 * Adds a single vehicle information card item. Card will fade in/out as vehicle parameter updates.
 */
private fun LazyListScope.addSingleVehicleItem(
    vehicle: CameraParkingSelectableVehicle?,
    paymentMethodType: PaymentMethod? = null,
    onPaymentMethodClicked: (vehicle: CameraParkingSelectableVehicle) -> Unit = { _ -> },
) {
    // The whole pre-specified case is a single list item; the item scope is passed on but not used
    // inside.
    item { SingleVehicleItemContent(vehicle, onPaymentMethodClicked, paymentMethodType, this) }
}

/**
 * The single vehicle's list item (CameraParkingVehicleItemContent 0): the card fades in or out as
 * [vehicle] goes between null and non-null.
 */
@Composable
fun SingleVehicleItemContent(
    vehicle: CameraParkingSelectableVehicle?,
    onPaymentMethodClicked: (vehicle: CameraParkingSelectableVehicle) -> Unit,
    paymentMethodType: PaymentMethod?,
    @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
) {
    // AnimatedVisibility runs its enter animation when vehicle turns non-null and its exit
    // animation when it turns null.
    AnimatedVisibility(visible = vehicle != null) {
        SingleVehicleAnimatedContent(vehicle, onPaymentMethodClicked, paymentMethodType, this)
    }
}

/**
 * The single vehicle's card (CameraParkingVehicleItemContent 1), without a checkbox; its
 * payment-method button runs [onPaymentMethodClicked] for [vehicle].
 */
@Composable
fun SingleVehicleAnimatedContent(
    vehicle: CameraParkingSelectableVehicle?,
    onPaymentMethodClicked: (vehicle: CameraParkingSelectableVehicle) -> Unit,
    paymentMethodType: PaymentMethod?,
    @Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope,
) {
    // With a null vehicle nothing is drawn.
    vehicle ?: return
    VehicleCell(
        brand = vehicle.brand.ifEmpty {
            stringResource(R.string.vehicle)
        },
        licensePlate = vehicle.licensePlate,
        checked = true,
        onCheckChange = { },
        hideCheckbox = true,
        paymentMethod = paymentMethodType,
        onPaymentMethodClick = { onVehiclePaymentMethodClick(onPaymentMethodClicked, vehicle) },
    )
}

@Preview
@Composable
private fun ChooseVehicleScreenPreview() {
    // Preview only: the first state argument is passed positionally as false, and the two sample
    // vehicles, one with no payment method and one with a card and Registered state, are built
    // with hardcoded sample data.
    CameraParkingSelectVehicleScreenContent(
        state = CameraParkingSelectVehicleUiState(
            false,
            selectableVehicles = listOf(
                CameraParkingSelectableVehicle(
                    id = "1",
                    brand = "Porsche 911",
                    licensePlate = "TA 01911",
                    paymentMethod = null,
                ),
                CameraParkingSelectableVehicle(
                    brand = "Tesla Model S",
                    licensePlate = "DK 12345",
                    paymentMethod = OkCard(
                        name = "My Card 123456 Free Wash",
                        number = "1234567890098765",
                        shortCardNumber = 1234,
                        token = "token",
                        rawCardType = 1,
                        isCarIdentificationRequired = false,
                        isKilometerCountRequired = false,
                        licensePlate = "ABC123",
                        postNumber = 0,
                        customerEmail = "",
                        isSubscribedToNewsLetter = false,
                        isNoBalanceRemaining = false,
                        remainingAmount = "",
                        isSponsorClubChangable = false,
                        isSponsorClubVisible = false,
                    ),
                    registerState = CameraParkingSelectableVehicle.RegisterState.Registered,
                )
            )
        ),
    )
}

/**
 * Being a LazyItemScope extension is what makes fillParentMaxHeight available, so the loader fills
 * the list's visible height with 48dp of bottom padding.
 */
@Composable
internal fun LazyItemScope.renderItem() {
    showLoadingScreen(
        modifier = Modifier.fillParentMaxHeight().padding(bottom = 48.dp)
    )
}

/** A vehicle cell's payment-method button: [onPaymentMethodClicked] for [vehicle]. */
fun onVehiclePaymentMethodClick(onPaymentMethodClicked: (CameraParkingSelectableVehicle) -> Unit, vehicle: CameraParkingSelectableVehicle) =
    onPaymentMethodClicked(vehicle)

/** The privacy cell's "see more": the consent page opens from [context]. */
fun onPrivacySeeMoreClick(viewModel: CameraParkingSelectVehicleViewModel, context: Context) =
    viewModel.onPrivacySeeMoreClicked(context)
