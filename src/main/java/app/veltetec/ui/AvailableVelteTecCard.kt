/*
 * Builds the card as a column of a gradient header carrying the title text, a gap whose height
 * depends on the badge, then a row with the price, its label and the select button. The price and
 * label share one accessibility node, and a badge adds a strike line over them.
 */
package app.veltetec.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import themeprovider.AppThemeAccess
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.compose.lambdas5.CardButton
import dk.ok.android.obrono.R

/**
 * Creates a free wash card indicating an available free wash, with its price
 * and a select button.
 * @param badge badge text; when present, the price is shown struck through.
 * @param selectButtonText text of the select button.
 */
@Composable
internal fun AvailableVelteTecCard(
    badge: String?,
    title: String,
    subtitle: String,
    price: Double,
    onClick: () -> Unit,
    selectButtonText: String
) {
    washCard(Modifier) {
        gradientCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
                .clip(shape = AppThemeAccess.shapes.large)
        ) {
            CardText(
                title = title,
                subtitle = subtitle,
                badge = badge
            )
        }

        if (badge != null) {
            VSpacer(17.dp)
        } else {
            VSpacer(20.dp)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Both strings are computed once and used for the visible texts and the merged
            // description, so what is shown and what is spoken always match.
            val priceText = mapToLocalizedWashPrice(price, 0)
            val priceLabel = stringResource(R.string.free_wash_available_price_label)

            Box {
                // clearAndSetSemantics drops the two child Texts' own semantics, so a screen
                // reader reads a single "price label" phrase instead of two separate nodes.
                Row(
                    modifier = Modifier.clearAndSetSemantics {
                        washPriceDescription(priceText, priceLabel)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Both texts align by baseline, which overrides the Row's Top alignment for
                    // them, so the titleLarge price and titleSmall label sit on one text line
                    // despite their different sizes.
                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = priceText,
                        style = AppThemeAccess.typography.titleLarge,
                        fontWeight = FontWeight.SemiBold
                    )

                    HSpacer(4.dp, null)

                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = priceLabel,
                        style = AppThemeAccess.typography.titleSmall
                    )
                }

                if (badge != null) {
                    // matchParentSize sizes the line to the Box, which wraps only the price row,
                    // so the strike spans price and label without making the Box any larger.
                    lineThrough(modifier = Modifier.matchParentSize())
                }
            }

            HSpacer(12.dp, null)

            // The weighted spacer takes all leftover width and pushes the button to the row's end;
            // the fixed 12 dp before it keeps a gap when the price is wide.
            Spacer(modifier = Modifier.weight(1f))

            // The 110 dp minimum width keeps the button from shrinking when selectButtonText is
            // short.
            CardButton(
                onClick = onClick,
                text = selectButtonText,
                textColor = AppThemeAccess.colors.content,
                backgroundColor = AppThemeAccess.palette.white,
                modifier = Modifier.widthIn(min = 110.dp),
                contentPadding = PaddingValues(horizontal = 14.5.dp, vertical = 12.dp)
            )
        }

        VSpacer(20.dp)
    }
}
