/*
 * Renders the body of a payment method bottom sheet: a title chosen from a Title value, an
 * optional subtitle, then either an error message or the selectable payment methods followed by
 * helper items. Each row's state comes from the caller's SelectablePaymentMethod, while clicks are
 * passed straight back through the two callbacks, so the composable keeps no state of its own
 * beyond the scroll position.
 */
package app.payment2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import dk.ok.android.obrono.R
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import dk.brarono.okdevicekit.entities.OkCard
import app.ui.common.VSpacer

@Composable
fun PaymentMethodSheetContent(
    title: Title,
    @StringRes subtitleResId: Int?,
    showError: Boolean,
    paymentMethods: List<SelectablePaymentMethod>,
    helperItems: List<PaymentMethodHelperItem>,
    disableNonGiftCards: Boolean,
    footerText: String,
    onPaymentMethodClick: (SelectablePaymentMethod) -> Unit,
    onHelperItemClick: (PaymentMethodHelperItem) -> Unit,
    // Top offset handed in by the bottom sheet's handle content
    contentTopPadding: Dp,
) {
    // The when is used as an expression without an else branch, so a new Title case will not
    // compile until it is mapped to a string here.
    val titleResId = when (title) {
        Title.Default -> R.string.change_your_payment_method
        Title.LPRTitle -> R.string.change_your_payment_method_camera_parking
        Title.OKCardsTitle -> R.string.your_ok_cards
    }

    // Scroll is applied before padding, so the padding scrolls with the content. The top padding
    // adds 12dp to the sheet's offset, so a 20dp offset gives 32dp.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(
                start = 24.dp,
                top = contentTopPadding + 12.dp,
                end = 24.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = titleResId),
            color = AppTheme.colors.Navy100,
            style = AppTheme.typography.headline
        )

        // The subtitle and its 4dp gap appear only when a resource id is given.
        subtitleResId?.let { subtitleRes ->
            4.dp.VSpacer()
            Text(
                text = stringResource(id = subtitleRes),
                color = AppTheme.colors.Indigo100,
                style = AppTheme.typography.caption
            )
        }

        16.dp.VSpacer()

        // When showError is set, the error text replaces both lists entirely, and neither payment
        // methods nor helper items are drawn.
        when {
            showError -> {
                // Together with the 16dp spacer above, this puts 44dp between the header and the
                // error text.
                28.dp.VSpacer()
                Text(
                    text = stringResource(id = R.string.error_select_payment_method),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.Purple100,
                    style = AppTheme.typography.caption
                )
                16.dp.VSpacer()
            }
            else -> {
                paymentMethods.forEach { selectable ->
                    val paymentMethod = selectable.paymentMethod
                    // Anything that is not an OkCard counts as a non-gift card. With
                    // disableNonGiftCards set, such a method is therefore disabled, while an
                    // OkCard whose isGiftCard() is true stays enabled.
                    val isNonGiftCard = (paymentMethod as? OkCard)?.isGiftCard()?.not() ?: true
                    val shouldDisableItem = disableNonGiftCards && isNonGiftCard

                    // A disabled item shows as an invalid one: flat and not clickable. The free
                    // wash badge and the footer text (the wash price) show on the selected item.
                    SelectPaymentItem(
                        method = paymentMethod,
                        selectionState = if (shouldDisableItem) AvailabilityState.Invalid else selectable.supportStatus,
                        isSelected = selectable.isSelected,
                        isHighlighted = selectable.isSelected,
                        showVelteTec = selectable.isFree,
                        velteTecPrice = footerText,
                        onClicked = { onPaymentMethodClick(selectable) }
                    )
                    8.dp.VSpacer()
                }

                // The 24dp gap only separates the two groups, so it is skipped when either list is
                // empty.
                if (paymentMethods.isNotEmpty() && helperItems.isNotEmpty()) {
                    24.dp.VSpacer()
                }

                helperItems.forEach { helperItem ->
                    SelectPaymentHelperItem(
                        item = helperItem,
                        onClick = { onHelperItemClick(helperItem) }
                    )
                    8.dp.VSpacer()
                }
            }
        }

        // The column has zero bottom padding, so this spacer provides the only space below the
        // last item.
        40.dp.VSpacer()
    }
}
