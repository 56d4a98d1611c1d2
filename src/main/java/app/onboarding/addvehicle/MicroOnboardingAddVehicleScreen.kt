/*
 * Builds the add-vehicle step of micro onboarding in Compose, showing either a licence-plate form
 * or a camera-parking prompt depending on the page value. The content composable reads uiState
 * from a Hilt-provided view model and forwards each text edit to it. On Done it hides the keyboard
 * and launches the view model's search-then-add. When the state holds an unusual plate, a
 * confirmation bottom sheet appears, and its confirm and dismiss actions go back to the view
 * model. Results arrive as one-off view-model events and are passed to onFinished after the
 * keyboard is hidden.
 */
package app.onboarding.addvehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.ChargerLoaded
import app.common.LoadingState2
import app.common.ValueProvider
import app.compose.widgets.ContainerSize
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import app.ui.components.OKGrayButton
import app.ui.components.outlinedTextField
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.microonboarding.vehicle.MicroOnboardingAddVehiclePage
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchResult
import kotlinx.coroutines.launch

/**
 * Lays out the form top to bottom: title, description, plate field with the search result as its
 * trailing content, a flexible spacer, the save button, then bottom inset space. The typed text
 * lives here, while searchResult and the button state come from the caller, which only learns of
 * edits through onValueChange.
 */
@Composable
internal fun AddVehicleFormContent(
    searchResult: ValueProvider<*>?,
    addVehicleButtonState: ButtonState,
    containerSize: ContainerSize?,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit,
) {
    // Each edit is stored here before being passed on, so the field shows what was typed without
    // waiting for the caller's state. rememberSaveable keeps it across configuration changes.
    var registrationNumberValueState by rememberSaveable { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }

    // Top padding is the container's header height when a ContainerSize with a headerHeight is
    // given, otherwise 0.dp. imePadding lifts the whole column, save button included, above the
    // soft keyboard.
    Column(
        modifier = Modifier
            .padding(top = containerSize?.headerHeight?.invoke() ?: 0.dp)
            .padding(horizontal = 24.dp)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VSpacer(20.dp)
        Text(
            text = stringResource(id = R.string.onboarding_vehicle_title),
            style = OKTheme.cviTypography.headline.copy(fontSize = 23.sp, lineHeight = 27.sp)
        )

        VSpacer(10.dp)
        Text(
            text = stringResource(id = R.string.onboarding_vehicle_description),
            style = OKTheme.cviTypography.body,
            color = OKTheme.themeColors.Indigo100
        )
        VSpacer(26.dp)

        LicensePlateTextField(
            value = registrationNumberValueState,
            onValueChange = {
                registrationNumberValueState = it
                onValueChange(it)
            },
            label = stringResource(id = R.string.onboarding_vehicle_license_plate),
            placeholder = stringResource(id = R.string.onboarding_vehicle_enter_license_plate),
            focusRequester = focusRequester,
            onDone = onDone,
            trailingIcon = {
                VehicleSearchResultIcon(searchResult)
            },
        )

        // weight(1f) takes all height left in the Column, pushing the save button to the bottom of
        // the visible area.
        Spacer(Modifier.weight(1f))

        // While loading, clicks are ignored instead of disabling the button, so it stays enabled
        // and shows its progress. Only ButtonState.disabled turns it off. The keyboard's Done
        // action calls the same onDone.
        greenButtonWithText(
            text = stringResource(id = R.string.onboarding_vehicle_save),
            onClick = {
                if (addVehicleButtonState != ButtonState.loading) {
                    onDone()
                }
            },
            enabled = addVehicleButtonState != ButtonState.disabled,
            isLoading = addVehicleButtonState == ButtonState.loading
        )

        // This empty Box reserves 32.dp plus the navigation-bar inset below the button.
        Box(
            modifier =
            Modifier
                .padding(bottom = 32.dp)
                .navigationBarsPadding()
        )
    }
    // The Unit key runs this once, after the first composition, when the requester is already
    // attached to the field. The field therefore takes focus as the form appears, and this is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Centres the image and the two texts between two equal-weight spacers, so they sit in the middle
 * of the free height. The "later" and "add now" buttons sit below them. Both clicks go straight to
 * the caller.
 */
@Composable
internal fun CameraParkingPromptContent(
    containerSize: ContainerSize?,
    onAddToCameraParkingClick: () -> Unit,
    onCameraParkingLaterClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(top = containerSize?.headerHeight?.invoke() ?: 0.dp)
            .padding(horizontal = 24.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(1f))

        Image(
            painter = painterResource(R.drawable.image_camera_parking_prompt),
            contentDescription = null
        )

        VSpacer(32.dp)

        Text(
            text = stringResource(id = R.string.onboarding_camera_parking_title),
            color = OKTheme.colors.semanticColors.Black,
            style = OKTheme.cviTypography.headline.copy(fontSize = 23.sp, lineHeight = 31.sp),
            textAlign = TextAlign.Center,
        )

        VSpacer(8.dp)

        Text(
            text = stringResource(id = R.string.onboarding_camera_parking_description),
            color = OKTheme.themeColors.Indigo100,
            style = OKTheme.cviTypography.body,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.weight(1f))

        // Each button has weight(1f) in the Row, so they split the width evenly with 13.dp between
        // them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(13.dp),
            verticalAlignment = Alignment.Top
        ) {
            OKGrayButton(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.onboarding_camera_parking_later),
                onClick = onCameraParkingLaterClick
            )
            greenButtonWithText(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.onboarding_camera_parking_add_now),
                onClick = onAddToCameraParkingClick,
            )
        }

        Box(Modifier.padding(bottom = 32.dp))
    }
}

