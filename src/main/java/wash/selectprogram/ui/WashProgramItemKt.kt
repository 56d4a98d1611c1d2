/*
 * Renders one wash program as a card: the name (with the secondary name in parentheses when
 * present), a price or free label, an optional chevron, and the long description underneath. Two
 * flags on WashProgramInfo drive it: isSelectable picks the modifier chain and whether the chevron
 * shows, and isFree swaps the price for a localized word.
 */
package wash.selectprogram.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.common.VSpacer
import app.ui.components.clickableOnce
import app.ui.components.advancedShadow

import actions2.WashProgramInfo

import cz.normalizePrice

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.extensions.withKr

@Composable
fun WashProgramItem(
    washProductItem: WashProgramInfo,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val isSelectable = washProductItem.isSelectable
    val product = washProductItem.product
    // Only selectable items get the shadow, highlighted background and click handling
    val baseModifier =
        if (isSelectable) {
            // The shadow comes before clip, so the clip does not cut it. Background and the click
            // ripple come after clip, so they stay inside the rounded shape.
            modifier
                .advancedShadow(OKTheme.shadows.item)
                .clip(OKTheme.shapes.medium)
                .fillMaxWidth()
                .background(OKTheme.colors.surfaces.selectedBackground)
                .clickableOnce(indication = ripple(), onClick = onClick)
        } else {
            modifier
                .clip(OKTheme.shapes.medium)
                .fillMaxWidth()
                .background(OKTheme.colors.surfaces.background)
        }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = baseModifier.padding(horizontal = 16.dp, vertical = 20.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // For example, name "Basic" with secondaryName "Plus" shows "Basic (Plus)". An empty
            // secondary name shows just "Basic".
            val productName =
                if (product.secondaryName.isNotEmpty()) {
                    "${product.name} (${product.secondaryName})"
                } else {
                    product.name
                }
            Text(
                text = productName,
                style = OKTheme.typography.body,
                color = OKTheme.palette.Navy100,
                modifier = Modifier.weight(1f),
            )
            val priceText =
                if (washProductItem.isFree) {
                    stringResource(R.string.free_wash_word_capitalized)
                } else {
                    // The price passes through normalizePrice, is turned into a string, and then
                    // gets the kr suffix from withKr.
                    normalizePrice(product.price).toString().withKr()
                }
            Text(
                text = priceText,
                style = OKTheme.typography.body,
                color = OKTheme.palette.Navy100,
            )
            // The chevron appears only on selectable cards, the same cards that handle clicks.
            if (isSelectable) {
                Icon(
                    painterResource(R.drawable.icon_selector_chevron),
                    contentDescription = "Select wash program icon",
                    tint = OKTheme.okCviColors.chevron,
                )
            }
        }
        // Leaves a 6dp gap between the row and the description.
        VSpacer(6.dp)
        Text(
            text = product.longDescription,
            style = OKTheme.typography.description,
            color = OKTheme.palette.Indigo100,
        )
    }
}
