/*
 * Builds a sign-up form for email, full name and password, with a back header that reacts to
 * scrolling. UserSignupScreen collects UI state from the UserInfoStep view model and passes it,
 * along with the view model's handlers, into UserSignUpScreenContent. That content composable
 * holds no form data of its own: every edit and tap goes back out through a callback. It keeps the
 * scroll state, which drives two things: the overlaid ScrollAwareHeader and a one-shot request to
 * show the title once the heading has scrolled out of view.
 */
package app.compose.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import app.ui.components.greenButtonWithText
import dk.brarono.common.ui.components.noRippleClickable
import dimens.headerTopInset
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as OkR
import app.login.EmailTextField
import app.login.TextFieldWithLabel
import indication.NoIndication
import unnamed.PasswordTextField
import app.login3.UserCreateProfileInfoUiState as CreateProfileUiState
import app.login3.UserInfoStep
import app.ui.common.VSpacer as VerticalSpacer
import dk.brarono.common.designsystem.theme.OKTheme as OkTheme

/**
 * Used as the height of the first spacer above the heading, and again in the scroll threshold that
 * decides when the title counts as scrolled away.
 */
val minTouchTarget = 44.dp

/**
 * Draws a back button and a centred title over the top of the enclosing Box, with a background and
 * an 8dp gradient shadow under it. Background, title and shadow all take their alpha from
 * scrollProgress. The lambda is read only in the draw and layer phases, so a change in progress
 * redraws the header without recomposing it. The back icon has no content description.
 */
@Composable
internal fun BoxScope.ScrollAwareHeader(
    scrollProgress: () -> Float,
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter = painterResource(OkR.drawable.icon_navbar_back)
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .align(Alignment.TopStart)
    ) {
        val backgroundColor = OkTheme.colors.neutral.background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    // Fill opacity follows scrollProgress: 0 leaves the header transparent over
                    // the content, and 1 paints the full background colour.
                    drawRect(color = backgroundColor, alpha = scrollProgress())
                }
                .then(Modifier.padding(start = 8.dp, top = 8.dp))
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterStart)
            ) {
                Icon(painter = icon, contentDescription = null)
            }

            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer { alpha = scrollProgress() },
                style = OkTheme.typography.navigationTitle.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                ),
                textAlign = TextAlign.Center,
                color = OkTheme.colors.neutral.onBackground
            )
        }

        val shadowColor = OkTheme.colors.neutral.shadow
        // The shadow strip sits below the header row and fades in with the same progress, so it
        // only shows once the header background does.
        Canvas(
            modifier = Modifier
                .graphicsLayer { alpha = scrollProgress() }
                .fillMaxWidth()
                .height(8.dp)
        ) {
            drawRect(brush = Brush.verticalGradient(listOf(shadowColor, Color.Transparent)))
        }
    }
}

/**
 * Lays out the form and overlays the header. Validity flags in uiState decide error styling and
 * whether the button is enabled. showLoading disables every field and blocks submits from the
 * button and the overlay.
 */
