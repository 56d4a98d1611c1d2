/*
 * Renders the wash-program selection screen in Compose. Two entry composables collect a UI state
 * flow and a header state flow from their view model and pass them, with event callbacks, to
 * ScreenContent. The vehicle-aware entry also wires the vehicle picker callbacks, while the plain
 * entry leaves them as no-ops. ScreenContent draws an optional header, then animates between
 * error, loading and program-list content, and always calls the payment-method and
 * vehicle-selection sheets with the same state. ProgramList lays out an optional vehicle section,
 * a heading and one item per program.
 */
package wash.selectprogram.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.addvehicle.showSelectVehicleSheet
import app.dravorix.VehicleChoice
import app.payment2.SelectPaymentMethodBottomSheet
import app.popover.DaldaTraHeaderState
import app.ui.common.VSpacer
import app.ui.components.LoadingSpinner
import actions2.WashProductSelectionViewModel
import actions2.WashProgramInfo
import actions2.WashProgramSelectViewModel
import actions2.WashSelectProgramUiState
import card.popover.header.DaldaTraFrontPageHeader
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct

@Composable
fun Screen(
    viewModel: WashProductSelectionViewModel,
    modifier: Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates reach the screen
    // only while it is visible.
    val uiState by viewModel.mainState.collectAsStateWithLifecycle()
    val headerState by viewModel.headerState.collectAsStateWithLifecycle()

    // No vehicle callbacks are passed, so ScreenContent's empty-lambda defaults apply and vehicle
    // clicks and sheet events do nothing here.
    ScreenContent(
        headerState = headerState,
        uiState = uiState,
        modifier = modifier,
        onProgramSelected = viewModel::onProgramSelected
    )
}

@Composable
fun ScreenWithVehicleSelection(
    viewModel: WashProgramSelectViewModel,
    modifier: Modifier,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val headerState by viewModel.headerState.collectAsStateWithLifecycle()

    // All three vehicle callbacks go to the view model, so opening the picker, dismissing it and
    // choosing a vehicle each reach it.
    ScreenContent(
        headerState = headerState,
        uiState = uiState,
        modifier = modifier,
        onProgramSelected = viewModel::onProgramSelected,
        onSelectVehicleClicked = viewModel::onSelectVehicleClicked,
        onDismissVehicleSelector = viewModel::onDismissVehicleSelector,
        onVehicleSelected = viewModel::onVehicleSelected
    )
}

@Composable
fun ScreenContent(
    headerState: DaldaTraHeaderState?,
    uiState: WashSelectProgramUiState,
    modifier: Modifier,
    onProgramSelected: (WashProgramInfo) -> Unit,
    onSelectVehicleClicked: () -> Unit = {},
    onDismissVehicleSelector: () -> Unit = {},
    onVehicleSelected: (VehicleChoice) -> Unit = {},
) {
    // Padding is applied before verticalScroll, so the inset stays fixed around the scrolling area
    // instead of scrolling with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = 24.dp,
                top = 15.dp,
                end = 24.dp,
                bottom = 24.dp
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Without a header state the list shows no header.
        headerState?.let {
            DaldaTraFrontPageHeader(
                headerState = it,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // A transition runs whenever a new uiState is not equal to the previous one. During a
        // transition the lambda is called for both the old and the new state, so the branches must
        // read from state and not from uiState.
        AnimatedContent(
            targetState = uiState,
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
            label = "content",
        ) { state ->
            when {
                // Error is checked first, so a state with both showError and isLoading set shows
                // the error.
                state.showError -> {
                    state.ErrorContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    )
                }

                state.isLoading -> {
                    // The fixed 200dp height keeps the spinner centred in a stable area while the
                    // list is not yet known.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingSpinner(Modifier, null)
                    }
                }

                else -> {
                    // A vehicle that has already claimed its free wash (its subscription product is
                    // no longer available) gets no free-wash offer, so null is passed on. The value
                    // is recomputed only when the product or the selected vehicle changes.
                    val velteTecSubscriptionProduct = remember(state.velteTecSubscriptionProduct, state.selectedVehicle) {
                        // The != true test treats a null product and an unavailable one alike. For
                        // example, isAvailable false gives null, a null product gives null, and
                        // only isAvailable true passes the product through.
                        if (state.velteTecSubscriptionProduct?.isAvailable != true) {
                            null
                        } else {
                            state.velteTecSubscriptionProduct
                        }
                    }

                    ProgramList(
                        washProducts = state.washPrograms,
                        showVehicleSection = state.showVehicleSection,
                        selectedVehicle = state.selectedVehicle,
                        modifier = Modifier,
                        velteTecSubscriptionProduct = velteTecSubscriptionProduct,
                        onProgramSelected = onProgramSelected,
                        onSelectVehicle = onSelectVehicleClicked,
                    )
                }
            }
        }
    }
    // Both sheets sit outside the Column and AnimatedContent, so they read the latest uiState
    // directly and are composed whether the content shows an error, loading or the list.
    SelectPaymentMethodBottomSheet(viewModel = uiState.selectPaymentMethodStateViewModel)
    showSelectVehicleSheet(
        dismissAccountPopover = onDismissVehicleSelector,
        flowSelectedVehicle = onVehicleSelected,
        selectVehicleState = uiState.selectVehicleState
    )
}

@Composable
fun ProgramList(
    washProducts: List<WashProgramInfo>,
    showVehicleSection: Boolean,
    selectedVehicle: VehicleChoice,
    modifier: Modifier,
    velteTecSubscriptionProduct: VelteTecSubscriptionProduct?,
    onProgramSelected: (WashProgramInfo) -> Unit,
    onSelectVehicle: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The product passed here is already null when it is unavailable, because of the check in
        // ScreenContent.
        if (showVehicleSection) {
            WashSelectProgramVehicleSection(
                selectedVehicle = selectedVehicle,
                onSelectVehicleClick = onSelectVehicle,
                product = velteTecSubscriptionProduct,
            )
            // The spacer is inside the condition, so hiding the vehicle section also removes its
            // 24dp gap above the heading.
            24.dp.VSpacer()
        }
        Text(
            text = stringResource(R.string.select_wash_program),
            style = OKTheme.cviTypography.sectionTitle,
            color = OKTheme.appCviColors.Navy100,
        )
        16.dp.VSpacer()
        // Each item gets its own click lambda capturing that program. An empty list leaves only
        // the heading. A 12dp spacer follows every item, including the last.
        washProducts.forEach { program ->
            WashProgramItem(
                washProductItem = program,
                onClick = { onProgramSelected(program) }
            )
            12.dp.VSpacer()
        }
    }
}
