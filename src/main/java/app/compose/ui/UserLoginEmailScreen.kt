/*
 * Shows the email step of a login flow: it collects the view model's UI state and draws a title, a
 * subheader chosen by login reason, an email field and a continue button. UserLoginEmailScreen
 * only wires the view model into LoginContent, which holds no business state and reports every
 * input back through callbacks. Email edits go to onEmailEntered, and both the keyboard Go action
 * and the button call onLoginClicked. Tapping the title, or the blank area shown while the
 * keyboard is open, calls addQuickLoginDebugMenu.
 */
package app.compose.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.login.EmailTextField
import app.login3.UserEmailNavigationStep
import app.login3.UserEmailUiState
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as OkbR
import dk.brarono.okbilistkit.entities.user.LoginReason

@Composable
fun UserLoginEmailScreen(
    viewModel: UserEmailNavigationStep,
    modifier: Modifier
) {
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // and each new value recomposes LoginContent.
    val uiState by viewModel.uiStateView.collectAsStateWithLifecycle()

    LoginContent(
        uiState = uiState,
        onContinueClick = viewModel::onLoginClicked,
        onEmailChange = viewModel::onEmailEntered,
        onDebugMenuClick = viewModel::addQuickLoginDebugMenu,
        modifier = modifier
    )
}


/**
 * Takes its state and callbacks as parameters; its only local state is the remembered focus
 * requester and scroll state.
 */
@Composable
fun LoginContent(
    uiState: UserEmailUiState,
    onContinueClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    onDebugMenuClick: () -> Unit,
    modifier: Modifier
) {
    // A bottom IME inset above zero pixels is taken to mean the keyboard is showing; it is read
    // during composition, so opening or closing the keyboard recomposes this function.
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // Remembered so the same requester stays attached to the field across recompositions; the
    // LaunchedEffect below needs that same instance.
    val requester = remember { FocusRequester() }
    val context = LocalContext.current
    val titleStyle = OkThemeAccess.typography.titleStyle
    val screenSubheaderStyle = OkThemeAccess.typography.bodyStyle

    // AddPSPCard and addPaymentCard share the payment card text. For homeCharger, a connectorName
    // such as "Garage" is formatted into the HOMECHARGE string, and a null name falls back to the
    // NO_NAME variant.
    val loginTypeText = when (val reason = uiState.loginReason) {
        LoginReason.manual -> context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_MANUAL)
        LoginReason.addFavoriteLocation ->
            context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_FAVORITE_LOCATION_SUGGESTION)
        LoginReason.changeCoop -> context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_COOP)
        LoginReason.changeSponsor -> context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_SPONSOR)
        LoginReason.AddPSPCard,
        LoginReason.addPaymentCard -> context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_PAYMENTCARD)
        LoginReason.onboarding -> context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_ONBOARDING)
        LoginReason.solveFen -> context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_ADD_OK_CARD)
        is LoginReason.resetPassword -> context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_RESET_PASSWORD)
        is LoginReason.CameraParkingMicroOnboarding ->
            context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_LPR_ONBOARDING)

        is LoginReason.homeCharger ->
            reason.connectorName?.let {
                context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_HOMECHARGE, it)
            } ?: context.getString(OkbR.string.PROFILE_LOGIN_TYPE_TEXT_HOMECHARGE_NO_NAME)

        else -> ""
    }

    // imePadding shrinks the column by the keyboard height, which keeps the continue button above
    // the keyboard.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scrollable part all the height the button does not use. With
        // reverseScrolling, the start position is at the bottom, so on overflow the field stays in
        // view first.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState(), reverseScrolling = true)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimatedContent(
                targetState = isImeVisible,
                label = ""
            ) {
            }

            Text(
                text = stringResource(R.string.enter_e_mail),
                modifier = Modifier
                    .fillMaxWidth()
                    // Tapping the title opens the quick login debug menu, without a ripple
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onDebugMenuClick
                        )
                    },
                color = OkThemeAccess.colors.primary.screenHeader,
                style = titleStyle
            )

            VSpacer(8.dp)

            Text(
                text = loginTypeText,
                modifier = Modifier.fillMaxWidth(),
                color = OkThemeAccess.colors.text.grey,
                style = screenSubheaderStyle
            )

            VSpacer(24.dp)

            // The field is disabled while a request is loading, so the sent email cannot change
            // mid-request. The error state follows isEmailValid, and the Go key calls the same
            // continue handler as the button.
            EmailTextField(
                enabled = !uiState.isLoading,
                value = uiState.emailText,
                onValueChange = { onEmailChange.invoke(it) },
                isError = !uiState.isEmailValid,
                imeAction = ImeAction.Go,
                placeholder = stringResource(R.string.enter_e_mail),
                keyboardActions = KeyboardActions(onGo = { onContinueClick.invoke() }),
                fieldModifier = Modifier.focusRequester(requester)
            )

            // The weighted spacer pushes any remaining free height below the field, so the header
            // and field stay at the top.
            Spacer(modifier = Modifier.weight(1f))

            AnimatedContent(
                targetState = isImeVisible,
                label = ""
            ) { isVisible ->
                if (isVisible) {
                    // Only while the keyboard is open, this weighted spacer fills spare space and
                    // also opens the debug menu when tapped, with the default ripple.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(onClick = onDebugMenuClick)
                    )
                }
            }
        }

        // Sits outside the scrolling column, so it stays pinned at the bottom. It is enabled only
        // for a valid email and gets the loading flag.
        greenButtonWithText(
            text = stringResource(R.string.continue_text),
            onClick = onContinueClick,
            enabled = uiState.isEmailValid,
            isLoading = uiState.isLoading
        )

        AnimatedContent(
            targetState = isImeVisible,
            label = ""
        ) {
        }

        // Keyed on Unit, so it runs once when it enters composition and not on recomposition. It
        // runs after the focusRequester modifier is attached, so the request reaches the field.
        LaunchedEffect(Unit) {
            requester.requestFocus()
        }
    }
}
