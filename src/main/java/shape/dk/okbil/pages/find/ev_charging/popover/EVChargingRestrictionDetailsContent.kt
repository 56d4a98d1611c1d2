/*
 * Draws the body of a restriction popover in Compose. It is a top-aligned, left-aligned column
 * with 22dp side padding and a fixed height of 200dp. It shows the view model's title in medium
 * 16sp text and its body 12dp below in normal 15sp text, both in the primary font and text colour.
 * The values are read from vm during composition, so they refresh only if they are Compose state
 * or the caller recomposes.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun EVChargingRestrictionDetailsContent(vm: EVChargingRestrictionDetailsViewModel) {
    // The height is fixed at 200dp whatever the length of the title and body.
    Column (
        modifier = Modifier
            .padding(start = 22.dp, top = 0.dp, end = 22.dp, bottom = 0.dp)
            .height(200.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = vm.title,
            color = AppColors.textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.primaryFamily,
            lineHeight = 25.sp
        )
        Text(
            modifier = Modifier
                .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
            text = vm.body,
            color = AppColors.textColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.primaryFamily,
            lineHeight = 21.sp
        )
    }
}
