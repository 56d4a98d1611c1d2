/*
 * Builds a Compose screen where the user types a card number and a second authentication value,
 * then saves the card. AddCardScreen collects the view model's card state and passes it, with
 * bound view-model methods, to the stateless AddCardScreenContent. Each keystroke goes back
 * through a callback, and the fields show whatever the next emitted state holds. A weighted
 * scrolling form sits above a fixed save button, and its spacers change height while the keyboard
 * is shown. Optional order-card and business-benefit sections open URLs through ACTION_VIEW
 * intents.
 */
package addcard

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables3.SolveFenPresenter as AddCardViewModel
import app.composables3.SolveFenUiState as AddCardUiState
import app.ui.components.CardNumberVisualTransformation
import components.PrimaryButton
import app.ui.components.advancedShadow
import components.indicationClickable
import dk.brarono.okbilistkit.R
import app.ui.common.VSpacer as VerticalSpacer
import textfield.DefaultEditText
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

@Composable
fun AddCardScreen(
    viewModel: AddCardViewModel,
    modifier: Modifier,
) {
    // The state is collected only while the lifecycle is at least STARTED, and every new cardState
    // emission triggers a recomposition with the fresh value.
    val saveButtonData =
        viewModel.cardState
            .collectAsStateWithLifecycle()

    // Passing method references keeps the content composable free of any dependency on the view
    // model type, so it only needs a state value and plain lambdas.
    AddCardScreenContent(
        saveButtonData.value,
        viewModel::onCardNumberChanged,
        viewModel::onCardAuthenticationChanged,
        viewModel::saveButtonPressed,
        viewModel::debugSolveFenMenu,
        modifier,
    )
}

@Composable
fun AddCardScreenContent(
    uiState: AddCardUiState,
    onCardNumberChanged: (String) -> Unit,
    onCardAuthenticationChanged: (String) -> Unit,
    onSaveClick: () -> Unit,
    onDebugClick: () -> Unit,
    modifier: Modifier,
) {
    // Any positive bottom IME inset in pixels counts as the keyboard being shown. Because the
    // inset is read during composition, the screen recomposes as the keyboard opens or closes.
    val isKeyBoardVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0

    // The requesters are remembered so the same instances survive recomposition. A fresh requester
    // on each pass would not be attached to the field that the LaunchedEffect below targets.
    val saveCardFocusRequester = remember { FocusRequester() }
    val saveButtonFocusRequester = remember { FocusRequester() }

    // imePadding lifts the whole column above the keyboard. Together with the weighted inner
    // column, this keeps the save button visible while the form area shrinks.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .imePadding()
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this column all the height left after the spacer, the button and the
        // bottom gap. verticalScroll lets the form overflow when the keyboard squeezes that
        // height.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top gap is 150dp while the keyboard is shown and 50dp otherwise. AnimatedContent
            // animates the switch between the two spacers whenever the flag flips.
            AnimatedContent(
                targetState = isKeyBoardVisible,
                label = "topSpacer",
            ) { keyboardVisible ->

                if (keyboardVisible) {
                    Spacer(Modifier.height(150.dp))
                } else {
                    Spacer(Modifier.height(50.dp))
                }
            }

            Text(
                text = stringResource(id = R.string.PROFILE_LOGIN_SUGGESTION_TITLE),
                style = AppTheme.typography.title,
                color = AppTheme.palette.brand.titleText,
                modifier =
                    Modifier.composed {
                        // The modifier is built inside composed so the interaction source is
                        // remembered within the modifier's own composition. With indication null,
                        // a tap shows no ripple and only calls onDebugClick.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onDebugClick,
                        )
                    },
            )

            VerticalSpacer(24.dp)

            // The card number field carries saveCardFocusRequester, which is the requester the
            // screen focuses on entry.
            AddCardMaskedEditTextLayout(
                cardNumber = uiState.cardNumber,
                onValueChanged = onCardNumberChanged,
                textFieldModifier = Modifier.focusRequester(saveCardFocusRequester),
            )

            VerticalSpacer(20.dp)

            // The title and hint come from resource ids held in the UI state, so the state decides
            // which labels appear. NumberPassword gives a numeric keypad and masks the entered
            // digits.
            DefaultEditText(
                inputText = uiState.cardAuthentication,
                false,
                inputTextChanged = onCardAuthenticationChanged,
                modifier = Modifier.focusRequester(saveButtonFocusRequester),
                inputTitle = stringResource(id = uiState.cardAuthenticationTitleRes),
                inputHint = stringResource(id = uiState.cardAuthenticationHintRes),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                    ),
            )

            VerticalSpacer(20.dp)

            Text(
                text = stringResource(dk.ok.android.obrono.R.string.ok_card_register_conditions_info),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.text.primary,
            )

            val context = LocalContext.current

            // The URL is read from the state only when the user taps, so the value used is the one
            // in the state composed at that moment.
            if (uiState.showOrderCard) {
                VerticalSpacer(12.dp)

                OrderCardSuggestion(
                    onClick = {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uiState.orderCardUrl)))
                    },
                )
            }

            // This banner's link comes from a string resource that is resolved at click time
            // through the captured context.
            if (uiState.showBusinessBenefitsBanner) {

                VerticalSpacer(12.dp)

                CardBusinessBenefitsBanner(
                    onClick = {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(context.getString(dk.ok.android.obrono.R.string.business_benefits_url)),
                            ),
                        )
                    },
                )
            }
        }

        VerticalSpacer(8.dp)

        // The button sits outside the scrolling column, so it stays in view. Its enabled and
        // loading states come straight from isCardReady and isLoading.
        PrimaryButton(
            title = stringResource(dk.ok.android.obrono.R.string.save_card),
            onClick = onSaveClick,
            enabled = uiState.isCardReady,
            loading = uiState.isLoading,
        )

        // The bottom gap is 65dp with the keyboard shown and 50dp without it, animated in the same
        // way as the top spacer.
        AnimatedContent(
            targetState = isKeyBoardVisible,
            label = "Spacer",
        ) { keyboardVisible ->

            if (keyboardVisible) {
                Spacer(Modifier.height(65.dp))
            } else {
                Spacer(Modifier.height(50.dp))
            }
        }
    }

    // Focus the card number field when the screen opens.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the screen enters composition, not on each
        // recomposition. Effects run after composition is applied, so the focusRequester modifier
        // is already attached here.
        saveCardFocusRequester.requestFocus()
    }
}