@Composable
internal fun UserSignUpScreenContent(
    uiState: CreateProfileUiState,
    onEmailChanged: (String) -> Unit,
    onCreateProfileClicked: () -> Unit,
    onNameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onShowTitleRequested: (String) -> Unit,
    onHeaderClick: () -> Unit,
    modifier: Modifier = Modifier,
    showHeader: Boolean = true
) {
    Box(modifier = modifier.fillMaxSize()) {
        // The keyboard counts as visible whenever the IME inset has a bottom height above zero.
        // The spacer animations below collapse on this value.
        val isKeyboardVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
        val keyboardController = LocalSoftwareKeyboardController.current
        val autofillManager = LocalAutofillManager.current

        val scrollState = rememberScrollState()
        val colors = OkTheme.colors
        val title = stringResource(R.string.login_create_my_profile)

        // Scroll distance in pixels after which the title has left the screen
        val titleThresholdPx = td_2.e(8.dp + minTouchTarget)

        // derivedStateOf turns each scroll offset into one boolean, so readers recompose only when
        // it flips, not on every pixel. It is keyed on scrollState so a new scroll state rebuilds
        // the derivation.
        val isTitleScrolledAway by remember(scrollState) {
            derivedStateOf { scrollState.value > titleThresholdPx }
        }
        // The effect restarts each time the flag flips but only acts on true. The callback
        // therefore fires every time the heading scrolls away, and scrolling back does nothing.
        LaunchedEffect(isTitleScrolledAway) {
            if (isTitleScrolledAway) onShowTitleRequested(title)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val emailFocusRequester = remember { FocusRequester() }
            val nameFocusRequester = remember { FocusRequester() }
            val passwordFocusRequester = remember { FocusRequester() }

            VerticalSpacer(minTouchTarget)

            // When the keyboard opens, the extra 24dp above the heading is removed with an
            // animation, which leaves more room for the fields.
            AnimatedContent(
                targetState = isKeyboardVisible,
                label = "topPadding"
            ) { keyboardVisible ->
                if (!keyboardVisible) VerticalSpacer(24.dp)
            }

            Material3Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = OkTheme.typography.heading,
                color = colors.text.primary
            )

            VerticalSpacer(8.dp)

            Material3Text(
                text = stringResource(R.string.onboarding_create_user_subtitle),
                modifier = Modifier.fillMaxWidth(),
                style = OkTheme.typography.body,
                color = colors.neutral.secondary
            )

            VerticalSpacer(24.dp)

            // The email error shows whenever isEmailValid is false, including while the field is
            // still empty.
            EmailTextField(
                value = uiState.emailText,
                onValueChange = onEmailChanged,
                isError = !uiState.isEmailValid,
                modifier = Modifier.focusRequester(emailFocusRequester),
                imeAction = ImeAction.Next,
                placeholder = stringResource(R.string.enter_e_mail),
                label = stringResource(R.string.e_mail),
                enabled = !uiState.showLoading
            )

            VerticalSpacer(20.dp)

            // The content type marks this field as a full name for autofill. The keyboard
            // capitalises each word and moves to the next field.
            TextFieldWithLabel(
                value = uiState.nameText,
                isError = !uiState.isNameValid,
                onValueChange = onNameChanged,
                modifier = Modifier
                    .focusRequester(nameFocusRequester),
                textFieldModifier = Modifier.semantics { contentType = ContentType.PersonFullName },
                enabled = !uiState.showLoading,
                placeholder = stringResource(R.string.first_and_last_name),
                labelString = stringResource(R.string.name),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                )
            )

            VerticalSpacer(20.dp)

            // The password error, unlike the email and name errors, is suppressed while the field
            // is empty. For example, an invalid but empty password shows no error styling.
            PasswordTextField(
                value = uiState.password,
                isError = !uiState.isPasswordValid && uiState.password.isNotEmpty(),
                onValueChange = onPasswordChanged,
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        autofillManager?.commit()
                        onCreateProfileClicked()
                    }
                ),
                modifier = Modifier.focusRequester(passwordFocusRequester),
                supportingText = stringResource(R.string.enter_new_password_password_validator_text),
                enabled = !uiState.showLoading,
                imeAction = ImeAction.Done,
                placeholder = stringResource(R.string.onboarding_enter_password_hint),
                label = stringResource(R.string.password),
                contentType = ContentType.NewPassword,
            )

            VerticalSpacer(24.dp)

            Spacer(modifier = Modifier.weight(1F))

            Box {
                // The button's own click is ignored while loading. The autofill commit runs before
                // the submit callback so entered values are handed to autofill first.
                greenButtonWithText(
                    text = stringResource(R.string.onboarding_create_profile),
                    onClick = {
                        if (!uiState.showLoading) {
                            autofillManager?.commit()
                            onCreateProfileClicked()
                        }
                    },
                    enabled = uiState.isEmailValid && uiState.isPasswordValid && uiState.isNameValid,
                    isLoading = uiState.showLoading
                )

                // Overlay that still receives taps while the button is disabled
                var overlayModifier = Modifier.matchParentSize()
                // While any field is invalid, a clickable box the size of the button covers it, so
                // a tap still reaches onCreateProfileClicked even though the button is disabled.
                // Once all three fields are valid, the overlay has no click handler and taps reach
                // the button itself. Overlay taps skip the autofill commit.
                if (!uiState.isEmailValid || !uiState.isPasswordValid || !uiState.isNameValid) {
                    overlayModifier = overlayModifier.then(
                        Modifier.noRippleClickable(
                            indication = NoIndication(),
                            role = null,
                            onClick = {
                                if (!uiState.showLoading) onCreateProfileClicked()
                            }
                        )
                    )
                }
                Box(modifier = overlayModifier)
            }

            // This mirrors the top spacer: the 24dp gap under the button disappears while the
            // keyboard is visible.
            AnimatedContent(
                targetState = isKeyboardVisible,
                label = "Spacer"
            ) { keyboardVisible ->
                if (!keyboardVisible) VerticalSpacer(24.dp)
            }

            // Keyed on Unit, this runs once when the column first enters composition, using
            // uiState as it was at that moment. An empty email focuses the email field; any
            // prefilled email moves focus straight to the name field.
            LaunchedEffect(Unit) {
                if (uiState.emailText.isEmpty()) {
                    emailFocusRequester.requestFocus()
                } else {
                    nameFocusRequester.requestFocus()
                }
            }
        }

        // Switching showEmbeddedHeader animates between a header with the title and one with an
        // empty title. The back button is present in both states.
        AnimatedContent(
            targetState = uiState.showEmbeddedHeader,
            modifier = if (showHeader) {
                // showHeader only adds the top inset here. The header is composed whether it is
                // true or false.
                Modifier.then(Modifier.padding(top = headerTopInset))
            } else {
                Modifier
            },
            label = "Header"
        ) { showTitle ->
            ScrollAwareHeader(
                scrollProgress = { if (scrollState.value > 0) 1f else 0f },
                title = if (showTitle) stringResource(R.string.login_create_my_profile) else "",
                onBack = onHeaderClick
            )
        }
    }
}

/**
 * Connects the view model to the stateless content and passes modifier and showHeader straight
 * through.
 */
@Composable
internal fun UserSignupScreen(
    viewModel: UserInfoStep,
    modifier: Modifier = Modifier,
    showHeader: Boolean = true
) {
    // Collection follows the lifecycle, so updates stop while the screen is below the started
    // state and the latest value is read again on return.
    val uiState by viewModel.loginStateFlow.collectAsStateWithLifecycle()

    UserSignUpScreenContent(
        uiState = uiState,
        onEmailChanged = viewModel::onEmailChanged,
        onCreateProfileClicked = viewModel::onCreateProfileClicked,
        onNameChanged = viewModel::onNameChanged,
        onPasswordChanged = viewModel::onPasswordChanged,
        onShowTitleRequested = viewModel::onShowTitleRequested,
        onHeaderClick = { viewModel.onHeaderClick() },
        modifier = modifier,
        showHeader = showHeader
    )
}
