package app.telderix

import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.lambdas4.ModularBox
import app.permission.MissingPermission
import app.permission.MissingValue
import app.permission.PermissionBase
import dk.brarono.common.designsystem.theme.OKTheme.CviTypography as OkTypography
import dk.brarono.okbilistkit.R
import dk.brarono.okstationskit.entities.StationProtocol

/**
 * Wash card built from the shared card state with zero padding.
 */
@Composable
fun WashModuleLayout(
    station: StationProtocol,
    vehicleConfig: PermissionBase,
    userConfig: Boolean,
    onSeeMoreClick: () -> Unit,
    onStartServiceClick: (StationProtocol) -> Unit,
    onStartOnboardingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The start-service callback goes in as onStartChargingClick and onboarding runs on a
    // background click.
    ModularBox(
        horizontalPadding = 0.dp,
        modifier = modifier,
        content = SheetContentLambda(
            station,
            onSeeMoreClick,
            userConfig,
            onStartServiceClick,
            onStartOnboardingClick,
            vehicleConfig,
        ) as @Composable () -> Unit,
    )
}

/**
 * The header label for the wash module layout.
 *
 * Displays the label text or an error message depending on the current
 * [PermissionBase] state. Uses [AnimatedContent] to animate transitions between states.
 *
 * @param vehicleConfig The current vehicle configuration state, used to determine the label text.
 */
@Composable
fun WashLabelHeader(vehicleConfig: PermissionBase) {
    // Dynamic label based on vehicle config errors
    AnimatedContent(
        targetState = vehicleConfig,
        label = "washLabel",
    ) {
        // MissingPermission wins over MissingValue.Car, and any other state, including no error,
        // shows the start-a-wash label. AnimatedContent animates each time vehicleConfig changes.
        Text(
            text = when (it) {
                is MissingPermission -> stringResource(R.string.select_vehicle_turn_on_gps)
                is MissingValue.Car -> stringResource(R.string.select_car)
                else -> stringResource(R.string.start_a_wash)
            },
            style = OkTypography.bodyBold,
        )
    }
}
