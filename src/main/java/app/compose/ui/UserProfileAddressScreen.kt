/*
 * Renders an address entry form whose values and validity flags come from a view model's state
 * flow, and sends each edit, the newsletter toggle and the save tap back to it. The stateful entry
 * point collects the state and passes plain state plus callbacks to a stateless content function,
 * which lays out six text fields, a switch and a save button. Six focus requesters chain the
 * fields in order: address, house number, letter, floor, side, postal code. Each Next key action
 * moves to the following field, and Done on the last one hides the keyboard. Every field goes
 * through one shared text field wrapper that adds the label, the themed background and an optional
 * error line.
 */
package app.compose.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.login3.UserProfileAddressUiState as AddressUiState
import app.login3.UserAddressStep
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import app.ui.components.outlinedTextField
import dk.ok.android.obrono.R
import dk.brarono.profile.user_login.UserProfileAddressFieldType

/**
 * Binds the view model to the stateless content: the state flow becomes Compose state, and each
 * callback is a method reference on the view model, so every edit and tap goes straight to it.
 */
@Composable
fun UserProfileAddressScreen(
    viewModel: UserAddressStep,
    modifier: Modifier = Modifier
) {
    // Collection runs only while the lifecycle is at least started, so nothing is collected while
    // the screen is in the background; each new emission recomposes the content.
    val state by viewModel.addressStateFlow.collectAsStateWithLifecycle()
    UserProfileAddressScreenContent(
        uiState = state,
        onFieldValueChange = viewModel::onFieldValueChange,
        onNewsLetterPermissionChange = viewModel::onNewsLetterPermissionChange,
        onSaveClicked = viewModel::onSaveClicked,
        modifier = modifier
    )
}

/**
 * Everything shown comes from uiState, and user input leaves only through the three callbacks, so
 * the caller must feed updated state back in for typed text to appear in the fields.
 */
