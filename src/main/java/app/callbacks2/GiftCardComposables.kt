/*
 * Renders a titled, shadowed panel that lists gift cards, with one row per card and a thin rule
 * between rows. GiftCardList walks the list in order and hands each card to GiftCardItemCard. It
 * wraps the caller's callback so that a tap reports that row's card. Each row shows an icon with
 * the card name and number on the left, and a balance string chosen by card type above a type
 * label on the right. Colours and typography come from the shared theme object.
 */
package app.callbacks2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import app.ui.components.buildAdvancedShadow as softShadow

/**
 * Builds one tappable row for a card. The whole column is clickable with no ripple, because
 * indication is null, and a tap goes straight to onClick.
 */
@Composable
fun GiftCardItemCard(giftCard: OkCard, modifier: Modifier = Modifier, onClick: () -> Unit){
    Column(modifier = Modifier
        .padding(start = 8.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
        .then(
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
        )
        .then(
            Modifier.fillMaxWidth()
        )
        .then(
            Modifier.background(AppTheme.appCviColors.Surface)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 15.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ) {
            Image(painter = painterResource(id = R.drawable.icon_giftcard_profile), contentDescription =null, modifier = Modifier.size(45.dp))
            Spacer(modifier = Modifier.width(13.dp))
            // Weight 1f gives this column whatever space the icon and the right-hand column leave
            // over, so long names or numbers are ellipsized instead of pushing the balance off
            // screen.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
                Text(text = giftCard.name, overflow = TextOverflow.Ellipsis, maxLines = 1,style= AppTheme.cviTypography.body)
                VSpacer(2.dp)
                // The card number is shown without spaces, passed through the shared formatter
                val FormatedNumber = ud_2.c(giftCard.number.filter { it != ' ' })
                Text(text = FormatedNumber, color = AppTheme.cviColors.primary, overflow = TextOverflow.Ellipsis, maxLines = 1,style= AppTheme.cviTypography.caption)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.End) {
                // The balance text depends on the card type. A giftcard gets the
                // amount-with-currency string, and a giftcardWash gets the pieces string built
                // from remainingNumber. Any other type, or a blank or null value, yields an empty
                // string, so the Text below still takes its line.
                val remainingAmt = when (giftCard.cardType) {
                    OkCard.OKCardType.giftcard -> {
                        if (!giftCard.remainingAmount.isBlank())
                            stringResource(dk.ok.android.obrono.R.string.giftcard_amount_currency, giftCard.remainingAmount)
                        else
                            ""
                    }
                    OkCard.OKCardType.giftcardWash -> { // Wash
                        // remainingNumber is nullable, so it is null-checked before isBlank is
                        // called. The !! operators depend on that check still holding.
                        if (giftCard.remainingNumber != null && !giftCard.remainingNumber!!.isBlank())
                            stringResource(dk.ok.android.obrono.R.string.giftcard_amount_pieces, giftCard.remainingNumber!!)
                        else
                            ""
                    }
                    else -> ""
                }
                Text(text = remainingAmt, maxLines = 1,style= AppTheme.cviTypography.body)
                VSpacer(2.dp)
                val context = LocalContext.current
                // The type label is filled in only when isGiftCard() is true. Otherwise an empty
                // Text keeps the right-hand column's layout.
                val name = if(giftCard.isGiftCard()) giftCard.typeName(context) else ""
                Text(text = name, color = AppTheme.cviColors.primary, maxLines = 1,style= AppTheme.cviTypography.caption)
            }
        }
    }
}

/**
 * Takes the cards in display order, plus a callback that receives whichever card was tapped.
 */
@Composable
fun GiftCardList(giftCards: List<OkCard> , modifier: Modifier = Modifier, onClick: (OkCard) -> Unit){
    Column(modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(dk.ok.android.obrono.R.string.giftcard_title_ok), modifier = Modifier, color = AppTheme.cviColors.primary, style = AppTheme.cviTypography.title)
        VSpacer(12.dp)
        // The shadow is applied before the clip so that the 8dp rounded corners do not cut it
        // away. The surface background then fills the clipped shape.
        Column(modifier = Modifier.fillMaxWidth().softShadow(alpha = 0.08f, blurRadius = 15.dp, cornerRadius = 12.dp).clip(RoundedCornerShape(8.dp)).background(AppTheme.appCviColors.Surface), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            giftCards.forEachIndexed { index, card ->
                GiftCardItemCard(giftCard = card) {
                    // This lambda captures the card from this iteration, so each row reports its
                    // own card rather than the last one.
                    onClick(card)
                }
                // Divider
                if (index < giftCards.lastIndex) {
                    // The rule is drawn only between rows. With three cards, indices 0 and 1 get a
                    // rule and index 2, the lastIndex, does not. An empty list shows just the
                    // title and an empty panel.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = 10.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                        .background(AppTheme.appCviColors.Grey100)
                    )
                }
            }
        }
    }
}
