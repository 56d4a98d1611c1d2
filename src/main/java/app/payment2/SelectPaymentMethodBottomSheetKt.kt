/*
 * Shows a modal bottom sheet where the user picks a payment method, driven entirely by a
 * SelectPaymentMethodState. The public entry composable keeps the sheet composed while either the
 * state's visibility flag or the sheet itself is visible, and a LaunchedEffect turns changes of
 * that flag into show and hide animations. The internal overload ties the sheet's drag, back-press
 * and outside-tap dismissal to isDismissable and flattens the state's methods into pairs, a
 * selected index and a badge flag. The content draws one SelectPaymentItem per method, styled by
 * its AvailabilityState, then one SelectPaymentHelperItem per helper item, or a progress bar while
 * loading. Taps go back through the state's callbacks.
 */
package app.payment2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.filter.compose.DranoVanFrontPage
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce
import app.payment.helpers.titleResId
import app.ui.common.HSpacer
import bottomsheet.BottomSheetWithHandleContent
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import dk.brarono.okbilistkit.extensions.withKr
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * Entry point that owns the SheetState; callers only toggle isVisible on the state and never call
 * show or hide themselves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectPaymentMethodBottomSheet(viewModel: SelectPaymentMethodState) {
    val isSheetVisible = viewModel.isVisible
    // With skipPartiallyExpanded the sheet moves only between hidden and fully expanded, so show()
    // opens it to full height in one step.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keep the sheet composed while it animates out
    if (isSheetVisible || state.isVisible) {
        SelectPaymentMethodBottomSheet(state, viewModel)
    }

    // Keyed on the flag, so flipping it again cancels a still-running show or hide animation and
    // starts the opposite one. Keyed on the sheet's target too: the sheet shows itself once it is
    // laid out, which cancels a hide asked before that (a row tapped while the sheet opens), so
    // the new target asks again.
    LaunchedEffect(isSheetVisible, state.targetValue) {
        if (isSheetVisible) {
            state.show()
        } else {
            state.hide()
        }
    }
}

/**
 * Takes the SheetState from the caller so the outer function can watch state.isVisible and keep
 * this composed until the hide animation ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SelectPaymentMethodBottomSheet(
    state: SheetState,
    viewModel: SelectPaymentMethodState,
) {
    // A drag-down, back press or outside tap all call onDismiss, and isDismissable switches all
    // three on or off together, so a non-dismissable sheet can only be closed by the state itself.
    ModalBottomSheet(
        onDismissRequest = viewModel.onDismiss,
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        sheetState = state,
        sheetGesturesEnabled = viewModel.isDismissable,
        containerColor = OKTheme.appCviColors.Zinc100,
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = viewModel.isDismissable,
            shouldDismissOnClickOutside = viewModel.isDismissable
        )
    ) {
        // selectedIndex uses indexOfFirst, which gives -1 when nothing is selected; takeIf turns
        // that into null so no row matches. For methods [A, B(selected), C] it is 1. A tapped
        // PaymentMethod is mapped back to the first wrapper whose paymentMethod is equal to it, so
        // with duplicates the first one wins, and a tap with no match does nothing.
        with(viewModel) {
            // The free-wash badge shows when the selected method carries free washes.
            SelectPaymentMethodContent(
                title = title,
                paymentMethods = paymentMethods.map { it.paymentMethod to it.supportStatus },
                helperItems = helperItems,
                washPrice = washPrice,
                showVelteTec = paymentMethods.any { it.isSelected && it.isFree },
                selectedIndex = paymentMethods.indexOfFirst { it.isSelected }.takeIf { it >= 0 },
                onDismiss = onDismiss,
                onPaymentMethodClick = { method ->
                    paymentMethods.firstOrNull { it.paymentMethod == method }?.let(onPaymentMethodSelected)
                },
                onHelperItemClick = onHelperItemClick,
                isLoading = isLoading
            )
        }
    }

    // DranoVanFrontPage is composed beside the ModalBottomSheet, not inside its content, and only
    // for as long as the outer function keeps this overload composed.
    when (val dranoVanVM = viewModel.dranoVanVM) {
        null -> {
            // Nothing to show
        }

        else -> {
            DranoVanFrontPage(dranoVanVM)
        }
    }
}

/**
 * Pill-shaped label: RoundedCornerShape(50) rounds each corner by half the height, and the 12dp by
 * 4dp padding sits inside the painted background.
 */
@Composable
private fun WashBadge(
    text: String,
    textColor: Color = OKTheme.appCviColors.Navy100,
    backgroundColor: Color = OKTheme.colors.backgrounds.washBadgeBackground,
) {
    Box(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(50))
            .padding(
                horizontal = Dp(12f),
                vertical = Dp(4f)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = OKTheme.cviTypography.smallText,
            color = textColor
        )
    }
}

