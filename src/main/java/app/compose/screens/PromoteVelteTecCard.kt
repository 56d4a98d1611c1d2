/*
 * Builds a promotional card from a price and a read-more handler. It is a shadowed column on a
 * Sky100 background. The upper part shows the title and a price string through
 * RegisterVelteTecInfo. The lower part shows a description and a read-more button through
 * ReadMoreSection. The price is formatted twice, once for the price line and once through
 * toFormattedString for the description, and onReadMore is passed down unchanged to the button.
 */
package app.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.veltetec.ui.toFormattedString
import app.receipts.WashInfoContent
import app.ui.components.BasicColoredButton
import app.ui.components.coloredShadow

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun PromoteVelteTecCard(
    price: Double,
    onReadMore: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .coloredShadow(alpha = 0.12f, borderRadius = 12.dp, shadowRadius = 12.dp)
            .background(OKTheme.appCviColors.Sky100, OKTheme.shapes.card)
    ) {
        // Whole amounts are shown without the øre part
        val priceStr = if (((price * 100) % 100).toInt() == 0) {
            // For example, 149.0 gives 14900 % 100 = 0, so this string gets 149 as an Int. 149.5
            // gives 50, so the branch below gets the full Double.
            stringResource(R.string.fra_price_prefix_no_ore, price.toInt())
        } else {
            stringResource(R.string.fra_price_prefix, price)
        }
        RegisterVelteTecInfo(stringResource(R.string.veltetec_promo_title), priceStr)
        // Unlike priceStr, the description formats the price with toFormattedString and does not
        // branch on whole amounts.
        val description = stringResource(R.string.wash_card_marketing_description, price.toFormattedString())
        ReadMoreSection(
            text = description,
            onClick = onReadMore,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun ReadMoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
){
    // Zero content padding on both axes leaves only the label to set the button's inner size.
    BasicColoredButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        contentPadding = PaddingValues(0.dp,0.dp)
    ) {
        Text(stringResource(R.string.read_more))
    }

}

@Composable
fun ReadMoreSection(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    LowerPartBox(modifier = modifier) {
        // The description and the button are start-aligned and spaced 12dp apart.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text)
            ReadMoreButton(onClick = onClick)
        }
    }
}
@Composable
fun RegisterVelteTecInfo(
    velteTecTitle: String,
    priceText: String,
    modifier: Modifier = Modifier
) {
    UpperPartBox(modifier = modifier) {
        // WashInfoContent is invoked directly with UpperPartBox's scope as its receiver, and
        // priceText comes before the title.
        WashInfoContent(priceText, velteTecTitle, 3).invoke(this, currentComposer, 0)
    }
}
