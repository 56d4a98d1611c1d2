/*
 * Draws three kinds of circular map marker as composables: a text label inside a red-ringed white
 * circle, and a large and a small variant that show an optional bitmap in a white circular card
 * with a red lightning badge at the top end. The two bitmap variants share one layout and differ
 * only in sizes and paddings. Each composable keeps no state and reads its colours and text style
 * from ThemeLocals on every composition.
 */
package app.map.cluster

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.z
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistkit.R
import app.theme.ThemeLocals

@Composable
fun clusterMarker(text: String) {
    // The 3dp bottom padding leaves a 42 by 39dp area, and the 37dp circle is centred inside it.
    Box(
        modifier = Modifier
            .then(Modifier.drawBehind(z(0.6f, 3)))
            .size(42.dp)
            .padding(bottom = 3.dp),
        contentAlignment = Alignment.Center
    ) {
        // Clipping comes first so that the white fill follows the circle; the 3dp ring is drawn
        // inside the 37dp bounds.
        Box(
            modifier = Modifier
                .size(37.dp)
                .clip(CircleShape)
                .border(BorderStroke(3.dp, ThemeLocals.LocalAppCviColors.current.red100), CircleShape)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // The 2dp top padding moves the label slightly down from the true centre of the
            // circle.
            Text(
                text = text,
                modifier = Modifier.padding(top = 2.dp),
                style = ThemeLocals.LocalCviTypography.current.label,
                color = ThemeLocals.LocalAppCviColors.current.red100
            )
        }
    }
}

@Composable
fun largeMarker(modifier: Modifier = Modifier, bitmap: Bitmap?, organizationName: String) {
    // The 58dp box is larger than the 52dp card, so the badge aligned to the top end can stick out
    // past the circle's edge.
    Box(
        modifier = modifier
            .then(Modifier.drawBehind(z(0.3f, 3)))
            .size(58.dp)
            .padding(bottom = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        // All four card colours are white, so the enabled and disabled states look the same, and
        // zero elevation removes the card's own shadow.
        Card(
            modifier = Modifier.size(52.dp),
            shape = CircleShape,
            colors = CardColors(
                containerColor = Color.White,
                contentColor = Color.White,
                disabledContainerColor = Color.White,
                disabledContentColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // When the bitmap is null, only an empty white circle is drawn.
            bitmap?.let {
                // With 14dp padding on each side, the image fits within about 24dp of the 52dp
                // card, and Fit keeps its aspect ratio.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = organizationName,
                    modifier = Modifier.clip(CircleShape).padding(14.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // The modifier order matters here: size 16dp, clip, red background, then 2dp padding, so
        // the white-tinted icon draws in the 12dp left inside a red disc.
        Icon(
            painter = painterResource(R.drawable.icon_ev_pin_lightning_small),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 1.dp)
                .size(16.dp)
                .clip(CircleShape)
                .align(Alignment.TopEnd)
                .background(ThemeLocals.LocalAppCviColors.current.red100)
                .padding(2.dp),
            tint = Color.White
        )
    }
}

@Composable
fun smallMarker(bitmap: Bitmap?, organizationName: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .then(Modifier.drawBehind(z(0.3f, 3)))
            .size(42.dp)
            .padding(bottom = 1.dp),
        contentAlignment = Alignment.Center
    ) {
        // This is the same card as in the large marker, but 37dp across inside a 42dp box.
        Card(
            modifier = Modifier.size(37.dp),
            shape = CircleShape,
            colors = CardColors(
                containerColor = Color.White,
                contentColor = Color.White,
                disabledContainerColor = Color.White,
                disabledContentColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            bitmap?.let {
                // Only 1dp of padding is used, so the image fills nearly the whole card, unlike
                // the 14dp inset of the large marker.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = organizationName,
                    modifier = Modifier.clip(CircleShape).padding(1.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // The badge here has no end padding and is 14dp across, which leaves 10dp for the icon.
        Icon(
            painter = painterResource(R.drawable.icon_ev_pin_lightning_small),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .clip(CircleShape)
                .align(Alignment.TopEnd)
                .background(ThemeLocals.LocalAppCviColors.current.red100)
                .padding(2.dp),
            tint = Color.White
        )
    }
}
