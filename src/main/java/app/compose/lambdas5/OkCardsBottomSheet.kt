/*
 * Shows the user's cards in a modal bottom sheet with an add-card row at the end, and reports card
 * taps, add taps and dismissal to the caller. The first overload links the visibility flag in the
 * UI state to a Material SheetState, so the sheet animates in and out while the state flag drives
 * it. The second overload draws the sheet, and the content function builds a list of card rows
 * followed by the add row. Each card row is styled, made tappable or not, and labelled according
 * to its availability state, with title and subtitle chosen by a private helper.
 */
package app.compose.lambdas5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.payment2.AvailabilityState
import app.payment2.AvailabilityState.Valid as AvailableState
import app.payment2.ConditionalState
import app.payment2.NotSupportedState
import app.payment2.AvailabilityState.Invalid as SelectedState
import app.state3.OkCardsBottomSheetUiState
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.clickableOnce
import app.ui.components.advancedShadow
import bottomsheet.BottomSheetWithHandleContent
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.R
import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.coroutines.launch

/**
 * The caller only supplies a flag and callbacks, and this overload owns the SheetState and
 * coroutine scope, both remembered so they survive recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OkCardsBottomSheet(
    uiState: OkCardsBottomSheetUiState,
    onDismiss: () -> Unit,
    onCardSelected: (OkCard) -> Unit,
    onAddCard: () -> Unit
) {
    val isVisible = uiState.isVisible
    val coroutineScope = rememberCoroutineScope()
    // With partial expansion skipped, show() opens the sheet fully in one step instead of stopping
    // at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Render sheet UI. Display it while it's still visible (rendered by ViewModel in domain state)
    // or while it's being closed by the user (rendered by sheetState)
    if (isVisible || sheetState.isVisible) {
        // Dismissal first animates the sheet down, and invokeOnCompletion calls the caller's
        // onDismiss only after that coroutine ends, whether it finished or was cancelled, so the
        // state flag flips after the close animation.
        OkCardsBottomSheet(
            sheetState = sheetState,
            uiState = uiState,
            onDismiss = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            onCardSelected = onCardSelected,
            onAddCard = onAddCard
        )
    }

    // Handle domain state changes (ViewModel) by changing sheetState (what user sees)
    // or hide it programmatically in case onDismiss() not called (if it was changed for some reason)
    LaunchedEffect(isVisible) {
        // The effect is keyed on the flag, so each change restarts it and cancels any show or hide
        // still running from the previous value.
        if (isVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

/**
 * This overload takes a SheetState from outside, so the caller decides when it shows or hides.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OkCardsBottomSheet(
    sheetState: SheetState,
    uiState: OkCardsBottomSheetUiState,
    onDismiss: () -> Unit,
    onCardSelected: (OkCard) -> Unit,
    onAddCard: () -> Unit
) {
    // Padding by the status bar insets keeps the sheet from rising under the status bar, and
    // dragHandle = null removes Material's own drag handle.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        sheetState = sheetState,
        containerColor = OKTheme.colors.background.sheet,
        dragHandle = null,
        content = {
            OkCardsBottomSheetContent(
                uiState.items,
                onDismiss,
                onCardSelected,
                onAddCard,
            )
        }
    )
}

@Composable
fun OkCardsBottomSheetContent(
    list: List<OkCardsBottomSheetUiState.CardItem>,
    onDismiss: () -> Unit,
    onCardSelected: (OkCard) -> Unit,
    onAddCard: () -> Unit,
) {
    // Every card, the last one included, is followed by a 12dp spacer, so the add row keeps the
    // same gap, and an empty list shows only the add row.
    BottomSheetWithHandleContent(
        onClose = onDismiss,
        content = {
            list.forEach { item ->
                OkCardItem(
                    card = item.card,
                    availability = item.availability,
                    manuallyAdded = item.manuallyAdded,
                    onClick = {
                        onCardSelected(item.card)
                    },
                )
                VSpacer(12.dp)
            }
            AddCardItem(onClick = onAddCard)
        }
    )
}

@Composable
fun OkCardItem(
    card: OkCard,
    availability: AvailabilityState,
    modifier: Modifier = Modifier,
    manuallyAdded: Boolean,
    onClick: () -> Unit,
) {
    // Only the else branch attaches a click handler, so SelectedState and NotSupportedState rows
    // never call onClick. AvailableState, ConditionalState and any other state are tappable. The
    // alpha comes after background, so it fades what is drawn inside the card rather than the card
    // fill.
    val backgroundModifier = when (availability) {
        is SelectedState -> modifier
            .clip(OKTheme.shapes.card)
            .background(OKTheme.colors.background.cardSelected)

        is NotSupportedState -> modifier
            .advancedShadow(OKTheme.shadows.small)
            .clip(OKTheme.shapes.card)
            .background(OKTheme.colors.background.card)
            .alpha(0.5f)

        else -> modifier
            .advancedShadow(OKTheme.shadows.small)
            .clip(OKTheme.shapes.card)
            .background(OKTheme.colors.background.card)
            .clickableOnce(indication = ripple(), onClick = onClick)
    }

    // Padding is added after the click modifier, so the padded area is part of the tap target.
    Row(
        modifier = backgroundModifier.padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon resource is chosen from the card by the helper's extension function, and the
        // empty description leaves it unannounced.
        Image(
            painter = painterResource(with(PaymentMethodHelper) { card.largeIconNoBackground() }),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
        )
        HSpacer(12.dp)
        // Both this column and the reason text take weight 1f, so when a reason is shown they
        // split the space left over equally. Otherwise the column takes all of it.
        Column(modifier = Modifier.weight(1f)) {
            val (title, subtitle) = displayNameAndSubtitleForOkCards(card, manuallyAdded)
            Text(
                text = title,
                color = OKTheme.textColors.primary,
                maxLines = 2,
                style = OKTheme.typography.body,
            )
            // A null subtitle draws no second line, and the row just gets shorter.
            subtitle?.let {
                Text(
                    text = it,
                    color = OKTheme.textColors.secondary,
                    style = OKTheme.typography.caption,
                )
            }
        }
        HSpacer(12.dp)
        // Only ConditionalState and NotSupportedState show a reason string. The conditional text
        // has no line limit, while the unsupported one stops at two lines with an ellipsis.
        when (availability) {
            is ConditionalState -> Text(
                text = stringResource(availability.reason),
                modifier = Modifier.weight(1f),
                color = OKTheme.colors.status.neutral,
                textAlign = TextAlign.Center,
                style = OKTheme.typography.body.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = true),
                    lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced),
                ),
            )

            is SelectedState -> Unit

            // AvailableState is matched by equality rather than type, so it is a single object
            // value.
            AvailableState -> Unit

            is NotSupportedState -> Text(
                text = stringResource(availability.reason),
                modifier = Modifier.weight(1f),
                color = OKTheme.colors.status.neutral,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = OKTheme.typography.captionBold.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = true),
                    lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced),
                ),
            )
        }
    }
}

// Title and subtitle of a card: gift cards use the helper's texts, other cards
// combine the card name, the hidden card number and the customer name.
@Composable
private fun displayNameAndSubtitleForOkCards(card: OkCard, manuallyAdded: Boolean): Pair<String, String?> {
    // Gift cards skip the name rules below and take both texts from the helper, which needs the
    // current context.
    if (card.isGiftCard()) {
        return with(PaymentMethodHelper) { card.displayNameAndSubtitle(LocalContext.current) }
    }
    // For example, a card with no name that was added manually gets its hidden number as title and
    // the manual-card label as subtitle. A card with no name that was not added manually gets the
    // customer name, which may be null, as subtitle.
    return if (card.name.isNullOrBlank()) {
        val subtitle = if (manuallyAdded) {
            stringResource(dk.ok.android.obrono.R.string.manually_added_ok_card_title)
        } else {
            card.customerName
        }
        with(PaymentMethodHelper) { card.number.hiddenCardNumber() } to subtitle
    } else if (!card.name.isNullOrBlank() && card.name != card.customerName) {
        card.name to with(PaymentMethodHelper) { card.number.hiddenCardNumber() }
    } else {
        with(PaymentMethodHelper) { card.number.hiddenCardNumber() } to card.customerName
    }
}

/**
 * Uses the same shadow, shape, fill and padding as a tappable card row, so the add row lines up
 * with the cards above it.
 */
@Composable
fun AddCardItem(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .advancedShadow(OKTheme.shadows.small)
            .clip(OKTheme.shapes.card)
            .background(OKTheme.colors.background.card)
            .clickableOnce(indication = ripple(), onClick = onClick)
            .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 36dp circle matches the card icon size, so the title text starts at the same offset
        // as card titles.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(OKTheme.shapes.circle)
                .background(OKTheme.colors.background.cardIcon),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.icon_payment_addnew_card_large),
                contentDescription = null,
            )
        }
        HSpacer(12.dp)
        // Weight 1f pushes the trailing add icon to the row's end edge.
        Text(
            text = stringResource(dk.brarono.okbilistkit.R.string.add_manual_ok_card_title),
            modifier = Modifier.weight(1f),
            color = OKTheme.textColors.primary,
            style = OKTheme.typography.body.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = true),
            ),
        )
        HSpacer(12.dp)
        Image(
            painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_selector_add_medium),
            contentDescription = "",
        )
    }
}
