/*
 * Renders a payment receipt screen from a receipt state flow. The public entry point collects
 * `viewModel.receiptStateFlow` and binds four `TorriLorStep` methods as click callbacks. It hands
 * both to a private overload, which resolves the payment method's display name and icon through
 * `PaymentMethodHelper` and passes flat values to `TorriLorContent`. `TorriLorContent` stacks a
 * header, the total amount, a wash or fuel detail table, the note and email cards, and a close
 * button in a scrolling column. The spacer above the close button is sized from two fixed pixel
 * offsets and two heights measured during layout, so it updates after layout reports new sizes.
 */
package app.receipts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.extensions.withKr

import app.login.ActionFunctionReference
import app.torrilor.TorriLorStep
import app.torrilor.TorriLorUIState
import app.torrilor.TorriLorSponsorClubConfig as SponsorClubConfig

import app.theme.OKTypography
import app.theme.ThemeColors

import app.ui.common.VSpacer

import app.ui.components.greenButtonWithText

import torsaria.definitions.PaymentTransactionData.ProductPaymentTransactionData.ProductType

@Composable
fun StationTorriLorScreen(viewModel: TorriLorStep, modifier: Modifier = Modifier) {
    // Reading `.value` below means this composable recomposes whenever the flow emits a new state.
    val stateFlowValue = viewModel.receiptStateFlow.collectAsState()

    // Each `ActionFunctionReference` targets one method on this `viewModel` and is cast to `() ->
    // Unit`, so the private overload receives plain lambdas and never the view model itself.
    StationTorriLorScreen(
        stateFlowValue.value,
        ActionFunctionReference(0, viewModel, TorriLorStep::class.java, "onAddNoteClicked", "onAddNoteClicked()V", 0, 18) as () -> Unit,
        ActionFunctionReference(0, viewModel, TorriLorStep::class.java, "onShareByEmailClicked", "onShareByEmailClicked()V", 0, 19) as () -> Unit,
        ActionFunctionReference(0, viewModel, TorriLorStep::class.java, "onCloseButtonClicked", "onCloseButtonClicked()V", 0, 20) as () -> Unit,
        ActionFunctionReference(0, viewModel, TorriLorStep::class.java, "onSponsorInviteClicked", "onSponsorInviteClicked()V", 0, 21) as () -> Unit,
        modifier = modifier,
    )
}

@Composable
private fun StationTorriLorScreen(
    uiState: TorriLorUIState,
    onAddNoteClicked: () -> Unit,
    onShareByEmailClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
    onSponsorInviteClicked: () -> Unit,
    modifier: Modifier
) {
    TorriLorContent(
        productType = uiState.productType,
        amountInclVat = uiState.amountInclVAT,
        date = uiState.date,
        paymentMethodName = uiState.paymentMethod?.let {
            with(PaymentMethodHelper) { it.longDisplayName(LocalContext.current) }
        },
        iconRes = uiState.paymentMethod?.let {
            with(PaymentMethodHelper) { it.receiptSmallIconRes() }
        },
        product = uiState.product,
        quantity = uiState.quantity,
        modifier = modifier,
        sponsorClubConfig = uiState.sponsorClubConfig,
        giftCardBalance = uiState.giftCardBalance,
        note = uiState.note,
        canShareReceipt = uiState.canShareReceipt,
        onSponsorInvite = onSponsorInviteClicked,
        onAddNoteClicked = onAddNoteClicked,
        onShareByEmailClicked = onShareByEmailClicked,
        onCloseButtonClicked = onCloseButtonClicked
    )
}

/**
 * The 24 dp horizontal padding modifier is shared by most children so their content starts at the
 * same inset.
 */
