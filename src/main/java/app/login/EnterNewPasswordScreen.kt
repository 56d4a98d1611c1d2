/*
 * Renders a screen for choosing a new password. EnterNewPasswordScreen reads the component's UI
 * state and passes it, with the component's password-change and continue handlers, to the
 * stateless ScreenContent. ScreenContent stacks a heading, a subtitle, the password field and a
 * save button in a column. Both the keyboard's Done action and the button commit autofill before
 * calling onContinue. The field asks for focus once, when the screen first appears.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.password2.EnterNewPasswordComponent
import app.password2.EnterNewPasswordUiState
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import dk.brarono.okbilistkit.R
import unnamed.PasswordTextField

@Composable
internal fun EnterNewPasswordScreen(
    viewModel: EnterNewPasswordComponent,
    modifier: Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so each recomposition reads the
    // latest value held by uiStateFlow.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    ScreenContent(
        state = uiState,
        onPasswordChanged = viewModel::onPasswordChanged,
        onContinue = viewModel::onContinuePressed,
        modifier = modifier,
    )
}

@Composable
fun ScreenContent(
    state: EnterNewPasswordUiState,
    onPasswordChanged: (String) -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier,
) {
    // Any bottom IME inset above zero pixels counts as an open keyboard. The inset is read during
    // composition, so the padding below follows the keyboard as it opens and closes.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // imePadding comes before padding, so the fixed margins are added inside the area already
    // lifted above the keyboard.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .padding(
                start = 24.dp,
                top = 40.dp,
                end = 24.dp,
                // smaller bottom padding while the keyboard is shown
                bottom = if (imeVisible) 8.dp else 40.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val autoFillManager = LocalAutofillManager.current
        // remember keeps one FocusRequester across recompositions, so the effect at the end
        // targets the same field that this requester is attached to.
        val passwordFocusRequester = remember { FocusRequester() }


        Text(
            text = stringResource(R.string.log_in_create_password),
            modifier = Modifier.fillMaxWidth(),
            style = OkThemeAccess.typography.heading,
            color = OkThemeAccess.colors.Navy100
        )

        VSpacer(12.dp)

        Text(
            text = stringResource(id = dk.ok.android.obrono.R.string.enter_new_password_subtitle),
            modifier = Modifier.fillMaxWidth(),
            style = OkThemeAccess.typography.body,
            color = OkThemeAccess.colors.Indigo100
        )

        VSpacer(24.dp)

        // An error shows only for non-empty invalid input, so an empty field starts without one.
        // Done hides the keyboard and commits autofill, so the typed value can be offered for
        // saving, then calls onContinue. The field is disabled while loading.
        PasswordTextField(
            value = state.password,
            isError = !state.isPasswordValid && state.password.isNotEmpty(),
            onValueChange = onPasswordChanged,
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                autoFillManager?.commit()
                onContinue()
            }),
            modifier = Modifier.focusRequester(passwordFocusRequester),
            supportingText = state.passwordValidationMessage,
            enabled = !state.showLoading,
            imeAction = ImeAction.Done,
            placeholder = stringResource(id = dk.ok.android.obrono.R.string.onboarding_enter_password_hint),
            contentType = ContentType.NewPassword
        )

        // The weight takes all leftover height in the column, pushing the button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The button is enabled only for a non-empty valid password. Unlike the Done action, a
        // click does not hide the keyboard.
        greenButtonWithText(
            text = stringResource(R.string.PROFILE_LOGIN_NEW_PASSWORD_SAVE_BUTTON_TEXT),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                autoFillManager?.commit()
                onContinue()
            },
            enabled = state.isPasswordValid && state.password.isNotEmpty(),
            isLoading = state.showLoading
        )

        // The Unit key runs this effect only once, after the first composition. Later
        // recompositions never request focus again.
        LaunchedEffect(Unit) { passwordFocusRequester.requestFocus() }
    }
}