/**
 * Shows the card number through DefaultEditText with a numeric keyboard.
 * CardNumberVisualTransformation receives two span styles in the input typography: one with the
 * primary text colour and one with the placeholder colour.
 */
@Composable
fun AddCardMaskedEditTextLayout(
    cardNumber: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier,
) {
    DefaultEditText(
        inputText = cardNumber,
        false,
        inputTextChanged = { value ->
            onValueChanged(value)
        },
        modifier,
        inputHint = stringResource(dk.ok.android.obrono.R.string.enter_card_number_of_ok_card),
        modifier = textFieldModifier,
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
        visualTransformation =
            CardNumberVisualTransformation(
                AppTheme.typography.input.toSpanStyle().copy(color = AppTheme.colors.text.primary),
                AppTheme.typography.input.toSpanStyle().copy(color = AppTheme.colors.placeholder),
            ),
    )
}

/**
 * Lays out the info text at the row's start and a tappable tile at its end, with SpaceBetween
 * pushing the two apart.
 */
@Composable
fun OrderCardSuggestion(
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = dk.ok.android.obrono.R.string.order_ok_card_info),
            style = AppTheme.typography.body,
            color = AppTheme.colors.secondaryText,
        )

        // Modifier order matters here. The shadow is applied before clip so it is not cut away,
        // and clip comes before the clickable so the ripple stays inside the tile shape.
        Box(
            modifier =
                Modifier
                    .advancedShadow(AppTheme.shadows.card)
                    .clip(
                        shape = AppTheme.shapes.tile,
                    )
                    .background(
                        color = AppTheme.palette.brand.tileBackground,
                        shape = AppTheme.shapes.tile,
                    )
                    .indicationClickable(
                        indication = ripple(),
                        onClick = onClick,
                    ),

            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_tilfoej_kort),
                contentDescription = null,
                modifier = Modifier.size(65.dp),
            )

            // The label is centred in the tile, then moved 16dp down from the centre.
            Text(
                text = stringResource(id = dk.ok.android.obrono.R.string.order),
                style = AppTheme.typography.button,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .offset(y = 16.dp),
            )
        }
    }
}

/**
 * The onClick overload of Material's Card is marked experimental, which is why the opt-in is
 * required. The banner has a fixed height of 214dp.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CardBusinessBenefitsBanner(onClick: () -> Unit) {
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(214.dp),
        shape = AppTheme.shapes.card,
        backgroundColor = AppTheme.customCviColors.bannerBackground,
        onClick = onClick,
        elevation = 12.dp,
    ) {

        Text(
            text = "",
        )
    }
}
