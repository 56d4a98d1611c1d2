/*
 * Preview composables for the EV charging station header icon. One shows a plain 54dp EV image;
 * others stack a second 54dp element over that image inside a TopStart Box, either as a badge
 * Image, as an untinted badge Icon, or as a bordered CircledIcon holding the "Arl" caption. In a
 * Box, later children draw on top, so each overlay is declared after the base image. Colours and
 * the caption style are read from OKTheme.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

/**
 * This is the same 54dp EV image as EvIconOnlyPreview, but visible only within this file.
 */
@Composable
private fun EvIconPreview() {
    Image(
        painter = painterResource(id = R.drawable.icon_service_ev_extralarge),
        contentDescription = null,
        modifier = Modifier.size(54.dp)
    )
}

/**
 * The close icon is tinted with the theme icon colour, and accessibility services read "Close" as
 * its description.
 */
@Composable
private fun CloseIconPreview() {
    Icon(
        painter = painterResource(id = R.drawable.icon_navbar_close),
        contentDescription = "Close",
        tint = OKTheme.colors.palette.icon
    )
}

@Composable
fun EvIconOnlyPreview() {
    Image(
        painter = painterResource(id = R.drawable.icon_service_ev_extralarge),
        contentDescription = null,
        modifier = Modifier.size(54.dp)
    )
}

@Composable
fun EvIconWithBadgePreview() {
    // TopStart anchors both children at the Box's top-left corner, so the badge's horizontal
    // position comes only from its offset.
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.icon_service_ev_extralarge),
            contentDescription = null,
            modifier = Modifier.size(54.dp)
        )

        // Offsetting by x=36dp moves the 54dp badge right without changing its measured size, so
        // it spans 36–90dp and overlaps the last 18dp of the EV image (54 − 36). The Box still
        // measures 54dp wide.
        Image(
            painter = painterResource(id = R.drawable.icon_badge_ok_extralarge),
            contentDescription = null,
            modifier = Modifier
                .size(54.dp)
                .offset(x = 36.dp)
        )
    }
}

@Composable
fun CircledIconPreview() {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_service_ev_extralarge),
            contentDescription = null,
            modifier = Modifier.size(54.dp)
        )

        // The border comes after the offset in the chain, so the 1dp circular outline moves with
        // the shifted 54dp area. The theme background colour is passed by position as the first
        // argument.
        CircledIcon(
            OKTheme.colors.palette.background,
            Modifier
                .size(54.dp)
                .offset(x = 36.dp)
                .border(
                    width = 1.dp,
                    color = OKTheme.colors.palette.border,
                    shape = CircleShape
                ),
        ) {
            ArlTextPreview()
        }
    }
}

@Composable
fun ArlTextPreview() {
    // The 4dp top padding pushes the caption down inside whatever slot holds it.
    Text(
        text = "Arl",
        modifier = Modifier.padding(top = 4.dp),
        style = OKTheme.cviTypography.caption
    )
}

@Composable
fun BadgedEvIconPreview() {
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.icon_service_ev_extralarge),
            contentDescription = null,
            modifier = Modifier.size(54.dp)
        )

        // Color.Unspecified turns off Icon's default tint, so the badge keeps its own drawable
        // colours, unlike the tinted close icon.
        Icon(
            painter = painterResource(id = R.drawable.icon_badge_ok_extralarge),
            contentDescription = null,
            modifier = Modifier
                .size(54.dp)
                .offset(x = 36.dp),
            tint = Color.Unspecified
        )
    }
}
