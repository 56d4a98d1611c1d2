/*
 * Draws the front-page header as a full-width column inside a box. The column holds a small
 * centred bar, a round close button aligned to the end and the header text aligned to the start.
 * Taps on the close button reach onClickClose through clickableOnce with a ripple indication; the
 * composable has no other callbacks or state.
 */
package app.dranovan.frontpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.components.clickableOnce
import dk.brarono.okbilistkit.R

@Composable
fun DranoVanHeaderFrontPage(
    modifier: Modifier,
    onClickClose: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A 36 by 5 dp rounded bar, centred horizontally with 6 dp of space above it. It has
            // no click handler, so it is purely visual.
            Box(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .width(36.dp)
                    .height(5.dp)
                    .background(
                        color = AppColors.controlBackground,
                        shape = AppShapes.Round12
                    )
                    .align(Alignment.CenterHorizontally)
            )

            // The clip comes before the background and clickableOnce, so the fill and the ripple
            // both stay within the Round12 shape of the 24 dp box. align(Alignment.End) places the
            // box at the end edge of the column's padded area.
            Box(
                modifier = Modifier
                    .padding(top = 1.dp)
                    .size(24.dp)
                    .clip(AppShapes.Round12)
                    .background(AppColors.controlBackground)
                    .clickableOnce(
                        indication = ripple(),
                        onClick = onClickClose
                    )
                    .align(Alignment.End),
                contentAlignment = Alignment.Center,
            ) {
                // The 4 dp padding on every side leaves the close icon a 16 dp area inside the 24
                // dp box (24 − 2 × 4).
                Image(
                    painter = painterResource(R.drawable.icon_navbar_close),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(4.dp)

                )

            }

            // This 12 dp start padding adds to the column's 12 dp horizontal padding, so the text
            // starts 24 dp from the outer box's start edge.
            HeaderTextFrontPage(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp),
            )
        }
    }
}