/**
 * ChargerLoaded shows a text title and LoadingState2 shows a spinner. Any other value, null
 * included, leaves only the padded empty Box.
 */
@Composable
internal fun VehicleSearchResultIcon(searchResult: ValueProvider<*>?) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .padding(end = 8.dp)
    ) {
        if (searchResult is ChargerLoaded<*>) {
            // The loaded value is cast to VehicleSearchResult, so a loaded search result must
            // carry that type.
            val vehicleSearchResult = searchResult.value as VehicleSearchResult
            // For example, brand "Alpha" with productionYear 2019 gives "Alpha, 2019", and brand
            // "Alpha" with a null year gives "Alpha". A null or empty brand gives the
            // not-registered string whatever the year.
            val title = vehicleSearchResult.brand
                .takeUnless { it.isNullOrEmpty() }
                ?.let { "$it" + (vehicleSearchResult.productionYear?.let { ", $it" } ?: "")}
                ?: stringResource(id = R.string.onboarding_vehicle_not_registered)

            Text(
                modifier = Modifier.padding(end = 8.dp),
                text = title,
                style = OKTheme.cviTypography.input,
            )
        } else if (searchResult is LoadingState2) {
            // At 22.dp the spinner fits inside the field's 44.dp minimum height.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(22.dp),
                color = OKTheme.colors.appColors.accent,
            )
        }
    }
}

/**
 * Puts a label above an outlined text field that capitalises every character and offers a Done
 * key, which calls onDone. The border switches between focused and unfocused colours through local
 * focus state.
 */
@Composable
private fun LicensePlateTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    focusRequester: FocusRequester,
    onDone: () -> Unit,
    trailingIcon: @Composable (() -> Unit),
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = OKTheme.cviTypography.label
        )

        VSpacer(4.dp)

        // Plain remember is enough because onFocusChanged rewrites this on every focus change,
        // including the first one after composition.
        val isFocused = remember { mutableStateOf(false) }

        val keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Done
        )
        val keyboardActions = KeyboardActions(
            onDone = { onDone() }
        )
        val textStyle =
            OKTheme.cviTypography.input.copy(color = OKTheme.themeColors.InputText)
        val borderColor = if (isFocused.value) {
            OKTheme.colors.appColors.borderFocused
        } else {
            OKTheme.colors.appColors.border
        }

        // onFocusChanged comes ahead of the field's own focus target in the chain, so it reports
        // the field's focus and drives the border colour. focusRequester lets the form's
        // LaunchedEffect focus this field.
        val textFieldModifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .border(0.5.dp, borderColor, OKTheme.shapes.Medium)
            .onFocusChanged { isFocused.value = it.isFocused }
            .focusRequester(focusRequester)
        outlinedTextField(
            value = value,
            onValueChange = onValueChange,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            textStyle = textStyle,
            modifier = textFieldModifier,
            placeholder = placeholder,
            trailingIcon = trailingIcon,
        )
    }
}

