/*
 * Builds a promotion card with an image background, and can add an orange badge showing the title
 * text. OkVelteTecPromotionCard stacks the card and the badge in a top-start Box, so the badge is
 * drawn over the card's top-left corner. The same onClick goes to the card and to its content
 * lambda. OkVelteTecPromotionContent lays out a column with a title, a description that includes
 * the formatted amount, and a read-more button.
 */
@file:JvmName("VelteTecPromotionCardKt")

package app.compose.lambdas5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.veltetec.ui.toFormattedString
import app.ui.common.VSpacer
import app.ui.components.ShadowModifiers
import dk.ok.android.obrono.R

@Composable
public fun OkVelteTecPromotionCard(
    amount: Double,
    onClick: () -> Unit,
    modifier: Modifier,
    title: String?
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // With a title, the card is pushed down 7 dp so that the badge, laid out later in the same
        // Box, overlaps its top edge; without a title the card sits flush.
        PromotionCardContainer.showServiceCard(
            onClick = onClick,
            modifier = Modifier.padding(top = if (title != null) 7.dp else 0.dp),
            backgroundImage = painterResource(id = R.drawable.image_profile_free_wash),
            content = VelteTecPromotionCardLambda(
                amount = amount,
                onClick = onClick
            )
        )
        if (title != null) {
            // Trimming happens before the length check, so surrounding spaces don't count. For
            // example, a 25-character title shows its first 19 characters plus the ellipsis, 20 in
            // all.
            val text = title.trim()
            // The shadow is built on a bare Modifier, and the shape leaves bottomStart at its zero
            // default, which gives a tab with one square corner.
            Box(
                modifier = ShadowModifiers.advancedShadow(
                    modifier = Modifier,
                    shadow = OkThemeAccess.shadows.badgeShadow
                )
                    .background(
                        color = Color(0xFFFFAD33),
                        shape = RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 20.dp,
                            bottomEnd = 20.dp
                        )
                    )
                    .padding(
                        horizontal = 13.dp,
                        vertical = 8.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Titles longer than 20 characters are cut to 19 and end with an ellipsis
                val str = if (text.length > 20) text.take(19) + "\u2026" else text
                val ts = OkThemeAccess.cviTypography
                    .badgeLabel
                Text(
                    text = str,
                    color = OkThemeAccess.themeColors.White,
                    style = ts
                )
            }
        }
    }
}

/**
 * The modifier parameter is applied to the CardButton, not to the Column; the Column always starts
 * from a fresh Modifier that fills the available size.
 */
@Composable
public fun OkVelteTecPromotionContent(amount: Double, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VSpacer(36.dp)
        Text(
            text = stringResource(R.string.wash_card_marketing_title),
            style = OkThemeAccess.cviTypography.title
        )
        VSpacer(3.dp)
        // The amount is formatted with toFormattedString and passed as the single format argument
        // of the description string resource.
        Text(
            text = stringResource(
                R.string.wash_card_marketing_description,
                amount.toFormattedString()
            ),
            modifier = Modifier.padding(bottom = 8.dp),
            color = OkThemeAccess.okCviColors.bodyText,
            textAlign = TextAlign.Center,
            style = OkThemeAccess.cviTypography.body.copy(
                lineHeight = 21.sp
            )
        )
        // The weighted spacer takes up the leftover height, which pushes the button to the bottom
        // of the column.
        Spacer(modifier = Modifier.weight(1f))
        CardButton(
            onClick = onClick,
            text = stringResource(R.string.wash_card_read_more),
            backgroundColor = OkThemeAccess.okCviColors.buttonBackground,
            textColor = OkThemeAccess.themeColors.White,
            modifier = modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
        )
    }
}
