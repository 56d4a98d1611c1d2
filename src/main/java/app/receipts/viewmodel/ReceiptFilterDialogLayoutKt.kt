/*
 * Draws a receipt filter dialog in Compose: a title, one card row per ReceiptFilter, and a footer
 * card holding a see-receipts button. receiptFilterDialogLayout collects the filter list and the
 * total count from FilterReceiptUIData as Compose state, so the dialog recomposes whenever either
 * value changes, and wires the row and button callbacks to the view model. A tapped row reaches
 * the view model through DispatchingCallback with the whole ReceiptFilter. The footer button calls
 * onSeeReceiptsButtonClick and then the dismiss callback, in that order. How a row looks follows
 * only from its filter type and its isChecked and isActive flags.
 */
package app.receipts.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.charging.schedule.ComposeContentLambda
import app.ui.components.greenButtonWithText

import app.theme.AppFonts
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType
import dk.brarono.okbilistkit.R

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

import receipt.filter.ReceiptFilter

import receiptfilter.FilterReceiptUIData
import app.sponsor.DispatchingCallback

/**
 * One tappable card for a filter type. isActive lifts the card to 2dp elevation and swaps its
 * background from dark200 to the theme's selectedBorder color, while isChecked is only passed on
 * to the content for the check mark.
 */
@Composable
internal fun filterReceiptItem(
    receiptFilterType: ReceiptFilterType,
    isChecked: Boolean,
    isActive: Boolean,
    receiptsCount: Int,
    onClick: () -> Unit,
) {

    val elevation = if (isActive) {
        2.dp
    } else {
        0.dp
    }

    val color = if (isActive) {
        OKTheme.colors.palette.selectedBorder
    } else {
        colorResource(id = dk.brarono.okbilistkit.R.color.dark200)
    }

    // This when lists every ReceiptFilterType and has no else, so a new enum value will not
    // compile until it is given a color here; HOME_CHARGING and EV share the maroon color.
    val colorCarType = colorResource(
        id = when (receiptFilterType) {
            ReceiptFilterType.WASH -> R.color.ok_cvi_blue_600
            ReceiptFilterType.HOME_CHARGING, ReceiptFilterType.EV -> dk.brarono.okdevicekit.R.color.app_cvi_maroon_700
            ReceiptFilterType.PARKING -> R.color.ok_cvi_blue_700
            ReceiptFilterType.FUEL -> dk.brarono.okdevicekit.R.color.ok_cvi_red_600
        }
    )

    // remember keeps one interaction source across recompositions, and with indication = null a
    // tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column {
        Card(
            modifier = Modifier
                .height(70.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClick() },
                ),
            backgroundColor = color,
            border = null,
            shape = RoundedCornerShape(5.dp),
            elevation = elevation
        ) {
            filterReceiptItemContent(isActive, isChecked, colorCarType, receiptFilterType, receiptsCount)
        }
        // A Spacer with only bottom padding adds a 2dp gap under each card.
        Spacer(modifier = Modifier.padding(bottom = 2.dp))
    }
}

/**
 * One row's content: the type's icon on its color (veiled while the row is inactive), the type's
 * name, its number of receipts, and a check mark while the type is chosen.
 */
@Composable
private fun filterReceiptItemContent(
    isActive: Boolean,
    isChecked: Boolean,
    colorCarType: Color,
    receiptFilterType: ReceiptFilterType,
    receiptsCount: Int,
) {
    // Like the color choice, this when has no else, so every filter type must be given a name
    // string here.
    val name = when (receiptFilterType) {
        ReceiptFilterType.FUEL -> R.string.FILTER_RECEIPT_TYPE_FUEL
        ReceiptFilterType.WASH -> R.string.FILTER_RECEIPT_TYPE_WASH
        ReceiptFilterType.PARKING -> R.string.FILTER_RECEIPT_TYPE_PARKING
        ReceiptFilterType.EV -> R.string.FILTER_RECEIPT_TYPE_EV
        ReceiptFilterType.HOME_CHARGING -> R.string.FILTER_RECEIPT_TYPE_HOME_CHARGING
    }
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(40.dp).background(colorCarType, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The icon content is built from the type, the active flag and 3, then invoked
            // directly with the current composer and 0 instead of being called as a composable.
            ComposeContentLambda(receiptFilterType, isActive, 3).invoke(currentComposer, 0)
        }
        // weight(1f) lets the name take all leftover width, which pushes the count and the check
        // mark to the row's right end.
        Text(
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            text = stringResource(name),
            color = Color.Black,
            fontSize = 15.sp,
            fontFamily = AppFonts.Primary
        )
        Text(
            modifier = Modifier.padding(end = 12.dp),
            text = receiptsCount.toString(),
            color = Color.Black,
            fontSize = 15.sp,
            fontFamily = AppFonts.Primary
        )
        if (isChecked) {
            Image(
                painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_selector_checkmark),
                contentDescription = null
            )
        }
    }
}