/**
 * Passes every argument unchanged to the content composable, leaving its view model at the
 * hiltViewModel() default.
 */
@Composable
internal fun MicroOnboardingAddVehicleScreen(
    page: MicroOnboardingAddVehiclePage,
    containerSize: ContainerSize?,
    onFinished: (AddVehicleResult) -> Unit,
    onAddToCameraParkingClick: () -> Unit,
    onCameraParkingLaterClick: () -> Unit,
) {
    MicroOnboardingAddVehicleScreenContent(
        page = page,
        containerSize = containerSize,
        onFinished = onFinished,
        onAddToCameraParkingClick = onAddToCameraParkingClick,
        onCameraParkingLaterClick = onCameraParkingLaterClick,
    )
}

/**
 * Chooses the page body from page, shows the confirmation sheet when the state asks for it, and
 * relays view-model events to onFinished. The view model parameter has a default, so it can be
 * replaced without changing the callers of the public screen.
 */
@Composable
internal fun MicroOnboardingAddVehicleScreenContent(
    page: MicroOnboardingAddVehiclePage,
    viewModel: MicroOnboardingAddVehicleViewModel = hiltViewModel(),
    containerSize: ContainerSize?,
    onFinished: (AddVehicleResult) -> Unit,
    onAddToCameraParkingClick: () -> Unit,
    onCameraParkingLaterClick: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val keyboardController = LocalSoftwareKeyboardController.current
    // This scope is cancelled when the screen leaves composition; the delayed search-then-add it
    // starts runs on in the view model's own scope.
    val asyncRoutines = rememberCoroutineScope()

    // Only the Form page talks to the view model; the prompt page hands both clicks back to the
    // caller.
    when (page) {
        MicroOnboardingAddVehiclePage.Form ->
            AddVehicleFormContent(
                searchResult = state.searchResult,
                addVehicleButtonState = state.addVehicleButtonState,
                containerSize = containerSize,
                onValueChange = viewModel::onRegistrationNumberValueChange,
                onDone = {
                    keyboardController?.hide()
                    asyncRoutines.launch {
                        viewModel.searchDelayThenAdd()
                    }
                }
            )

        MicroOnboardingAddVehiclePage.CameraParkingPrompt ->
            CameraParkingPromptContent(
                containerSize = containerSize,
                onAddToCameraParkingClick = onAddToCameraParkingClick,
                onCameraParkingLaterClick = onCameraParkingLaterClick,
            )
    }

    // skipPartiallyExpanded = true makes the sheet go straight from hidden to fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A non-null value is the plate to confirm, and null means no sheet. The sheet is composed
    // only while this is non-null.
    val licensePlate = state.showUnusualLicensePlateBottomSheet
    if (licensePlate != null) {
        AddVehicleConfirmationBottomSheet(
            licensePlate = licensePlate,
            onConfirm = viewModel::addVehicle,
            onDismiss = viewModel::dismissConfirmationBottomSheet,
            sheetState = sheetState,
        )
    }

    val isSheetOpen = licensePlate != null
    // show() and hide() are suspending animations. Keying on the boolean restarts the effect,
    // cancelling any unfinished animation, whenever the sheet is opened or closed. On the first
    // composition with no plate, hide() runs on a sheet that is already hidden.
    LaunchedEffect(isSheetOpen) {
        if (isSheetOpen) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    val events = viewModel.events
    val lifecycleOwner = LocalLifecycleOwner.current
    // One-off events are only collected while the screen is at least started.
    LaunchedEffect(events, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each event first hides the keyboard, then hands the result to onFinished. Collection
            // stops when the lifecycle drops below STARTED and starts again when it returns.
            events.collect { result ->
                keyboardController?.hide()
                onFinished(result)
            }
        }
    }
}
