/*
 * Shows a scrollable list of business payment cards inside a top-bar scaffold. It reads cards and
 * a loading flag from a Hilt-provided view model and routes taps back to it. The stateless content
 * composable draws a perk banner, then exactly one of three branches: a spinner, an empty state,
 * or the card rows followed by an add-card row. Row titles come from a private helper that picks
 * between the card name and the masked number. The stateless split lets the content be driven with
 * plain lists and lambdas, without a view model.
 */
package app.config2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cz.j
import dk.ok.android.obrono.R as AppR
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.displayNameAndSubtitle
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.hiddenCardNumber
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.isGiftCard
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.largeIconNoBackground
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.R as DeviceR
import dk.brarono.okdevicekit.entities.OkCard

import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess

import app.state3.ServicesOkCard
import app.ui.common.HSpacer
import app.ui.components.TopBarScaffold
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce

/**
 * Connects the view model's UI state to the stateless content and turns user actions into
 * view-model calls.
 */
@Composable
fun businessCardsScreen(
    onBack: () -> Unit,
    viewModel: BusinessPaymentViewModel = hiltViewModel()
) {
    // A CompositionLocal can only be read during composition, so the context is captured here for
    // the click lambda below to use later.
    val context = LocalContext.current
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // this function with fresh cards and loading values.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val cards = uiState.cards
    val isLoading = uiState.isLoading

    // For the empty-state action, selectEmpty is called before onAddNewCard, so any selection it
    // records already exists when the add flow starts.
    cardsContent(
        cards = cards,
        isLoading = isLoading,
        onBack = onBack,
        onCardSelected = { viewModel.selectCard(it) },
        onAddCard = { viewModel.onAddNewCard() },
        onEmptyAction = {
            viewModel.selectEmpty(context)
            viewModel.onAddNewCard()
        }
    )
}

/**
 * Holds no view model and takes the list, flag and callbacks as parameters, so all decisions are
 * made only from what is passed in.
 */