@Composable
fun UserProfileAddressScreenContent(
    uiState: AddressUiState,
    onFieldValueChange: (UserProfileAddressFieldType, String) -> Unit,
    onNewsLetterPermissionChange: (Boolean) -> Unit,
    onSaveClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here so the postal code field's Done action can hide the keyboard; it may be null, and
    // in that case the hide call is skipped.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
// imePadding shrinks the column by the keyboard height, so the scrolling area above and the save
// button below stay on screen while typing.
Column(modifier = modifier
        .fillMaxSize()
        .padding(horizontal = 24.dp)
        .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // True whenever the bottom keyboard inset is above zero pixels; it drives the two animated
        // spacers that drop their 24dp gaps at top and bottom while the keyboard is open.
        val isKeyboardVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0

        // One requester per field, remembered so the same objects survive recomposition and the
        // Next actions keep pointing at the attached fields; the numbering follows focus order,
        // not the visual layout.
        val firstFocusRequester = remember { FocusRequester() }
        val secondFocusRequester = remember { FocusRequester() }
        val thirdFocusRequester = remember { FocusRequester() }
        val fourthFocusRequester = remember { FocusRequester() }
        val fifthFocusRequester = remember { FocusRequester() }
        val sixthFocusRequester = remember { FocusRequester() }
        // Keyed on Unit, so it runs once when the screen enters composition and puts focus in the
        // address field; later recompositions do not move focus back.
        LaunchedEffect(Unit) {
            firstFocusRequester.requestFocus()
        }


        // Weight 1f gives this scrolling column all the height the save button and its spacers
        // leave, so the button stays pinned below while the fields scroll.
        Column(
            modifier = Modifier
                .weight(
                    weight = 1f,
                )
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // With the keyboard hidden there is a 24dp top gap, and with it shown there is none,
            // leaving the fields more room; the switch between the two is animated instead of
            // jumping.
            AnimatedContent(
                targetState = isKeyboardVisible,
                label = "",
            ) { keyboardVisible ->
                if (!keyboardVisible) VSpacer(24.dp)
            }

            Text(
                text = stringResource(R.string.profile_address_screen_title),
                color = OKTheme.colors.palette.textPrimary,
                style = OKTheme.cviTypography.title,
            )
            VSpacer(8.dp)
            Text(
                text = stringResource(R.string.profile_address_screen_subtitle),
                color = OKTheme.colors.palette.textSecondary,
                style = OKTheme.cviTypography.subtitle,
            )

            VSpacer(24.dp)

            // Next moves focus to the house number. The action lambda is remembered without keys,
            // which holds because the requester it calls is itself remembered; onValueChange is
            // rebuilt only when the caller passes a new callback.
            AddressField(
                value = uiState.address,
                actions = KeyboardActions(
                    onNext = remember<KeyboardActionScope.() -> Unit> {
                        { secondFocusRequester.requestFocus() }
                    }),
                onValueChange = remember(onFieldValueChange) {
                    { newValue: String ->
                        onFieldValueChange(UserProfileAddressFieldType.Address, newValue)
                    }
                },
                isError = !uiState.isAddressValid && uiState.address.isNotEmpty(),
                requester = firstFocusRequester
            )

            VSpacer(20.dp)
            // House number and letter share this row equally, since each field applies weight 1f
            // through its RowScope receiver.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Next skips to the letter field, which holds the third requester.
                HouseNumberField(
                    value = uiState.number,
                    keyboardActions = KeyboardActions(onNext = remember<KeyboardActionScope.() -> Unit> {
                        { thirdFocusRequester.requestFocus() }
                    }
                    ),
                    onValueChange = remember(onFieldValueChange) {
                        { newValue: String ->
                            onFieldValueChange(UserProfileAddressFieldType.Number, newValue)
                        }
                    },
                    isError = !uiState.isNumberValid && uiState.number.isNotEmpty(),
                    requester = secondFocusRequester
                )

                HSpacer(10.dp)

                // Letter uses the text keyboard, unlike the number fields, and its Next continues
                // to the floor field on the next row.
                LetterField(
                    value = uiState.letter,
                    keyboardActions = KeyboardActions(onNext = remember<KeyboardActionScope.() -> Unit> {
                        { fourthFocusRequester.requestFocus() }
                    }
                    ),
                    onValueChange = remember(onFieldValueChange) {
                        { newValue: String ->
                            onFieldValueChange(UserProfileAddressFieldType.Letter, newValue)
                        }
                    },
                    isError = !uiState.isLetterValid && uiState.letter.isNotEmpty(),
                    requester = thirdFocusRequester
                )


            }

            VSpacer(20.dp)
            // Second row holds floor and side, again split equally by their weights.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                FloorField(
                    value = uiState.floor,
                    keyboardActions = KeyboardActions(onNext = remember<KeyboardActionScope.() -> Unit> {
                        { fifthFocusRequester.requestFocus() }
                    }
                    ),
                    onValueChange = remember(onFieldValueChange) {
                        { newValue: String ->
                            onFieldValueChange(UserProfileAddressFieldType.Floor, newValue)
                        }
                    },
                    isError = !uiState.isFloorValid && uiState.floor.isNotEmpty(),
                    requester = fourthFocusRequester
                )

                HSpacer(10.dp)
                // Side's Next moves to the postal code, the last field in the focus chain.
                SideField(
                    value = uiState.side,
                    keyboardActions = KeyboardActions(onNext = remember<KeyboardActionScope.() -> Unit> {
                        { sixthFocusRequester.requestFocus() }
                    }
                    ),
                    onValueChange = remember(onFieldValueChange) {
                        { newValue: String ->
                            onFieldValueChange(UserProfileAddressFieldType.Side, newValue)
                        }
                    },
                    isError = !uiState.isSideValid && uiState.side.isNotEmpty(),
                    requester = fifthFocusRequester,
                )




            }

            VSpacer(20.dp)

            // The only field with Done: it hides the soft keyboard instead of moving focus, and
            // its remember is keyed on the controller so a new controller instance yields a new
            // lambda.
            PostCodeField(
                value = uiState.postal,
                keyboardActions = KeyboardActions(
                    onDone = remember<KeyboardActionScope.() -> Unit>(softwareKeyboardController) {
                        { softwareKeyboardController?.hide() }
                    }),
                onValueChange = remember(onFieldValueChange) {
                    { newValue: String ->
                        onFieldValueChange(UserProfileAddressFieldType.Postal, newValue)
                    }
                },
                isError = !uiState.isPostalValid && uiState.postal.isNotEmpty(),
                requester = sixthFocusRequester,
            )

            VSpacer(20.dp)

            //switch - start
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Weight 1f lets a long newsletter label wrap within the space the switch leaves,
                // rather than pushing the switch off the row.
                Text(
                    modifier = Modifier.weight(
                        weight = 1f,
                    ),
                    text = stringResource(R.string.I_would_like_to_receive_newsletter),
                    color = OKTheme.colors.palette.textPrimary,
                    style = OKTheme.cviTypography.body,
                )

                HSpacer(4.dp)
                // The checked state is read from uiState and changes go straight to the callback,
                // so the switch only flips once the new state arrives.
                Switch(
                    checked = uiState.showNewsLetter,
                    onCheckedChange = onNewsLetterPermissionChange,
                    colors = SwitchDefaults.colors(
                        // Thumb
                        checkedThumbColor = OKTheme.colors.palette.fieldBackground,
                        checkedTrackColor = OKTheme.colors.palette.textSecondary,
                        checkedBorderColor = OKTheme.colors.palette.textSecondary,
                        uncheckedThumbColor = OKTheme.colors.palette.fieldBackground,
                        uncheckedTrackColor = OKTheme.colors.palette.fieldBackgroundDisabled,
                        uncheckedBorderColor = OKTheme.colors.palette.fieldBackgroundDisabled,
                    )
                )
