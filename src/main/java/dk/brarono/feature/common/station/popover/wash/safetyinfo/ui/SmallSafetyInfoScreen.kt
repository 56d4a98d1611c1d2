/*
 * Shows a vertically scrolling safety-info sheet made of a top drag-handle bar, a close button at
 * the end edge, the safety text, and then bottom spacing. The enabled flag goes only into
 * SecurityInfoTextContent, as isTakt. onClose is called only from the close button.
 */
package dk.brarono.feature.common.station.popover.wash.safetyinfo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.common.VSpacer
import app.ui.components.clickableOnce
import dk.brarono.okbilistkit.R

@Composable
fun SmallSafetyInfoScreen(enabled: Boolean, onClose: () -> Unit) {
    // The scroll lets the whole content stay reachable when the sheet is shorter than the text.
    // The children that are not left-aligned override Start with their own align modifier.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // This is a 36 by 5 dp rounded bar centred at the top. It is drawn only by its background
        // and takes no input.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .width(36.dp)
                .height(5.dp)
                .background(color = AppColors.handleColor, shape = AppShapes.Round12)
                .align(Alignment.CenterHorizontally)
        )

        // clip comes before background and clickableOnce, so the fill and the ripple both stay
        // inside the rounded 24 dp shape.
        Box(
            modifier = Modifier
                .padding(end = 12.dp)
                .size(24.dp)
                .clip(AppShapes.Round12)
                .background(AppColors.handleColor)
                .clickableOnce(indication = ripple()) {
                    onClose()
                }
                .align(Alignment.End)
        ) {
            // The 4 dp padding inside the 24 dp box leaves the icon 16 dp wide (24 − 2×4).
            Image(
                modifier = Modifier.padding(4.dp),
                painter = painterResource(id = R.drawable.icon_navbar_close),
                contentDescription = ""
            )
        }

        16.dp.VSpacer()

        // The 24 dp horizontal padding applies only to the text block, not to the handle or the
        // close button.
        SecurityInfoTextContent(modifier = Modifier.padding(horizontal = 24.dp), isTakt = enabled)

        // 48 dp of bottom space lets the last text line scroll clear of the sheet's lower edge.
        48.dp.VSpacer()
    }
}
