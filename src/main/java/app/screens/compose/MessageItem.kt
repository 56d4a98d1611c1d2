package app.screens.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * Card of fixed 184dp height. The image area and title area share it 2:1 by weight, so about
 * 122.7dp and 61.3dp.
 */
@Composable
fun MessageItem(
    modifier: Modifier,
    title: String,
    imageUrl: String,
    subtitle: String?, // can be null
    onClick: (() -> Unit)?,
) {
    with(modifier) {
        // The caller's modifier starts the chain. The shadow comes before the clip so it is drawn
        // outside the rounded shape. The background and click come after the clip, so the white
        // fill and ripple stay inside the corners.
        advancedShadow(
            shadow = OkThemeAccess.shadows.Level2,
        )
            .height(184.dp)
            .clip(RoundedCornerShape(10))
            .background(Color.White)
            .run {
                // With no onClick the chain is returned unchanged, so the card has no ripple and
                // no click handling.
                if (onClick != null) {
                    then(
                        Modifier.clickableOnce(
                            indication = ripple(),
                            onClick = onClick
                        )
                    )
                } else this
            }
    }.run {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = this
        ) {
            // A blank imageUrl gets the surface colour instead of color2 behind the image.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)
                    .background(
                        if (!imageUrl.isBlank()) OkThemeAccess.colors.color2
                        else OkThemeAccess.extendedColors.appCviColors.Surface
                    )
            ) {
                val context = LocalContext.current
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(124.dp),
                ) {
                    SubcomposeAsyncImageContent()
                }
                // subtitle (optional)
                if (subtitle != null) {
                    // The outer padding keeps the chip 8dp from the corner. The two translucent
                    // fills stack inside the clipped pill, with Navy100 drawn over color2.
                    Text(
                        text = subtitle,
                        style = OkThemeAccess.typography.caption
                            .copy(color = OkThemeAccess.extendedColors.appCviColors.BadgeText),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .clip(RoundedCornerShape(20))
                            .background(OkThemeAccess.colors.color2.copy(alpha = 0.32f))
                            .background(OkThemeAccess.colors.Navy100.copy(alpha = 0.32f))
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    )
                }
            }
            // title (always)
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.weight(1f)
            ) {
                // Long titles are cut to two lines with an ellipsis.
                Text(
                    title,
                    style = OkThemeAccess.typography.title
                        .copy(color = OkThemeAccess.extendedColors.appCviColors.TitleText),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 13.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
