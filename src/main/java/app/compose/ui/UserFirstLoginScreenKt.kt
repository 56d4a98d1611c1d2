/*
 * Renders a first-login screen where the user enters a password against an email that is shown but
 * cannot be edited. UserFirstLoginScreen collects the UI state from the navigation step and passes
 * it, with method references to the step's handlers, to the stateless UserFirstLoginScreenContent.
 * Both the keyboard Go action and the login button go through the private onContinuePressed
 * extension, which hides the keyboard and commits autofill before it invokes the continue
 * callback. The layout listens to the IME inset and moves its spacers depending on whether the
 * keyboard is open.
 */
package app.compose.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillManager
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.login3.UserFirstLoginNavigationStep
import app.login3.UserFirstLoginUiState
import app.theme.AppColors
import dk.brarono.common.designsystem.theme.OKTheme.Typography as AppTypography
import app.theme.PrimaryColors
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import app.login.TextFieldWithLabel
import unnamed.PasswordTextField
import dk.ok.android.obrono.R

@Composable
fun UserFirstLoginScreen(viewModel: UserFirstLoginNavigationStep, modifier: Modifier){
	// Collection follows the lifecycle, and each new state value recomposes the content below with
	// uiStateView.value.
	val uiStateView = viewModel.uiStateView.collectAsStateWithLifecycle()

	UserFirstLoginScreenContent(
		uiState = uiStateView.value,
		onContinuePressed = viewModel::onContinuePressed,
		onPasswordChanged = viewModel::onPasswordChanged,
		onForgotPasswordClicked = viewModel::onForgotPasswordClicked,
		modifier = modifier
	)
}

/**
 * Takes plain state and lambdas, so it can be composed without a navigation step.
 */
@Composable
fun UserFirstLoginScreenContent(
	uiState: UserFirstLoginUiState,
	onContinuePressed: () -> Unit,
	onPasswordChanged: (String) -> Unit,
	onForgotPasswordClicked: () -> Unit,
	modifier: Modifier,
){
	// imePadding shrinks this column while the keyboard is open, so the login button below the
	// scrolling area stays above the keyboard.
	Column(
		modifier = modifier
			.fillMaxSize()
			.imePadding()
			.padding(horizontal = 24.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		val density = LocalDensity.current
		val softwareKeyboardController = LocalSoftwareKeyboardController.current
		val autofill = LocalAutofillManager.current
		// The IME bottom inset is in pixels and is 0 when the keyboard is closed, so this is false
		// then and true once any inset appears.
		val isKeyboardVisible = WindowInsets.ime.getBottom(density) > 0
		// remember keeps one requester across recompositions; it is attached to the password field
		// through Modifier.focusRequester.
		val focusPasswordField = remember { FocusRequester() }
		// Focus the password field when the screen is first shown.
		LaunchedEffect(Unit) {
			focusPasswordField.requestFocus()
		}

		// weight(1f) gives this area all the height the button leaves free. reverseScrolling makes
		// the scroll start at the bottom, so the password field stays in view when the keyboard
		// reduces the height.
		Column(
			modifier = Modifier
				.weight(1.0f)
				.verticalScroll(rememberScrollState(), reverseScrolling = true),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The 30dp top gap appears, with animation, only while the keyboard is closed.
			AnimatedContent(
				targetState = isKeyboardVisible,
				content = { isVisible ->
					if (!isVisible){
						Spacer(modifier = Modifier.height(30.dp))
					}
				},
				label = ""
			)

			Text(
				modifier = Modifier.fillMaxWidth(),
				color = PrimaryColors.transparentBlack,
				text = stringResource(id = R.string.enter_password),
				style = AppTypography.heading
			)
			VSpacer(10.dp)
			Text(
				modifier = Modifier
					.fillMaxWidth()
					.padding(end = 24.dp),
				color = AppColors.mutedText,
				text = stringResource(id = dk.brarono.okbilistkit.R.string.PROFILE_LOGIN_FIRST_DESCRIPTION),
				style = AppTypography.body
			)

			VSpacer(24.dp)

			// The field is disabled and ignores edits. The EmailAddress content type lets autofill
			// pair this value with the password.
			TextFieldWithLabel(
				textFieldModifier = Modifier.semantics { contentType = ContentType.EmailAddress },
				value = uiState.emailText,
				labelString = stringResource(id = R.string.enter_e_mail),
				enabled = false,
				onValueChange = {}
			)

			VSpacer(20.dp)

			// The Go key calls the same continue path as the login button.
			PasswordTextField(
				value = uiState.passwordText,
				isError = false,
				onValueChange = onPasswordChanged,
				modifier = Modifier.focusRequester(focusPasswordField),
				imeAction = ImeAction.Go,
				keyboardActions = KeyboardActions(
					onGo = {
						onContinuePressed.onContinuePressed(uiState, softwareKeyboardController, autofill)	//Hide keyboard.
					}
				),
				label = stringResource(id = R.string.enter_password),
			)

			VSpacer(4.dp)

			Text(
				modifier = Modifier
					.composed {
						// composed gives each use its own remembered interaction source. A null
						// indication removes the press ripple.
						clickable(
							interactionSource = remember { MutableInteractionSource() },
							indication = null,
							onClick = { onForgotPasswordClicked() }
						)
					}
					.padding(vertical = 12.dp)
					.align(Alignment.End),
				text = stringResource(id = R.string.onboarding_forgot_password),
				style = AppTypography.link.copy(color = PrimaryColors.transparentBlack),
				textAlign = TextAlign.End
			)

			AnimatedContent(
				targetState = isKeyboardVisible,
				content = { isVisible ->
					if (isVisible){
						Spacer(modifier = Modifier.weight(1f))
					}
				},
				label = ""
			)
		}

		// The button is enabled only once the password is non-empty, so an empty string disables
		// it.
		greenButtonWithText(
			text = stringResource(id = R.string.log_in),
			enabled = uiState.passwordText.isNotEmpty(),
			isLoading = uiState.showLoading,
			onClick = { onContinuePressed.onContinuePressed(uiState, softwareKeyboardController, autofill) }
		)

		// The 30dp gap below the button appears only while the keyboard is open.
		AnimatedContent(
			targetState = isKeyboardVisible,
			content = { isVisible ->
				if (isVisible){
					Spacer(modifier = Modifier.height(30.dp))
				}
			},
			label = ""
		)
	}
}

// Hides the keyboard and commits the autofill session before continuing.
private fun (() -> Unit).onContinuePressed(
	uiState: UserFirstLoginUiState,
	softwareKeyboardController: SoftwareKeyboardController?,
	autofill: AutofillManager?,
){
	// The safe calls skip any step whose controller or manager is null, and the callback still
	// runs.
	softwareKeyboardController?.hide()
	// The autofill session is committed before the callback runs, while this screen's fields are
	// still in composition.
	autofill?.commit()
	invoke()
}
