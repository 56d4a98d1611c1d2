/*
 * Shows a header row with a "see all" action above either a horizontally scrolling row of recent
 * payment cards or a gradient empty-state banner. PaymentOverviewsSection reads the list from the
 * UI state it is given and hands each item to PaymentOverviewCard. Both click callbacks are
 * forwarded unchanged to the caller, so this code keeps no state of its own. Each card picks an
 * icon by receipt type and shows the date, the amount passed through formatAmount, and the station
 * name. formatAmount adds a currency suffix only when the amount text has neither the kWh label
 * nor the kr label.
 */
package app.config2

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dk.brarono.okdevicekit.R
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import app.theme.OK
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import app.compose.ui2.PurchaseOverviewsUiState

@Composable
internal fun PaymentOverviewsSection(
    state: PurchaseOverviewsUiState,
    onItemClick: (PurchaseOverview) -> Unit,
    modifier: Modifier = Modifier,
    onSeeAllClick: () -> Unit
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(dk.ok.android.obrono.R.string.profile_recent_payments_header),
                style = OK.typography.cviTitle1,
                modifier = Modifier.padding(start = 20.dp)
            )
            // The padding before clip acts as an outer margin. Clip and clickable then give the
            // ripple rounded bounds, and the inner padding enlarges the touch area around the
            // text.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clip(shape = AppTheme.shapes.small)
                    .clickable { onSeeAllClick() }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    text = stringResource(id = dk.ok.android.obrono.R.string.see_all),
                    color = AppTheme.accentColors.primary,
                    style = OK.typography.cviTitle1,
                )
            }
        }

        VSpacer(height = 12.dp)

        // The target state is the list of receipt ids. The switch animation therefore runs only
        // when ids are added, removed or reordered, not when other fields of an existing item
        // change. Since contentKey is the whole list, any such change counts as new content.
        AnimatedContent(
            modifier = Modifier.fillMaxWidth(),
            targetState = state.purchaseOverviews.map { it.receiptId },
            contentKey = { it },
        ) {
            // An empty list swaps the row for the empty-state banner, so going from no payments to
            // some payments is animated too.
            if (state.purchaseOverviews.isEmpty()) {
                PaymentOverviewEmptyState()
            } else {
                // The start padding of 20 matches the header's start padding. The larger end
                // padding lets the last card scroll fully clear of the screen edge.
                LazyRow(
                    contentPadding = PaddingValues(start = 20.dp, end = 40.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Items are given no explicit key, so the lazy row tracks them by position.
                    items(state.purchaseOverviews) { purchaseOverview ->
                        PaymentOverviewCard(
                            purchaseOverview = purchaseOverview,
                            onClick = { onItemClick(purchaseOverview) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each card has a fixed size of 188 by 170 dp. A long station name is cut to two lines rather than
 * growing the card.
 */
@Composable
fun PaymentOverviewCard(
    purchaseOverview: PurchaseOverview,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The shadow comes before clip, so clipping does not cut it off. Clickable and background come
    // after clip, so the ripple and the fill follow the large rounded shape.
    Box(
        modifier = modifier
            .width(188.dp)
            .height(170.dp)
            .advancedShadow(AppTheme.shadows.z2)
            .clip(AppTheme.shapes.large)
            .clickable(onClick = onClick)
            .background(AppTheme.colors.backgroundPrimary)
    ) {
        Column(modifier = Modifier.padding(18.dp)) {

            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Image(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(
                        id = when (purchaseOverview.receiptType) {
                            OKReceiptType.fuel -> R.drawable.icon_service_fuel_medium
                            OKReceiptType.wash -> R.drawable.icon_service_wash_medium
                            OKReceiptType.parking -> R.drawable.icon_service_parking_medium
                            OKReceiptType.evRemote -> R.drawable.icon_service_ev_medium
                            // The last two types take their drawables from a different resource
                            // class than the first four.
                            OKReceiptType.rennoFen -> dk.brarono.okbilistkit.R.drawable.icon_service_homecharging_medium
                            OKReceiptType.other -> dk.brarono.okbilistkit.R.drawable.icon_list_receipts
                        }
                    ),
                    contentDescription = purchaseOverview.receiptType.toString()
                )

                // The fixed 8 dp spacer keeps a minimum gap between icon and date. The weighted
                // spacer after it pushes the date to the end of the row.
                HSpacer(width = 8.dp)

                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = purchaseOverview.dateText,
                    style = OK.typography.cviText2,
                    color = OKTheme.primaryColor
                )
            }

            VSpacer(height = 32.dp)

            // A null amount becomes an empty string, which formatAmount returns unchanged.
            Text(
                text = formatAmount(purchaseOverview.amount.orEmpty()),
                style = OK.typography.cviSubitle1,
            )

            VSpacer(height = 8.dp)

            Text(
                text = purchaseOverview.stationName.orEmpty(),
                style = OK.typography.cviText4,
                color = OKTheme.secondaryColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * This function is composable only because it reads string resources. Worked example: "125,00"
 * contains neither label, so it becomes "125,00" followed by a space and the kr-dot label. A text
 * already containing the kWh label is returned as it is.
 */
@Composable
private fun formatAmount(amount: String): String {

    // Blank means empty or whitespace-only. Such text is returned as it is, so no lone currency
    // suffix appears.
    return if (amount.isBlank()) {
        amount
    } else {

        val unitPrice = stringResource(id = dk.ok.android.obrono.R.string.profile_recent_payments_kwh_label)
            .lowercase()

        // Both sides are lowercased, so the kWh match ignores letter case.
        if (amount.lowercase().contains(unitPrice)) {
            amount
        } else {

            val kr = stringResource(id = dk.ok.android.obrono.R.string.profile_recent_payments_kr_label)
            val krDot = stringResource(id = dk.ok.android.obrono.R.string.profile_recent_payments_kr_dot)

            // Unlike the kWh check, this match is case-sensitive, so the amount must contain the
            // kr label exactly as the resource spells it.
            val hasPriceAreaCode = amount.contains(kr)
            if (hasPriceAreaCode) amount
            else amount.plus(" ").plus(krDot)
        }
    }

}

@Composable
fun PaymentOverviewEmptyState() {
    // Title and description are read once, because both the visible text and the merged
    // accessibility description use them.
    val title = stringResource(id = dk.ok.android.obrono.R.string.profile_recent_payments_title)
    val description = stringResource(id = dk.ok.android.obrono.R.string.accounting_empty)

    // The 20 dp padding before clip is an outer margin. Clip and the half-to-full alpha gradient
    // then fill the rounded banner, and the final 16 dp padding insets the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // With descendants merged, screen readers announce title and description as one
                // node, joined by a semicolon.
                contentDescription = "$title; $description"
            }
            .padding(horizontal = 20.dp)
            .heightIn(min = 80.dp)
            .clip(AppTheme.shapes.large)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        OKTheme.tertiaryColor.copy(alpha = 0.5f),
                        OKTheme.tertiaryColor
                    ),
                )
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        //Icon represents receipts icon
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .clip(shape = AppTheme.shapes.large)
                .background(color = AppTheme.colors.backgroundPrimary),
        ) {
            // The content description is null because the icon is decorative and the merged row
            // description already covers it.
            Icon(
                modifier = Modifier.size(28.dp),
                painter = painterResource(
                    id = dk.ok.android.obrono.R.drawable.icon_profile_vehicle_reciepts,
                ),
                contentDescription = null,
                tint = OKTheme.secondaryColor
            )
        }

        // The horizontal gap separates the icon tile from the text column.
        HSpacer(width = 14.dp)

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center
        ) {

            Text(
                text = title,
                style = OK.typography.cviSubitle4,
            )

            // A 2 dp gap keeps the title and the description visually grouped.
            VSpacer(height = 2.dp)

            Text(
                text = description,
                style = OK.typography.cviText4,
                color = OKTheme.secondaryColor
            )
        }

    }


}
