/*
 * Draws the two kinds of row on the OK cards sheet: a card row and the footer row for adding a
 * card by hand. Both rows use the same surface: a card shadow, a medium rounded clip, a neutral
 * background, a clickableOnce with a ripple, and the same padding. Each row then lays out a 38 dp
 * leading graphic, a 10 dp gap, and text that fills the remaining width. The rows only report taps
 * through their callbacks; the caller decides which card is selected and what its details line
 * says.
 */
package okcardsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.HSpacer
import app.ui.components.ShadowModifiers
import app.ui.components.clickableOnce
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.entities.OkCard

/**
 * A card row of the OK cards sheet: the card's icon, its name with [details] below it (when not
 * null) and a checkmark when [isSelected]; the whole row is clickable.
 */
@Composable
fun okCardRow(
    card: OkCard,
    details: String?,
    modifier: Modifier?,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The modifier order matters here. The shadow goes on first, on the caller's modifier or a
    // bare Modifier when that is null, so it is drawn outside the clip. The clip comes before the
    // background and the click, so both fill the rounded shape. Padding comes last, so the padded
    // edge also takes the tap.
    Row(
        modifier = ShadowModifiers.advancedShadow(modifier ?: Modifier, OKTheme.shadows.card)
            .clip(AppShapes.Medium)
            .background(AppColors.neutralSurface)
            .clickableOnce(indication = ripple(), onClick = onClick)
            .padding(start = 10.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // with(PaymentMethodHelper) brings its largeIconNoBackground extension into scope for the
        // card. The icon has no content description because the name beside it says the same
        // thing.
        Image(
            painter = painterResource(with(PaymentMethodHelper) { card.largeIconNoBackground() }),
            contentDescription = null,
            modifier = Modifier.size(38.dp),
        )
        HSpacer(10.dp)
        // The weight lets the text column take all space between the icon and the checkmark, so
        // the checkmark stays at the row's end edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = card.name, color = ThemeColors.Navy100, style = OKTypography.itemTitle)
            // With null details the column holds only the name.
            if (details != null) {
                Text(text = details, color = ThemeColors.Navy100, style = OKTypography.itemSubtitle)
            }
        }
        // An unselected row has neither the gap nor the checkmark, so its text column gets that
        // width as well.
        if (isSelected) {
            HSpacer(4.dp)
            Image(painter = painterResource(R.drawable.icon_selector_checkmark), contentDescription = null)
        }
    }
}

/** The sheet's last row: adds an OK card by hand. */
@Composable
fun okCardsFooter(onAddCard: () -> Unit) {
    Row(
        modifier = ShadowModifiers.advancedShadow(Modifier, OKTheme.shadows.card)
            .clip(AppShapes.Medium)
            .background(AppColors.neutralSurface)
            .clickableOnce(indication = ripple(), onClick = onAddCard)
            .padding(start = 10.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 38 dp box matches the card icon's size, so the footer's text lines up with the card
        // rows' text.
        Box(
            modifier = Modifier.size(38.dp).clip(AppShapes.Small).background(AppColors.primaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            Image(painter = painterResource(R.drawable.icon_payment_addnew_card_large), contentDescription = null)
        }
        HSpacer(10.dp)
        // The weight pushes the trailing add icon to the end edge, as the checkmark is in a card
        // row.
        Text(
            text = stringResource(R.string.add_manual_ok_card_title),
            modifier = Modifier.weight(1f),
            color = ThemeColors.Navy100,
            style = OKTypography.itemTitle,
        )
        Image(painter = painterResource(R.drawable.icon_selector_add_medium), contentDescription = null)
    }
}
