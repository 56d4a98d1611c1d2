/*
 * Renders a row of pill-shaped action chips for a charger screen. ChargerFloatingActionChips
 * places two state-dependent text chips and a price icon chip in a horizontally scrollable row and
 * passes each chip its own click callback. All three chips share the circle shape, 38dp minimum
 * height and soft shadow. The only inputs are the isCharging and isScheduled flags and the
 * callbacks.
 */
package app.evcharging.floatingchips

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistkit.R
import app.ui.components.buildAdvancedShadow
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Draws a clickable circle-shaped Surface holding text. The caller supplies both colors, so the
 * same chip can show the filled look or the inverted look.
 */
@Composable
@JvmName("ActionChip")
fun ActionChip(
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    Surface(
        shape = CircleShape,
        modifier = modifier
            .heightIn(min = 38.dp)
            .buildAdvancedShadow(blurRadius = 10.dp,
                alpha = 0.1f,
                cornerRadius = 100.dp),
        color = backgroundColor,
        onClick = onClick,
    ) {
        Text(
            text = text,
            color = contentColor,
        )
    }
}

@Composable
fun ChargerFloatingActionChips(
    isCharging: Boolean,
    isScheduled: Boolean,
    onChargeNowClick: () -> Unit,
    onPlanChargeClick: () -> Unit,
    onElectricityPricesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after fillMaxWidth and horizontalScroll, so it applies
    // inside the scrolling layer, not to the row's outer bounds.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        val red100 = OKTheme.appCviColors.Red100
        val white = OKTheme.appCviColors.White
        // Colors invert with state. With isCharging false the chip is red100 with white text and
        // shows the charge-now label; while charging it turns white with red100 text and shows the
        // charging status.
        ActionChip(
            backgroundColor = if (!isCharging) red100 else white,
            contentColor = if (!isCharging) white else red100,
            text = stringResource(
                if (isCharging) R.string.EV_CONNECTOR_STATUS_CHARGING_HC
                else dk.ok.android.obrono.R.string.EV_HOME_CHARGE_NOW,
            ),
            onClick = onChargeNowClick,
        )
        // The same inversion is keyed on isScheduled: the plan-charge label sits on red100, and
        // the scheduled status sits on white.
        ActionChip(
            backgroundColor = if (!isScheduled) red100 else white,
            contentColor = if (!isScheduled) white else red100,
            text = stringResource(
                if (isScheduled) dk.ok.android.obrono.R.string.EV_HOME_SCHEDULE_STATUS_SCHEDULED
                else dk.ok.android.obrono.R.string.EV_HOME_PLAN_CHARGE,
            ),
            onClick = onPlanChargeClick,
        )
        Spacer(Modifier.weight(1f))
        ElectricityPricesChip(
            onClick = onElectricityPricesClick
        )
    }
}

@Composable
fun ElectricityPricesChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Surface(
        shape = CircleShape,
        modifier = modifier
            .heightIn(min = 38.dp)
            .buildAdvancedShadow(blurRadius = 10.dp,
                alpha = 0.1f,
                cornerRadius = 100.dp),
        color = OKTheme.appCviColors.White,
        onClick = onClick,
    ) {
        // 8dp padding on each side plus the 22dp icon gives 38dp, which matches the chip's minimum
        // height. A null contentDescription leaves the icon unlabeled for accessibility services.
        Icon(
            modifier = Modifier
                .padding(8.dp)
                .size(22.dp),
            painter = painterResource(R.drawable.coins_icon),
            contentDescription = null,
        )
    }
}