//switch - end
            }
            VSpacer(8.dp)

        }
        VSpacer(8.dp)
        // The button is disabled unless every field is valid, and the click lambda checks allValid
        // again before saving; keying remember on uiState means that check reads the current state
        // rather than the one from the first composition.
        greenButtonWithText(
            stringResource(R.string.save),
            onClick = remember(uiState, onSaveClicked) {
                { if (uiState.allValid) onSaveClicked() }
            },
            enabled = uiState.allValid,
            isLoading = uiState.showLoading
        )

        // Mirrors the top spacer: 24dp of bottom margin under the button only while the keyboard
        // is closed.
        AnimatedContent(
            targetState = isKeyboardVisible,
            label = "",
        ) { keyboardVisible ->
            if (!keyboardVisible) VSpacer(24.dp)
        }

    }
}

/**
 * The RowScope receiver is what allows weight here, so this field can only be placed inside a Row;
 * it shows a number keyboard with a Next action.
 */
@Composable
fun RowScope.HouseNumberField(
    value: String,
    keyboardActions: KeyboardActions,
    onValueChange: ((String) -> Unit),
    isError: Boolean,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
) {

    AddressTextField(
        modifier = modifier
            .weight(
                weight = 1f,
            )

            .focusRequester(requester),
        value = value,
        isError = isError,
        keyboardActions = keyboardActions,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        onValueChange = onValueChange,
        placeholder = stringResource(R.string.enter_nr),
        label = stringResource(R.string.house_number)
    )
}

/**
 * Same shape as the house number field but with a text keyboard; it also needs a Row for its
 * weight.
 */
@Composable
fun RowScope.LetterField(
    value: String,
    keyboardActions: KeyboardActions,
    onValueChange: ((String) -> Unit),
    isError: Boolean,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    AddressTextField(
        modifier = modifier
            .weight(
                weight = 1f,
            )

            .focusRequester(requester),
        value = value,
        isError = isError,
        keyboardActions = keyboardActions,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        onValueChange = onValueChange,
        placeholder = stringResource(R.string.enter_letter),
        label = stringResource(R.string.apartment_unit)
    )
}

/**
 * Number keyboard with Next; its width comes from weight 1f against its row sibling.
 */