/**
 * Free-wash variant of WashBadge with the localized free_wash text and the badge colours from
 * okCviColors instead of the defaults.
 */
@Composable
private fun VelteTecBadge() {
    val velteTecText = stringResource(R.string.free_wash)
    WashBadge(
        text = velteTecText,
        textColor = OKTheme.okCviColors.badgeText,
        backgroundColor = OKTheme.okCviColors.badgeBackground
    )
}

/**
 * The when has no else branch, so every PaymentMethodHelperItem value must be listed here or this
 * stops compiling; solveFen and addDigitalCard share one drawable.
 */
@DrawableRes
private fun PaymentMethodHelperItem.iconResId(): Int = when (this) {
    PaymentMethodHelperItem.solveFen,
    PaymentMethodHelperItem.addDigitalCard -> dk.brarono.okbilistkit.R.drawable.icon_payment_addnew_okkort_extralarge
    PaymentMethodHelperItem.addPaymentCard -> dk.brarono.okbilistkit.R.drawable.icon_payment_addnew_card_extralarge
}

/**
 * Card row for a helper action. The shadow comes before clip so it is drawn outside the rounded
 * shape, the click sits inside the clip so the ripple stays within the card, and padding is last
 * so only the content is inset.
 */
@Composable
internal fun SelectPaymentHelperItem(item: PaymentMethodHelperItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .advancedShadow(OKTheme.shadows.card)
            .clip(OKTheme.shapes.Medium)
            .background(OKTheme.colors.backgrounds.neutralBackground)
            .clickableOnce(indication = ripple(), onClick = onClick)
            .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(44.dp),
            painter = painterResource(item.iconResId()),
            contentDescription = null
        )

        HSpacer(12.dp)

        // Weight 1 lets the title take all width left between the two icons and wrap instead of
        // pushing the add icon off the row.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(item.titleResId()),
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.bodyText.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = true)
            )
        )

        HSpacer(12.dp)

        Image(
            painter = painterResource(
                dk.brarono.okbilistkit.R.drawable.icon_selector_add_medium
            ),
            contentDescription = ""
        )
    }
}

/**
 * The modifier passed in is extended, not replaced, by the state-specific chain below. isSelected
 * controls the trailing checkmark, while isHighlighted only matters for Valid rows, where it
 * allows a badge.
 */