@Composable
fun cardsContent(
    cards: List<ServicesOkCard>,
    isLoading: Boolean,
    onBack: () -> Unit,
    onCardSelected: (ServicesOkCard) -> Unit,
    onAddCard: () -> Unit,
    onEmptyAction: () -> Unit
) {
    val scrollState = rememberScrollState()

    // The bar is transparent only while the list sits at its top, because canScrollBackward
    // becomes true as soon as the user scrolls down.
    TopBarScaffold(
        transparentBar = !scrollState.canScrollBackward,
        onBack = onBack,
        title = stringResource(id = AppR.string.settings_payment_method_title)
    ) {
        // The top padding is applied before verticalScroll, so it stays fixed outside the
        // scrolling area, while the horizontal padding comes after and belongs to the scrolled
        // content.
        Column(
            modifier = Modifier
                .padding(top = 24.dp)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
        ) {
            BenefitsBanner(onClick = { })
            Spacer(modifier = Modifier.height(32.dp))

            // isLoading is checked first, so a spinner replaces the list even when cards are
            // already present; the empty state appears only once loading is false.
            when {
                isLoading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                }
                cards.isEmpty() -> {
                    EmptyCardsState(onClick = onEmptyAction)
                }
                else -> {
                    // Every row passes isManuallyAdded = false, so the subtitle is the customer
                    // name or the masked number, never the manually-added label.
                    cards.forEach { card ->
                        OkCardItem(
                            card = card.card,
                            isManuallyAdded = false,
                            onClick = { onCardSelected(card) }
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    AddCardItem(onClick = onAddCard)
                }
            }
        }
    }
}

/**
 * Material's clickable Card overload is experimental, which is why the opt-in annotation is
 * required here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BenefitsBanner(
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = ThemeAccess.shapes.Round12,
        backgroundColor = ThemeAccess.customCviColors.Link,
        onClick = onClick
    ) {
        PerkPreviewView(
            description = stringResource(id = R.string.ok_card_business_perk_description),
            actionText = stringResource(id = R.string.ok_card_business_perk_action),
            iconResId = R.drawable.icon_dialog_elbil
        )
    }
}

@Composable
fun OkCardItem(
    card: OkCard,
    modifier: Modifier = Modifier,
    isManuallyAdded: Boolean,
    onClick: () -> Unit
) {
    // Modifier order matters here: the shadow comes before clip, and clip comes before background,
    // the click handler and padding. As a result, the surface and ripple are rounded, and the
    // whole padded row responds to taps.
    Row(
        modifier = modifier
            .advancedShadow(ThemeAccess.shadows.card)
            .clip(ThemeAccess.shapes.Medium)
            .background(ThemeAccess.colors.Surface)
            .clickableOnce(indication = ripple(), onClick = onClick)
            .padding(top = 12.dp, start = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = card.largeIconNoBackground()),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )

        HSpacer(width = 12.dp)

        // weight(1f) lets the text column take all the width left after the 36dp icon and the
        // spacer.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            val (cardTitle, cardSubTitle) = displayNameAndSubtitleForBusinessCards(card, isManuallyAdded)

            Text(
                text = cardTitle,
                style = ThemeAccess.typography.body,
                color = ThemeAccess.colors.Navy100,
                maxLines = 2
            )

            // When the helper returns a null subtitle, no second line is drawn and the row shows
            // only the title.
            cardSubTitle?.let {
                Text(
                    text = it,
                    style = ThemeAccess.typography.caption,
                    color = ThemeAccess.colors.Brown100,
                )
            }
        }
    }
}

/** Title and optional subtitle shown for a card in the business card list. */
@Composable
private fun displayNameAndSubtitleForBusinessCards(
    card: OkCard,
    isManuallyAdded: Boolean
): Pair<String, String?> {
    // Gift cards skip the rules below and use the shared helper's title and subtitle unchanged.
    if (card.isGiftCard()) {
        return card.displayNameAndSubtitle(LocalContext.current)
    }
    // When j.J(card.name) is true, the masked number becomes the title, and the subtitle is the
    // customer name (or the manually-added label). Otherwise the name is the title and the masked
    // number is the subtitle. Example with isManuallyAdded false: the else branch yields
    // Pair(card.name, card.number.hiddenCardNumber()).
    return if (j.J(card.name)) {
        val cardSubTitle = if (isManuallyAdded) stringResource(id = AppR.string.manually_added_ok_card_title) else card.customerName
        Pair(card.number.hiddenCardNumber(), cardSubTitle)
    } else {
        val cardSubTitle = if (isManuallyAdded) stringResource(id = AppR.string.manually_added_ok_card_title) else card.number.hiddenCardNumber()
        Pair(card.name, cardSubTitle)
    }
}

/**
 * Uses the same shadow, clip, background, click and padding chain as the card rows, so this row
 * lines up visually with them.
 */
@Composable
fun AddCardItem(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .advancedShadow(ThemeAccess.shadows.card)
            .clip(ThemeAccess.shapes.Medium)
            .background(ThemeAccess.colors.Surface)
            .clickableOnce(indication = ripple(), onClick = onClick)
            .padding(top = 12.dp, start = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 36dp rounded box keeps this icon the same size as the card-row icons.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(ThemeAccess.shapes.Small)
                .background(ThemeAccess.colors.Mint100),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = DeviceR.drawable.icon_payment_addnew_card_large),
                contentDescription = null
            )
        }

        HSpacer(width = 12.dp)

        // weight(1f) lets the label fill the middle of the row, which pushes the trailing add icon
        // to the end.
        Text(
            text = stringResource(id = R.string.add_manual_ok_card_title),
            style = ThemeAccess.typography.body.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = true
                )
            ),
            color = ThemeAccess.colors.Navy100,
            modifier = Modifier.weight(1f)
        )

        HSpacer(width = 12.dp)

        Image(
            painter = painterResource(id = R.drawable.icon_selector_add_medium),
            contentDescription = ""
        )
    }
}
