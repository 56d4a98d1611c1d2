/*
 * Builds a clickable service card for the card display. OkCardDisplayCard passes the click
 * handler, modifier and background painter to PromotionCardContainer.showServiceCard and gives it
 * OkCardDisplayContent as the card body. That body puts a centered title and description at the
 * top, then a weighted spacer, then a NameSection only when a section name is given. The modifier
 * given to OkCardDisplayContent is not applied to its own column; it is only forwarded to
 * NameSection.
 */
package app.compose.lambdas5

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.ok.android.obrono.R
import app.theme.OKTypography
import app.theme.SemanticColors
import app.theme.ThemeColors
import app.ui.common.HSpacer
import app.ui.common.VSpacer

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NameSection(text: String, modifier: Modifier) {
    Row(
        modifier = modifier
            .padding(start = 16.dp, end = 15.dp, bottom = 14.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // First word on the first line, the rest of the name on the second
        val token = text.split(' ')
        val firstName = token.firstOrNull() ?: ""
        val lastName = token.drop(1).joinToString(" ")
        // For example, "Anna Marie Berg" splits into "Anna" and "Marie Berg" and is shown as
        // "Anna\nMarie Berg". A single word leaves lastName empty, so no line break is added.
        val name = if (lastName.isNotEmpty()) "$firstName\n$lastName" else firstName

        // weight(1f) gives the text the width left over after the spacer and icon, so the icon
        // stays at the end of the row. The font size steps down from 16sp toward 12sp in 0.5sp
        // steps to fit two lines, and text that still does not fit is cut off with an ellipsis.
        BasicText(
            name,
            Modifier.weight(1f).padding(bottom = 2.dp),
            OKTypography.nameStyle.copy(SemanticColors.White),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            autoSize = TextAutoSize.StepBased(minFontSize = 12.sp, maxFontSize = 16.sp, stepSize = 0.5.sp),
        )
        HSpacer(12.dp)
        // The clip comes before the background, so the half-transparent white fill takes the
        // rounded shape.
        Box(
            Modifier
                .clip(RoundedCornerShape(50.dp))
                .background(ThemeColors.White.copy(alpha = 0.5f)),
            contentAlignment = Alignment.TopStart
        ) {
            // The null content description means screen readers skip the edit icon.
            Image(
                painterResource(R.drawable.ic_service_card_edit),
                null
            )
        }
    }
}

@Composable
fun OkCardDisplayCard(
    cardTitle: String,
    cardDescription: String,
    onClick: () -> Unit,
    backgroundPainter: Painter,
    modifier: Modifier,
    sectionName: String?,
    ) {
    // The card is always shown with checked set to false.
    PromotionCardContainer.showServiceCard(onClick, modifier, checked = false, backgroundImage = backgroundPainter) {
        OkCardDisplayContent(
            cardTitle,
            cardDescription,
            modifier = Modifier,
            sectionName = sectionName,
        )
    }
}

@Composable
fun OkCardDisplayContent(
    title: String,
    description: String,
    modifier: Modifier,
    sectionName: String?,
    ) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // TEXTS
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VSpacer(36.dp)

            Text(
                title, color = ThemeColors.White,
                style = OKTypography.titleStyle,
                textAlign = TextAlign.Center,
            )
            VSpacer(3.dp)
            Text(
                description, color = ThemeColors.White,
                style = OKTypography.subtitleStyle,
                textAlign = TextAlign.Center,
            )


        }

        // The weighted spacer takes the height left in the column, which pushes the name section
        // down below the texts.
        Spacer((Modifier.weight(1f)))

        sectionName?.let {
            // OkCardDisplayCard passes a plain Modifier, so that is what NameSection receives
            // along this path.
            NameSection(it, modifier)
        }

    }
}