@Composable
internal fun SelectPaymentItem(
    method: PaymentMethod,
    selectionState: AvailabilityState,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    isHighlighted: Boolean,
    showVelteTec: Boolean,
    velteTecPrice: String?,
    onClicked: () -> Unit
) {
    // Invalid rows are flat and not clickable, and NotSupportedState rows are dimmed and not
    // clickable. Every other state, ConditionalState included, gets the shadow and the click
    // handler. Padding is applied last, so it sits inside the clipped card.
    Row(
        modifier = when (selectionState) {
            AvailabilityState.Invalid -> modifier
                .clip(OKTheme.shapes.Medium)
                .background(OKTheme.colors.backgrounds.sheetSurface)

            is NotSupportedState -> modifier
                .advancedShadow(OKTheme.shadows.card)
                .clip(OKTheme.shapes.Medium)
                .background(OKTheme.colors.backgrounds.neutralBackground)
                .alpha(0.5f)

            else -> modifier
                .advancedShadow(OKTheme.shadows.card)
                .clip(OKTheme.shapes.Medium)
                .background(OKTheme.colors.backgrounds.neutralBackground)
                .clickableOnce(indication = ripple(), onClick = onClicked)
        }.padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon comes from a PaymentMethodHelper extension, so its drawable depends only on the
        // method, not on the availability state.
        Image(
            painter = painterResource(with(PaymentMethodHelper) { method.largeIconNoBackground() }),
            contentDescription = null,
        )

        HSpacer(12.dp)

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val context = LocalContext.current
            // The helper returns a display name and an optional subtitle; a null subtitle leaves
            // the name alone in the column.
            val (displayName, subTitle) = with(PaymentMethodHelper) { method.displayNameAndSubtitle(context) }
            Text(
                text = displayName,
                color = OKTheme.appCviColors.Navy100,
                maxLines = 2,
                style = OKTheme.cviTypography.bodyText,
            )
            if (subTitle == null) {
                // Nothing to show
            } else {
                Text(
                    text = subTitle,
                    color = OKTheme.appCviColors.Brown100,
                    style = OKTheme.cviTypography.smallText,
                )
            }
        }

        HSpacer(12.dp)

        // The trailing slot depends on the state. ConditionalState and NotSupportedState show
        // their reason string with weight 1, so it splits the free width evenly with the name
        // column.
        when (selectionState) {
            is ConditionalState -> {
                // Balanced line breaking spreads the reason over lines of similar length, which
                // suits the centred text in a half-width slot.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(selectionState.reason),
                    color = OKTheme.colors.alert.alertTextBadWarning,
                    style = OKTheme.cviTypography.bodyText.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = true),
                        lineBreak = LineBreak.Paragraph.copy(
                            strategy = LineBreak.Strategy.Balanced
                        )
                    ),
                    textAlign = TextAlign.Center
                )
            }

            AvailabilityState.Invalid -> {
                // Nothing to show
            }

            // The free-wash badge wins over the price badge. With showVelteTec false and washPrice
            // "49", a highlighted row shows WashBadge("49".withKr()); a null or blank price shows
            // no badge.
            AvailabilityState.Valid -> {
                if (isHighlighted) {
                    if (showVelteTec) {
                        VelteTecBadge()
                    } else if (!velteTecPrice.isNullOrBlank()) {
                        // The isNullOrBlank check smart-casts velteTecPrice to non-null here.
                        WashBadge(velteTecPrice.withKr())
                    }
                }
            }

            is NotSupportedState -> {
                // Unlike ConditionalState, this reason uses smallText and is cut to two lines with
                // an ellipsis, since the whole row is already dimmed to half alpha.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(selectionState.reason),
                    color = OKTheme.colors.alert.alertTextBadWarning,
                    style = OKTheme.cviTypography.smallText.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = true),
                        lineBreak = LineBreak.Paragraph.copy(
                            strategy = LineBreak.Strategy.Balanced
                        )
                    ),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // The 4dp spacer is only added together with the checkmark, so rows that are not selected
        // end straight after the trailing slot.
        if (isSelected) {
            HSpacer(4.dp)
            Image(
                painter = painterResource(
                    dk.brarono.okbilistkit.R.drawable.icon_selector_checkmark
                ),
                contentDescription = null,
            )
        }
    }
}

/**
 * Stateless body of the sheet: it gets plain values and callbacks, so it does not depend on
 * SelectPaymentMethodState.
 */
@Composable
private fun SelectPaymentMethodContent(
    title: SelectPaymentMethodStateViewModel.Title,
    paymentMethods: List<Pair<PaymentMethod, AvailabilityState>>,
    helperItems: List<PaymentMethodHelperItem>,
    washPrice: String?,
    showVelteTec: Boolean,
    selectedIndex: Int?,
    onDismiss: () -> Unit,
    onPaymentMethodClick: (PaymentMethod) -> Unit,
    onHelperItemClick: (PaymentMethodHelperItem) -> Unit,
    isLoading: Boolean
) {
    BottomSheetWithHandleContent(onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The when has no else branch, so each Title value must map to a string here; a new
            // title case will not compile until it is added.
            Text(
                text = when (title) {
                    SelectPaymentMethodStateViewModel.Title.Default -> stringResource(R.string.change_your_payment_method)
                    SelectPaymentMethodStateViewModel.Title.LPRTitle -> stringResource(R.string.change_your_payment_method_camera_parking)
                    SelectPaymentMethodStateViewModel.Title.OKCardsTitle -> stringResource(R.string.your_ok_cards)
                },
                color = OKTheme.appCviColors.Navy100,
                style = OKTheme.cviTypography.bodyText
            )

            // While loading, the progress bar replaces both the payment rows and the helper rows,
            // not just the methods.
            if (isLoading) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            } else {
                // isSelected and isHighlighted both come from index == selectedIndex, so the
                // selected row gets the checkmark and may get a badge, while a null selectedIndex
                // matches no row. showVelteTec and washPrice go to every row, but only a
                // highlighted Valid row uses them.
                paymentMethods.forEachIndexed { index, (method, selectionState) ->
                    SelectPaymentItem(
                        method = method,
                        selectionState = selectionState,
                        isSelected = index == selectedIndex,
                        isHighlighted = index == selectedIndex,
                        showVelteTec = showVelteTec,
                        velteTecPrice = washPrice,
                        onClicked = {
                            onPaymentMethodClick(method)
                        }
                    )
                }

                // Helper rows always come after all payment rows and pass their own item back, so
                // one shared callback can tell the rows apart.
                helperItems.forEach { item ->
                    SelectPaymentHelperItem(item, {
                        onHelperItemClick(item)
                    })
                }
            }
        }
    }
}
