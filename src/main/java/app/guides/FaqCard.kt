/*
 * Draws the FAQ entry card: a tinted full-width box with a "see all" link pinned to its top-right
 * corner and a centered column of illustration, title, subtitle and a search-like field. The card
 * keeps no state; the link, the field and the field's arrow button all call the same onClick from
 * the caller, so each of them triggers the same action. FaqSearchField only looks like an input:
 * it shows placeholder text and reacts to taps instead of taking typed text.
 */
package app.guides

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce
import dk.ok.android.obrono.R

@Composable
fun FaqCard(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Box stacks its children, so the link and the column overlap, and later children are drawn
    // above earlier ones.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .g(10)
                .background(Color(0xFFE1D5CF).copy(alpha = 0.5f)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order matters: clipping before clickableOnce keeps anything it draws inside the
        // Medium shape, and padding after it makes the 20dp by 15dp margin part of the tap target.
        Text(
            text = stringResource(R.string.assistance_see_all),
            modifier =
                Modifier
                    .clip(AppTheme.shapes.Medium)
                    .clickableOnce(onClick = onClick)
                    .padding(horizontal = 20.dp, vertical = 15.dp)
                    .align(Alignment.TopEnd),
            color = AppTheme.appCviColors.Navy100,
            style = AppTheme.cviTypography.link,
        )
        // The column's height comes from its fixed spacers (56 + 35 + 11 + 41 + 26 = 169dp), plus
        // the 124dp image, the two texts and the field, which is at least 56dp tall.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VSpacer(56.dp)
            Image(
                painter = painterResource(R.drawable.illustration_assistance_faq_book),
                contentDescription = null,
                modifier = Modifier.size(124.dp),
            )
            VSpacer(35.dp)
            Text(
                text = stringResource(R.string.assistance_faq_title),
                modifier =
                    modifier
                        .padding(horizontal = 35.dp),
                color = AppTheme.appCviColors.Navy100,
                textAlign = TextAlign.Center,
                style = AppTheme.cviTypography.title,
            )
            VSpacer(11.dp)
            // The subtitle uses the title color at 80% alpha and a heading-style line break, which
            // balances line lengths when the centered text wraps.
            Text(
                text = stringResource(R.string.assistance_faq_subtitle),
                modifier =
                    modifier
                        .padding(horizontal = 44.dp),
                color = AppTheme.appCviColors.Navy100.copy(alpha = 0.8f),
                textAlign = TextAlign.Center,
                style = AppTheme.cviTypography.body.copy(lineBreak = LineBreak.Heading),
            )
            VSpacer(41.dp)
            FaqSearchField(
                modifier = Modifier.padding(horizontal = 14.dp),
                onClick = onClick,
            )
            VSpacer(26.dp)
        }
    }
}

/**
 * A tap anywhere on the field and a tap on its arrow button both invoke onClick; the box grows
 * past 56dp only if its content needs more height.
 */
@Composable
fun FaqSearchField(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The shadow modifier comes before clip, so the rounded clip does not cut off what it draws;
    // clickable and background follow clip, so both the ripple and the fill take the Round12
    // shape.
    Box(
        modifier =
            modifier
                .advancedShadow(
                    alpha = 0.09f,
                    blurRadius = 12.dp,
                    offsetX = 6.dp,
                )
                .clip(AppTheme.shapes.Round12)
                .clickable(onClick = onClick)
                .background(AppTheme.appCviColors.Surface)
                .defaultMinSize(minHeight = 56.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // SpaceBetween pushes the placeholder to the start and the round arrow button to the end
        // of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.assistance_faq_search_placeholder),
                modifier = Modifier.padding(start = 19.dp),
                color = AppTheme.appCviColors.Blue100,
                style = AppTheme.cviTypography.body,
            )
            // Padding is applied before clip and size, so the 12dp end gap stays outside the 32dp
            // circle that carries the background, and the 13dp icon sits inside that circle.
            IconButton(
                onClick = onClick,
                modifier =
                    Modifier
                        .padding(end = 12.dp)
                        .clip(CircleShape)
                        .size(32.dp)
                        .background(AppTheme.appCviColors.Sand100),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Default.ArrowForward,
                    contentDescription = stringResource(R.string.cd_navigate_forward),
                    tint = AppTheme.appCviColors.Surface,
                    modifier = Modifier.size(13.dp),
                )
            }
        }
    }
}