@Composable
private fun TorriLorContent(
    productType: ProductType?,
    amountInclVat: String?,
    date: String?,
    paymentMethodName: String?,
    iconRes: Int?,
    product: String?,
    quantity: String?,
    modifier: Modifier,
    sponsorClubConfig: SponsorClubConfig?,
    giftCardBalance: String?,
    note: String?,
    canShareReceipt: Boolean,
    onSponsorInvite: () -> Unit,
    onAddNoteClicked: () -> Unit,
    onShareByEmailClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit
) {
    val horizontalPadding = Modifier.padding(horizontal = 24.dp)

    // Both fixed offsets are converted from dp to pixels with the current density, matching the
    // pixel units of the measured heights; for example, 60 dp is 180 px at density 3.
    val fixedSpaceBetweenStatusBarAndDragBar = with(LocalDensity.current) { 60.dp.toPx() }
    val fixedSpaceBetweenNavigationNavAndBottomSheetContent = with(LocalDensity.current) { 44.dp.toPx() }
    // Both start at 0 before the first layout pass and are written from `onGloballyPositioned`.
    // Because the derived spacer height reads them, a new measurement causes recomposition with an
    // updated spacer.
    val dragBarHeight = remember { mutableIntStateOf(0) }
    val detailColumnHeight = remember { mutableFloatStateOf(0f) }
    // Remaining height given to the spacer above the close button.
    val verticalCenterSpacerHeight by remember {
        // `remember` has no keys, so this calculation captures the two pixel offsets from the
        // first composition. `derivedStateOf` recomputes only when the states read inside it
        // change. The result is cast to `Float`, so a non-Float return would throw at runtime.
        derivedStateOf {
            RemainingHeightCalculator(
                fixedSpaceBetweenNavigationNavAndBottomSheetContent,
                fixedSpaceBetweenStatusBarAndDragBar,
                dragBarHeight,
                detailColumnHeight,
            ).invoke() as Float
        }
    }

    Column(
        modifier = modifier
            .padding(top = 24.dp)
            .onGloballyPositioned {
                // This measures the column node itself, not a child, and stores its height in
                // whole pixels.
                dragBarHeight.intValue = it.size.height
            }
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TorriLorHeader(productType = productType, padding = horizontalPadding)

        VSpacer(height = 45.dp)

        Text(
            modifier = horizontalPadding,
            text = stringResource(R.string.total),
            style = OKTypography.labelStyle,
            color = ThemeColors.Indigo100
        )

        VSpacer(height = 4.dp)

        Text(
            modifier = horizontalPadding,
            text = amountInclVat.withKr(),
            style = OKTypography.amountStyle,
            color = ThemeColors.Navy100
        )

        // Chaining another `padding` adds 20 dp above each detail table while keeping the shared
        // horizontal inset.
        val fillingElements = horizontalPadding.padding(
            top = 20.dp
        )
        // Only `ProductType.wash` selects the wash table, which shows the product. Any other type,
        // including null, gets the fuel table with the quantity and the sponsor-club invite. Null
        // product or quantity becomes an empty string via `orEmpty`.
        if (productType == ProductType.wash) {
            washTorriLorTableInfo(
                date = date,
                paymentMethodName = paymentMethodName,
                iconRes = iconRes,
                product = product.orEmpty(),
                padding = fillingElements,
                giftCardBalance
            )
        } else {
            fuelTorriLorTableInfo(
                date = date,
                paymentMethodName = paymentMethodName,
                iconRes = iconRes,
                quantity = quantity.orEmpty(),
                padding = fillingElements,
                giftCardBalance = giftCardBalance,
                sponsorClubConfig = sponsorClubConfig,
                onSponsorInvite = onSponsorInvite,
            )
        }

        VSpacer(height = 20.dp)

        Row(
            modifier = horizontalPadding,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A non-blank note switches the title and icon to the note-added variants and is shown
            // as the subtitle; a null or blank note shows the add-note prompt. The card is enabled
            // only when `canShareReceipt` is true.
            ClickableCard(
                title = if (!note.isNullOrBlank()) {
                    stringResource(R.string.note_added)
                } else {
                    stringResource(R.string.add_note_to_your_receipt)
                },
                subtitle = note,
                iconRes = if (!note.isNullOrBlank()) R.drawable.icon_receipt_note_added else R.drawable.icon_receipt_note,
                onClick = onAddNoteClicked,
                enabled = canShareReceipt
            )

            // No `enabled` argument is passed here, so this card uses `ClickableCard`'s default.
            ClickableCard(
                title = stringResource(R.string.send_receipt_by_email),
                iconRes = R.drawable.icon_receipt_email,
                onClick = onShareByEmailClicked
            )
        }

        // This spacer's measured height in pixels is what gets written to `detailColumnHeight` and
        // fed into the remaining-height calculation.
        VSpacer(
            height = 24.dp,
            modifier = Modifier.onGloballyPositioned {
                detailColumnHeight.value = it.size.height.toFloat()
            }
        )

        // The derived pixel height is converted back to dp with the current density; for example,
        // 300 px at density 3 gives 100 dp.
        VSpacer(
            with(LocalDensity.current) {
                verticalCenterSpacerHeight.toDp()
            }
        )

        // The close label comes from a different module's `R` class than the screen's other
        // strings.
        greenButtonWithText(
            text = stringResource(dk.brarono.okdevicekit.R.string.close),
            modifier = horizontalPadding
                .fillMaxWidth()
                .height(44.dp),
            onClick = onCloseButtonClicked,
        )
        // This fixed bottom gap is not part of the calculated spacer height.
        VSpacer(height = 60.dp)
    }
}