/**
 * Lays out the dialog body: the title and filter rows, with 32dp below them, followed by the
 * footer card.
 */
@Composable
private fun receiptFilterDialogContent(
    receiptFilterList: ImmutableList<ReceiptFilter>,
    totalReceipts: Int,
    dialogDismiss: () -> Unit,
    filterClick: (receiptFilter: ReceiptFilter) -> Unit,
    seeReceiptsBtnAction: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 32.dp)
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                text = stringResource(R.string.FILTER_RECEIPT_CHOOSE_RECEIPTS),
                lineHeight = 21.sp,
                color = Color.Black,
                fontSize = 17.sp,
                fontFamily = AppFonts.Primary
            )
            // Rows are emitted in list order without keys, so Compose matches them to earlier rows
            // by position. Each onClick captures the ReceiptFilter itself, so filterClick receives
            // the whole filter and not only its type.
            receiptFilterList.forEach {
                filterReceiptItem(
                    receiptFilterType = it.receiptFilterType,
                    isChecked = it.isChecked,
                    isActive = it.isActive,
                    receiptsCount = it.receiptsCount,
                    onClick = { filterClick(it) }
                )
            }
        }
        // The 12dp elevation gives the footer a shadow that sets it apart from the rows above.
        Card(
            modifier = Modifier.fillMaxWidth(),
            border = null,
            elevation = 12.dp
        ) {
            receiptFilterDialogFooter(
                seeReceiptsBtnAction,
                dialogDismiss,
                totalReceipts,
            )
        }
    }
}

/**
 * Entry point that turns the view model's flows and callbacks into plain values and lambdas for
 * the dialog content.
 */
@Composable
internal fun receiptFilterDialogLayout(
    filterReceiptUIData: FilterReceiptUIData,
    actions: ReceiptFilterViewModel,
    dismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // toPersistentList copies the collected list into the ImmutableList type that the content
    // expects, and it does so again on every recomposition.
    receiptFilterDialogContent(
        filterReceiptUIData.receiptFilterList.collectAsState().value.toPersistentList(),
        filterReceiptUIData.totalReceipts.collectAsState().value,
        dismiss,
        { DispatchingCallback(actions, 11).invoke(it) },
        actions::onSeeReceiptsButtonClick,
        modifier
    )
}

/**
 * The dialog's footer: the see-receipts button, which hands the checked filters on and then
 * closes the dialog.
 */
@Composable
private fun receiptFilterDialogFooter(
    seeReceiptsBtnAction: () -> Unit,
    dialogDismiss: () -> Unit,
    totalReceipts: Int,
) {
    // The see-receipts action runs first, so the view model handles the click before dismiss
    // closes the dialog.
    seeResultsButton(
        seeReceiptsBtnAction = {
            seeReceiptsBtnAction()
            dialogDismiss()
        },
        totalReceipts = totalReceipts,
    )
}

@Composable
internal fun seeResultsButton(
    seeReceiptsBtnAction: () -> Unit,
    totalReceipts: Int,
) {

    // With totalReceipts 0 the plain label is shown; with 7 the format string is filled in with 7.
    // Negative values would also take the format branch.
    val btnText = if (totalReceipts == 0) {
        stringResource(R.string.FILTER_RECEIPT_SEE_RECEIPTS)
    } else {
        stringResource(R.string.FILTER_RECEIPT_SEE_RECEIPTS_FORMAT, totalReceipts)
    }

    // The 32dp bottom padding keeps the button clear of the footer card's lower edge.
    val btnModifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 32.dp)

    greenButtonWithText(
        text = btnText,
        modifier = btnModifier,
        onClick = seeReceiptsBtnAction,
    )
}
