/*
 * Shows one form step that collects the view model's UI state and header state and hands them,
 * with callbacks forwarding to the view model, to a stateless content composable. The content
 * fills the available space with a ConstraintLayout and delegates the form to
 * BusinessCardInputContent. A helper composable draws a title above an outlined text field that
 * grabs focus when its flag turns true.
 */
package app.ui.lambdas2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.common.VSpacer
import app.ui.components.outlinedTextField
import app.popover.DaldaTraHeaderState
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun OdometerNavigationStepScreen(
    viewModel: VehicleOdometerInputProvider,
    modifier: Modifier
) {
    // Each collected flow triggers recomposition on new values, and collection pauses while the
    // lifecycle is below STARTED.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val daldaTraHeaderState by viewModel.daldaTraHeaderStateFlow.collectAsStateWithLifecycle()

    // The content receives only plain values and lambdas, so it does not depend on the view model
    // itself.
    OdometerNavigationStepContent(
        uiState = uiState,
        modifier = modifier,
        daldaTraHeaderState = daldaTraHeaderState,
        onContinueClicked = { viewModel.onContinueClicked() },
        onOdometerValueChange = { viewModel.onOdometerValueChange(it) },
        onVehicleValueChange = { viewModel.onVehicleValueChange(it) },
        onDismissClicked = { viewModel.onDismissClicked() }
    )
}


@Composable
internal fun OdometerNavigationStepContent(
    uiState: VehicleOdometerUIState,
    daldaTraHeaderState: DaldaTraHeaderState,
    onOdometerValueChange: (String) -> Unit,
    onVehicleValueChange: (String) -> Unit,
    onContinueClicked: () -> Unit,
    modifier: Modifier,
    onDismissClicked: () -> Unit
) {
    val modifier1 = modifier
        .fillMaxSize()

    ConstraintLayout(
        modifier = modifier1
    ) {
        // The remembered state survives recompositions, `this` passes the ConstraintLayout scope
        // along, and the returned value is invoked at once with `()`, so BusinessCardInputContent
        // must return something callable.
        BusinessCardInputContent(
            remember { mutableStateOf(Unit) },
            this,
            {},
            uiState,
            onDismissClicked,
            daldaTraHeaderState,
            onContinueClicked,
            onOdometerValueChange,
            onVehicleValueChange
        )()
    }
}


@Composable
fun TextFieldWithLabel(
    title: String,
    value: String,
    requestFocus: Boolean,
    onValueChange: (updatedValue: String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions,
    label: String,
) {
    // Focus requester to handle focuses for TextFields
    val focusRequester = remember { FocusRequester() }

    // LaunchedEffect to request focus based on requestFocus flag
    LaunchedEffect(requestFocus) {
        // The effect restarts only when requestFocus changes; switching it to false does not clear
        // focus that is already set.
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title sits above the field with a 2 dp gap, while `label` is used as the field's
        // placeholder.
        Text(
            text = title,
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.fieldLabel
        )
        VSpacer(2.dp)
        // Attaching the requester to this field is what lets the effect above move focus onto it.
        outlinedTextField(
            modifier = modifier.focusRequester(focusRequester),
            value = value,
            onValueChange = onValueChange,
            placeholder = label,
            enabled = enabled,
            keyboardOptions = keyboardOptions
        )
    }

}
