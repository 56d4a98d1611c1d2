/*
 * Builds a promotion card whose image and marketing text depend on the build flavor.
 * `showPromotionCard` resolves those resources and wraps `showPromotionContent` in a lambda. It
 * then hands that lambda to `PromotionCardContainer.showServiceCard`, which draws the image behind
 * the content. One `onClick` is passed both to the card and to the button inside the content.
 */
package app.compose.lambdas5

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import dk.brarono.sharedapplication.BuildFlavor

object OkCardPromotion {
    @SuppressLint("ComposableNaming")
    @Composable
    fun showPromotionCard(
        onClick: () -> Unit,
        buildFlavor: BuildFlavor,
        modifier: Modifier
    ) {
        // A consumer flavor gets the OK card image with the sponsorship text. Any other flavor
        // gets the business card background with the business sponsorship text. Both resources are
        // resolved here, inside composition, because `painterResource` and `stringResource` are
        // composable.
        val (image, text) = if (buildFlavor.isConsumer) Pair(
            painterResource(R.drawable.image_profile_ok_card), stringResource(
                id = R.string.sponsorship_marketing_text
            )
        ) else Pair(
            painterResource(R.drawable.image_profile_business_card_background), stringResource(
                id = R.string.sponsorship_business_marketing_text
            )
        )
        // The lambda captures `text` and `onClick`, so the content's button and the surrounding
        // card fire the same callback.
        val content: @Composable () -> Unit = { showPromotionContent(text = text, onClick = onClick) }

        // The caller's `modifier` goes to the card, not to the inner content, which always uses
        // its own default.
        return PromotionCardContainer.showServiceCard(
            content = content,
            onClick = onClick,
            modifier = modifier,
            backgroundImage = image
        )
    }

    @SuppressLint("ComposableNaming")
    @Composable
    fun showPromotionContent(
        text: String,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        // The Column builds on a fresh `Modifier`, so this function's `modifier` parameter affects
        // only the `CardButton` at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VSpacer(36.dp)
            Text(
                text = stringResource(id = R.string.ok_card_title),
                style = OKTypography.titleStyle,
                color = ThemeColors.White
            )
            VSpacer(3.dp)
            Text(
                text = text,
                style = OKTypography.bodyStyle.copy(lineHeight = 21.sp),
                color = ThemeColors.White,
                modifier = Modifier.padding(bottom = 8.dp),
                textAlign = TextAlign.Center,
            )
            // `fillMaxSize` fills the card's fixed height, and this weighted spacer takes the
            // leftover space below the texts. That pins the button to the bottom edge whatever the
            // text length.
            Spacer(modifier = Modifier.weight(1f))
            CardButton(
                onClick = onClick,
                text = stringResource(R.string.read_more),
                backgroundColor = ThemeColors.White,
                textColor = ThemeColors.Primary,
                modifier = modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
            )
        }
    }
}
