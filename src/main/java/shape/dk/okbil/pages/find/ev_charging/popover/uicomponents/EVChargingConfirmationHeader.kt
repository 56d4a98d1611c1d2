/*
 * Builds a rounded-top confirmation header for EV charging: a fixed-height ConstraintLayout
 * holding a title/subtitle block and an EV icon that straddles that block's bottom edge.
 * EVChargingConfirmationHeader merges the two subtitle lines into one string, hands it to
 * FlowConfirmationHeader, then anchors FlowConfirmationHeaderIcon to the header's reference. The
 * caller's dismissLogo is emitted last. Two small composables wrap a tinted close icon in an
 * IconButton.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.uicomponents

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dk.brarono.goodfellow.R
import dk.brarono.common.designsystem.theme.OKTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import components.header.FlowConfirmationHeader
import components.header.FlowConfirmationHeaderIcon

@Composable
fun confirmationCloseButton() {
    IconButton(
        onClick = { }
    ) {
        confirmationCloseIcon()
    }
}

@Composable
fun confirmationCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.close_icon),
        contentDescription = "Close",
        tint = OKTheme.colors.palette.iconTint
    )
}

@Composable
public fun EVChargingConfirmationHeader(
    title: String,
    subtitle: String,
    dismissLogo: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle2: String = "",
) {
    // The total height is 272dp against the header's 244dp, leaving a 28dp strip below it that
    // holds the lower half (27dp) of the 54dp icon.
    ConstraintLayout(
        modifier = modifier.clip(
            RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        )
            .background(OKTheme.colors.appColors.background)
            .height(272.dp),
    ) {
        // The icon's constraints point at the header reference, so both references are created
        // together.
        val (header, icon) = createRefs()

        // The second subtitle line is only added when it is not empty
        val subTitleText = listOfNotNull(subtitle, subtitle2.ifEmpty { null }).joinToString("\n")
        val textColor = OKTheme.appCviColors.Grey100

        // The joined subtitle goes in as one text, for example "Fast" and "Road 5" become
        // "Fast\nRoad 5".
        FlowConfirmationHeader(
            title = title,
            subtitle = subTitleText,
            color = textColor,
            modifier = Modifier
                .height(244.dp)
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        )
        // The animation depends only on the first subtitle, so a non-empty subtitle2 alone does
        // not trigger it.
        FlowConfirmationHeaderIcon(
            icon = R.drawable.icon_service_ev_extralarge,
            triggerAnimation = subtitle.isNotEmpty(),
            iconModifier = Modifier
                .constrainAs(icon) {
                    // Linking both top and bottom to the header's bottom centres the icon
                    // vertically on that edge.
                    top.linkTo(header.bottom)
                    bottom.linkTo(header.bottom)
                    end.linkTo(header.end)
                }
                .padding(end = 24.dp),
            modifier = Modifier.size(54.dp),
        )
        // It is emitted unconstrained and after the other children, so it sits at the top-start
        // corner and draws over the header.
        dismissLogo()
    }
}

@Preview
@Composable
private fun Preview_EVChargingConfirmationHeader() {
    EVChargingConfirmationHeader(
        "OK station number 12",
        stringResource(id = dk.ok.android.obrono.R.string.fast_charging_speed_item_text),
        { },
        subtitle2 = "Sample Road 5",
    )
}