@Composable
fun RowScope.FloorField(
    value: String,
    keyboardActions: KeyboardActions,
    onValueChange: ((String) -> Unit),
    isError: Boolean,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
) {

    AddressTextField(
        modifier = modifier
            .weight(
                weight = 1f,
            )

            .focusRequester(requester),
        value = value,

        isError = isError,
        keyboardActions = keyboardActions,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        onValueChange = onValueChange,
        placeholder = stringResource(R.string.enter_floor),
        label = stringResource(R.string.floor)
    )
}

/**
 * Number keyboard with Next, weighted equally with the floor field beside it.
 */
@Composable
fun RowScope.SideField(
    value: String,
    keyboardActions: KeyboardActions,
    onValueChange: ((String) -> Unit),
    isError: Boolean,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
) {

    AddressTextField(
        modifier = modifier
            .weight(
                weight = 1f,
            )

            .focusRequester(requester),
        value = value,
        isError = isError,
        keyboardActions = keyboardActions,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        onValueChange = onValueChange,
        placeholder = stringResource(R.string.enter_side),
        label = stringResource(R.string.side)
    )
}


/**
 * Fills the width instead of using weight, so it needs no Row; its keyboard action is Done, which
 * is why the caller supplies onDone rather than onNext.
 */
@Composable
fun PostCodeField(
    value: String,
    keyboardActions: KeyboardActions,
    onValueChange: ((String) -> Unit),
    isError: Boolean,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
) {

    AddressTextField(
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(requester),
        value = value,
        isError = isError,
        keyboardActions = keyboardActions,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        onValueChange = onValueChange,
        placeholder = stringResource(R.string.postal_code),
        label = stringResource(R.string.postal_code),
    )
}

/**
 * Full-width text field for the street address; its keyboard actions, passed as actions, are
 * forwarded unchanged.
 */
@Composable
fun AddressField(
    value: String,
    actions: KeyboardActions,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
) {

    AddressTextField(
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(requester),
        value = value,
        isError = isError,
        keyboardActions = actions,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        onValueChange = onValueChange,
        placeholder = stringResource(R.string.enter_address),
        label = stringResource(R.string.address)
    )
}

/**
 * Wraps the shared outlined text field with an optional caption label above and an optional
 * right-aligned error line below. The caller's modifier sets width and focus on the outer column,
 * while the inner field always fills that width.
 */
@Composable
@JvmName("AddressTextField")
fun AddressTextField(
    modifier: Modifier = Modifier,
    value: String,
    isError: Boolean,
    imeAction: ImeAction = ImeAction.Go,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
    errorMessage: String? = "",
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    placeholder: String,
    label: String,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // An empty label suppresses both the caption and its 7dp gap.
        if (label.isNotEmpty()) {
            Text(
                text = label,
                color = OKTheme.colors.palette.textPrimary,
                style = OKTheme.cviTypography.caption,
            )
            VSpacer(7.dp)
        }
        // The background switches to the disabled field colour when enabled is false; keyboard
        // options and actions pass through unchanged.
        outlinedTextField(
                value = value,
                onValueChange = { onValueChange(it) },
                enabled = enabled,
                isError = isError,
                placeholder = placeholder,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                modifier = Modifier.fillMaxWidth()
                    .background(
                        if (enabled) OKTheme.colors.palette.fieldBackground
                        else OKTheme.colors.palette.fieldBackgroundDisabled
                    )
            )

        // This 4dp gap is always present, whether or not an error line follows.
        VSpacer(4.dp)
        // Error text appears only when isError is true and errorMessage is non-empty; null counts
        // as empty, so isError true with a null or empty message shows no line, only the field's
        // own error styling.
        val effectiveError = if (isError) errorMessage ?: "" else ""
        if (effectiveError.isNotEmpty()) {
            Text(
                text = effectiveError,
                modifier = Modifier
                    .padding(
                        top = 3.dp,
                        bottom = 5.dp,
                    )
                    .fillMaxWidth(),
                color = if (isError) OKTheme.colors.palette.errorText else Color.Transparent,
                textAlign = TextAlign.End,
                style = OKTheme.cviTypography.caption
            )
        }
    }
}
