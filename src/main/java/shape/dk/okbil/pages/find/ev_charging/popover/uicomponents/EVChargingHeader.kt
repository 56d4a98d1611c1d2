package shape.dk.okbil.pages.find.ev_charging.popover.uicomponents

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dk.brarono.goodfellow.R
import dk.brarono.common.designsystem.theme.OKTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

@Composable
fun headerCloseButton() {
    IconButton(
        onClick = { }
    ) {
        headerCloseIcon()
    }
}

@Composable
fun headerCloseIcon() {
    // Explicit tint overrides the content color IconButton provides; screen readers announce
    // "Close" for this icon.
    Icon(
        painter = painterResource(R.drawable.close_icon),
        contentDescription = "Close",
        tint = OKTheme.colors.palette.iconTint
    )
}

/**
 * Header of the EV charging popover
 *
 * @param title The title of the popover
 * @param subtitle The subtitle text
 * @param dismissLogo Composable shown at the top left
 * @param modifier Modifier to be applied to the layout
 * @param address Optional address line, hidden when empty
 * @param iconRes The ID of the icon resource to display as right action
 * @param onRightAction Called when the right action icon is clicked
 */
@Composable
fun EVChargingHeader(
    title: String,
    subtitle: String,
    dismissLogo: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    address: String = "",
    @DrawableRes iconRes: Int? = null,
    onRightAction: () -> Unit = {},
) {
    // Clip runs before background, so the fill is painted inside the shape. Only the top corners
    // are rounded by 8dp; the bottom edge stays square.
    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                ),
            )
            .background(OkThemeAccess.colors.appColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top section with the dismiss logo and an optional right action button
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // With SpaceBetween, the dismiss logo stays at the start and the action icon is pushed
            // to the far end. Without an icon, the logo sits alone at the start.
            dismissLogo()

            // Right action button
            if (iconRes != null && iconRes != 0) {
                // Shown only for a non-null, non-zero ID, because Android never assigns 0 to a
                // real resource and painterResource cannot load it. Clip comes before clickable,
                // so the ripple stays inside the circle. Padding comes after clickable, so the
                // 10dp border is part of the touch target.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "Right action",
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable { onRightAction() }
                        .padding(10.dp)
                        .wrapContentSize(),
                )
            }
        }

        // Bottom section with title and subtitle
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Large charging logo
            EvChargingLogo()

            Spacer(modifier = Modifier.height(20.dp))

            // Title
            Text(
                text = title,
                style = OkThemeAccess.typography.titleStyle,
                color = OkThemeAccess.themeColors.Navy100,
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Subtitle
            Text(
                text = subtitle,
                style = OkThemeAccess.typography.subtitleStyle,
                color = OkThemeAccess.themeColors.Navy100,
            )

            // The spacer sits inside the check, so an empty address leaves no extra 2dp gap under
            // the subtitle.
            if (address.isNotEmpty()) {
                Spacer(modifier = Modifier.height(2.dp))

                Text(
                    text = address,
                    style = OkThemeAccess.typography.subtitleStyle,
                    color = OkThemeAccess.themeColors.Navy100,
                )
            }
        }
    }
}

/**
 * Display a large EV charging logo
 */
@Composable
private fun EvChargingLogo(
    modifier: Modifier = Modifier,
) {
    // A null contentDescription marks the logo as decorative, so accessibility services skip it.
    Image(
        painter = painterResource(id = R.drawable.icon_service_ev_extralarge),
        contentDescription = null,
        modifier = modifier
            .size(54.dp),
    )
}

@Preview
@Composable
private fun Preview_EVChargingHeader() {
    EVChargingHeader(
        title = "OK station number 12",
        subtitle = stringResource(dk.ok.android.obrono.R.string.fast_charging_speed_item_text),
        dismissLogo = { },
        address = "Example Street 1",
        iconRes = R.drawable.icon_info_icon,
    )
}

/** The header's right action icon tap: runs [action]. */
fun invokeRightAction(action: () -> Unit): Any = action()
