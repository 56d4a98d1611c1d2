/*
 * Renders the first add-vehicle step: a title, a subtitle, a license-plate text field and a search
 * button stacked in a column that pads for the navigation bar and the keyboard. Text edits go out
 * through onSearchQueryChange. Both the keyboard Done action and the button call onSearchedResult,
 * and the button also gives long-press haptic feedback. The enabled and loading flags come from
 * AddVehicleUiState. On first composition a RequestFocusEffect focuses the field after FOCUS_DELAY
 * milliseconds. LicensePlateTextField wraps outlinedTextField with a clear icon that resets the
 * value to empty.
 */
package dk.brarono.profile.vehicles.screens.create

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.addvehicle.AddVehicleUiState
import app.theme.AppColors
import app.theme.OKTypography
import app.theme.PrimaryColors
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import app.ui.components.outlinedTextField
import dk.brarono.okbilistkit.R

/**
 * Delay in milliseconds that RequestFocusEffect waits before it calls requestFocus.
 */
internal const val FOCUS_DELAY = 50L

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchLicensePlateScreen(
    state: AddVehicleUiState,
    onSearchQueryChange: (String) -> Unit,
    onSearchedResult: () -> Unit,
    modifier: Modifier = Modifier) {
    // imePadding lifts the bottom of the column, and with it the button, above the keyboard while
    // the keyboard is open.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Reading the IME inset here makes the column recompose when the keyboard shows or hides,
        // which drives the bottom spacer below.
        val isKeyboardOpen = WindowInsets.isImeVisible
        // Remembered so the same requester survives recomposition; the text field attaches to it
        // and the focus effect calls it.
        val focusRequester = remember { FocusRequester() }
        val haptics: HapticFeedback = LocalHapticFeedback.current

        Text(text = stringResource(id = R.string.VEHICLES_ADD_VEHICLE_STEP_TITLE),
            modifier = Modifier.fillMaxWidth(),
            color = PrimaryColors.transparentBlack,
            style = OKTypography.title)

        VSpacer(height = 8.dp)

        Text(text = stringResource(id = R.string.VEHICLES_ADD_VEHICLE_STEP_SUBTITLE),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textSecondary,
            style = OKTypography.body)

        VSpacer(height = 24.dp)

        // The keyboard opens in upper-case character mode, and its Done key triggers the same
        // search as the button, minus the haptics.
        LicensePlateTextField(value = state.searchQuery,
            onValueChange = { onSearchQueryChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            enabled = state.isSearchFieldEnabled,
            label = stringResource(id = R.string.VEHICLES_ADD_VEHICLE_STEP_SEARCH_HINT),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters,
                imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = { onSearchedResult() }))

        // Weighted spacer takes all leftover height, pushing the button to the bottom of the
        // column.
        Spacer(Modifier.weight(1f))

        greenButtonWithText(
            text = stringResource(id = R.string.ADD_VEHICLE_SEARCH_BUTTON_TITLE),
            onClick = {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                onSearchedResult()
            },
            enabled = state.isSearchButtonEnabled,
            isLoading = state.isLoading,
        )

        // Only shown while the keyboard is hidden
        AnimatedVisibility(visible = !isKeyboardOpen) {
            VSpacer(height = 16.dp)
        }

        // Focus the search field once the screen is shown
        val focusEffect = remember { RequestFocusEffect(0, focusRequester) }
        // Keyed on Unit, the effect launches only when the screen enters composition and is not
        // relaunched on recomposition; if the screen leaves composition during the delay, the
        // coroutine is cancelled before focus is requested.
        LaunchedEffect(Unit, focusEffect)
    }
}


/**
 * Stateless field: the trailing clear icon is visible only while value is non-empty, and tapping
 * it calls onValueChange with an empty string, so the caller's state decides what is shown. The
 * text field in SearchLicensePlateScreen passes no visualTransformation, so its text is shown
 * unchanged.
 */
@Composable
fun LicensePlateTextField(value: String,
                          onValueChange: (String) -> Unit,
                          modifier: Modifier,
                          enabled: Boolean,
                          label: String,
                          keyboardOptions: KeyboardOptions,
                          keyboardActions: KeyboardActions,
                          visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // The label argument is shown as the field's placeholder text.
    outlinedTextField(
        value = value,
        onValueChange = onValueChange,
        trailingIcon = { AddVehicleTrailingIcon(isVisible = value.isNotEmpty(), onClearSearchClicked = { onValueChange("") }) },
        modifier = modifier,
        enabled = enabled,
        placeholder = label,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation
    )
}
