/*
 * Renders a tappable card that summarizes the chosen vehicle: an icon tile, the vehicle's display
 * name above a payment line, and a trailing change-vehicle label. Whether a subscription product
 * is passed decides both the payment line and the icon tile's look. A tap anywhere on the card
 * goes to the caller's onSelectVehicleClick. The composable holds no state of its own and redraws
 * purely from its parameters.
 */
package wash.selectprogram.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.dravorix.VehicleChoice
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.PrimaryColors
import app.theme.ThemeColors
import app.ui.common.VSpacer
import app.ui.components.clickableOnce
import dk.brarono.okbilistkit.R
import dk.ok.android.obrono.R as WashObroNoCommonR
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct

/**
 * Shows current selected vehicle and associated product/subscription with ability to select different vehicle.
 */
@Composable
fun WashSelectProgramVehicleSection(
    selectedVehicle: VehicleChoice,
    onSelectVehicleClick: () -> Unit,
    modifier: Modifier = Modifier,
    product: VelteTecSubscriptionProduct?,
) {
    // Text
    val vehicleText = selectedVehicle.displayName
    // When product is null, the localized fallback string is used instead, so paymentText is
    // always a non-null String that Text can show.
    val paymentText = product?.title
        ?: stringResource(WashObroNoCommonR.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_VEHICLE_PAYMENT)
    // Copies the shared label style and overrides only the font size, to 16 sp; every other
    // attribute of the style is kept.
    val paymentTextStyle = OKTypography.labelStyle.copy(
        fontSize = 16.sp,
    )

    // Icon for regular or freewasher vehicle
    val (vehicleIconRes, iconBoxColor) = run {
        // This uses the same null check as the payment text, so the veltetec icon and amber box
        // appear exactly when a product title is shown.
        if (product != null) {
            R.drawable.icon_vehicle_veltetec_small to PrimaryColors.warningAmber
        } else {
            // Without a product, the regular vehicle icon sits on the plain surface color.
            R.drawable.icon_vehicle_regular_small to AppColors.Surface
        }
    }

    // The modifier order matters here. Clip comes before border and background, so both follow the
    // medium shape's corners. Padding comes last, so the 12 dp inset lies inside the bordered,
    // clickable area. The caller's modifier is applied first.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.Medium)
            .border(1.dp, AppColors.Lavender, AppShapes.Medium)
            .background(AppColors.Sand100)
            .clickableOnce(
                onClick = onSelectVehicleClick,
                indication = ripple()
            )
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The IntrinsicSize.Max height gives the middle column's fillMaxHeight a finite value, the
        // tallest child's height, so the two text lines can center against the icon tile and the
        // label.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed 30 dp tile, filled with iconBoxColor in the small shape.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .background(
                        color = iconBoxColor,
                        shape = AppShapes.Small
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(vehicleIconRes),
                    contentDescription = "Vehicle icon"
                )
            }

            // weight(1f) gives this column all the width left over by the tile and the change
            // label, which pushes the label to the right edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = vehicleText,
                    color = ThemeColors.Navy100,
                    style = OKTypography.bodyStyle
                )

                // Leaves a 1 dp gap between the vehicle name and the payment line.
                VSpacer(1.dp)

                Text(
                    text = paymentText,
                    color = ThemeColors.Brown100,
                    style = paymentTextStyle
                )
            }

            // This label has no click handler of its own, so tapping it goes through the card's
            // clickableOnce.
            Text(
                modifier = Modifier.padding(4.dp),
                text = stringResource(WashObroNoCommonR.string.change_vehicle),
                color = OkThemeAccess.okCviColors.actionColor,
                style = OKTypography.labelStyle
            )
        }
    }
}
