/*
 * Draws a station's brand badge in a white box clipped to the badge shape with a thin Navy100
 * border, choosing an image or text by whether EvBrandBadges.brandLabel returns a URL. The
 * fallback text and the image's content description both come from the restricted badge's
 * organisation name or the roaming badge's operator code.
 */
package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.compose.map.BrandBadge
import app.compose.map.EvBrandBadges
import app.compose.map.RestrictedBrandBadge
import app.compose.map.RoamingBrandBadge
import coil3.compose.AsyncImage
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A station's brand badge: its logo when the badge has one, else the first [maxLetters] letters
 * of the organisation name or operator code. A null badge draws nothing.
 */
@Composable
fun EvStationBrandBadgeIcon(
    badge: BrandBadge?,
    textSize: TextUnit,
    modifier: Modifier = Modifier,
    maxLetters: Int = 3,
) {
    if (badge == null) return
    // Any other badge type gets an empty name, so without a logo it shows an empty box.
    val name = when (badge) {
        is RestrictedBrandBadge -> badge.organizationName
        is RoamingBrandBadge -> badge.operatorCode
        else -> ""
    }
    val logoUrl = EvBrandBadges.brandLabel(badge)
    // Clipping comes before the background so the white fill follows the badge shape, and the
    // border is drawn with that same shape.
    Box(
        modifier = modifier
            .clip(OKTheme.shapes.badge)
            .background(OKTheme.appCviColors.White)
            .border(1.dp, OKTheme.appCviColors.Navy100, OKTheme.shapes.badge),
        contentAlignment = Alignment.Center,
    ) {
        if (logoUrl != null) {
            AsyncImage(
                model = logoUrl,
                contentDescription = name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        } else {
            // The name is cut before it is upper-cased: with the default of 3, "abcdef" shows
            // "ABC", and a shorter name shows whole.
            Text(
                text = name.take(maxLetters).uppercase(),
                color = OKTheme.appCviColors.Navy100,
                fontSize = textSize,
                maxLines = 1,
            )
        }
    }
}
