/*
 * Shows the password step of login for a user whose email is already known. The outer composable
 * collects the view model's credentialsFlow and hands that state, plus method references for each
 * event, to a stateless content composable. The content lays out a title, a description, the
 * read-only email, a password field and a forgot-password link in a scrollable area, with the
 * login button pinned below it. The keyboard's Go action and the button both go through
 * handlePasswordSubmit. Spacers are shown or removed as the keyboard opens and closes, which frees
 * room while it is open.
 */
package app.compose.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.autofill.AutofillManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.login.EmailTextField
import app.login3.LoginPasswordStep
import app.login3.UserExistingUiState
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R
import unnamed.PasswordTextField

@Composable
fun UserLoginExistingScreen(
    viewModel: LoginPasswordStep,
    modifier: Modifier,
) {

    // collectAsState recomposes this screen on each emission, and the view model owns all of the
    // state. The content only reports events back through the callbacks.
    val uiState by viewModel.credentialsFlow.collectAsState()

    UserLoginExistingScreenContent(
        state = uiState,
        onLoginClicked = viewModel::login,
        onPasswordChange = viewModel::onPasswordChanged,
        onForgotPasswordClicked = viewModel::onForgotPasswordClicked,
        modifier = modifier

    )
}

@Composable
fun UserLoginExistingScreenContent(
    state: UserExistingUiState,
    onLoginClicked: () -> Unit,
    onPasswordChange: (String) -> Unit,
    onForgotPasswordClicked: () -> Unit,
    modifier: Modifier,

) {
    // remember keeps one FocusRequester across recompositions. The focus request in the
    // LaunchedEffect reaches the password field only because this same instance is attached to
    // that field.
    val focusRequester = remember { FocusRequester() }

    val density = LocalDensity.current
    val imeInsets = WindowInsets.ime

    // The keyboard is visible when the IME insets have a bottom extent.
    val isKeyboardVisible = imeInsets.getBottom(density) > 0
    val keyboardController = LocalSoftwareKeyboardController.current
    val autofillManager = LocalAutofillManager.current
    // imePadding insets the whole column by the keyboard height, so the login button sits just
    // above the keyboard instead of under it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {

        // weight(1f) gives this area all the height left after the button and the bottom spacer.
        // reverseScrolling measures the scroll position from the end, so overflowing content first
        // shows its lower part, where the password field and link are.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState(), reverseScrolling = true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // This top 24dp gap exists only while the keyboard is hidden. AnimatedContent animates
            // its removal when the keyboard opens.
            AnimatedContent(targetState = isKeyboardVisible, label = "") { keyboardVisible ->
                if (!keyboardVisible) {
                    VSpacer(24.dp)
                }
            }

            Text(
                text = stringResource(R.string.enter_password),
                color = OkThemeAccess.colors.primary.transparentBlack,
                style = OkThemeAccess.typography.title,
                modifier = Modifier
                    .fillMaxWidth(),

                )

            VSpacer(10.dp)

            // An empty descriptionText falls back to the default subtitle resource, so the text
            // never renders blank from the state alone.
            Text(
                text = state.descriptionText.ifEmpty {
                    stringResource(R.string.onboarding_existing_user_subtitle)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 24.dp),
                color = OkThemeAccess.colors.text.secondary,
                style = OkThemeAccess.typography.subtitle
            )
            VSpacer(24.dp)

            // The email is only displayed here. The field is disabled and its change callback does
            // nothing.
            EmailTextField(
                value = state.emailText,
                onValueChange = { },
                enabled = false,
                modifier = Modifier,
                label = stringResource(R.string.enter_e_mail),
                isError = false
            )

            VSpacer(20.dp)

            // The field shows state.passwordText, so a typed character appears only after
            // onPasswordChange updates the view model and the flow emits again. ImeAction.Go is
            // the action that triggers the onGo handler below.
            PasswordTextField(
                value = state.passwordText,
                isError = false,
                onValueChange = onPasswordChange,
                keyboardActions = KeyboardActions(
                    onGo = {
                        handlePasswordSubmit(
                            state = state,
                            keyboardController = keyboardController,
                            onLoginClicked = onLoginClicked,
                            autofillManager = autofillManager
                        )
                    }
                ),
                modifier = Modifier.focusRequester(focusRequester),
                imeAction = ImeAction.Go,
                label = stringResource(R.string.enter_password),
            )

            VSpacer(4.dp)

            // clickable comes before padding, so the 12dp vertical padding is part of the tap
            // target. indication = null removes the press ripple. align(Alignment.End) overrides
            // the column's centering and places the link at the right edge.
            Text(
                text = stringResource(R.string.onboarding_forgot_password),
                modifier = Modifier
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onForgotPasswordClicked
                        )
                    }
                    .padding(vertical = 12.dp)
                    .align(Alignment.End),
                textAlign = TextAlign.End,
                style = OkThemeAccess.typography.link.copy(
                    color = OkThemeAccess.colors.primary.transparentBlack
                )
            )
            // This gap appears only while the keyboard is visible. It mirrors the gap below the
            // button, so the 24dp space moves from under the button to above it when the keyboard
            // opens.
            AnimatedContent(targetState = isKeyboardVisible, label = "") { keyboardVisible ->
                if (keyboardVisible) {
                    VSpacer(24.dp)

                }
            }
        }

        // The button is disabled while the password is empty. handlePasswordSubmit also ignores
        // taps while showLoading is true, so a tap during loading does not call login a second
        // time.
        greenButtonWithText(
            text = stringResource(R.string.log_in),
            onClick = {
                handlePasswordSubmit(
                    state = state,
                    keyboardController = keyboardController,
                    onLoginClicked = onLoginClicked,
                    autofillManager = autofillManager
                )
            },
            enabled = state.passwordText.isNotEmpty(),
            isLoading = state.showLoading
        )
        AnimatedContent(targetState = isKeyboardVisible, label = "") { keyboardVisible ->
            if (!keyboardVisible) {
                VSpacer(24.dp)

            }
        }
        // The Unit key runs this effect once, when the content enters composition. Focus therefore
        // moves to the password field when the screen appears, not on every recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

    }
}

/**
 * Hides the keyboard and commits autofill, so the entered credentials are offered for saving, then
 * logs in. Nothing happens while a login is already loading.
 */
private fun handlePasswordSubmit(
    state: UserExistingUiState,
    keyboardController: SoftwareKeyboardController?,
    onLoginClicked: () -> Unit,
    autofillManager: AutofillManager?,
) {
    // This check is the only loading guard on the keyboard Go path, which has no enabled flag of
    // its own.
    if (!state.showLoading) {
        keyboardController?.hide()
        // Both the controller and the manager are nullable and are skipped with ?. when absent.
        // The login callback still runs in that case.
        autofillManager?.commit()
        onLoginClicked()
    }
}
