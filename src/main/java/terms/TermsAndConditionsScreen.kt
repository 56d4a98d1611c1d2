/*
 * Draws a screen with a gradient top bar, a safety-guidelines card with a switch and one
 * navigation row. TermsAndConditionsScreen collects a Boolean from TermsAndConditionsViewModel and
 * passes it down as the switch position. Toggles go to updateFrontPageWashSafety together with the
 * view model, so the position shown changes only when the view model's flow emits a new value.
 * Card taps go to callbacks that the caller supplies. Both card composables use the same rounded,
 * bordered, clickable row style and keep no state of their own.
 */
package terms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.charging.schedule.updateFrontPageWashSafety
import app.theme.ThemeLocals
import components.GreenSwitch
import app.ui.components.TopBarScaffold
import app.ui.components.clickableOnce

import dk.ok.android.obrono.R

/**
 * Stateless card: the caller owns the checked value and must feed the new value back through
 * checked for the switch to move.
 */
@Composable
fun SafetyGuidelinesCard(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onReadClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before background so the fill and ripple follow Round15. Clickable comes before
    // padding so the padded area is part of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ThemeAccess.shapes.Round15)
            .background(ThemeAccess.appCviColors.White)
            .border(1.dp, ThemeAccess.appCviColors.Sand100, ThemeAccess.shapes.Round15)
            .clickableOnce(indication = ripple(), onClick = onReadClick)
            .padding(horizontal = 16.dp, vertical = 19.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the switch does not need, so long titles
        // wrap instead of pushing the switch off the row.
        Column(
            modifier = Modifier.weight(1f).padding(end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.accept_safety_guidelines),
                color = ThemeAccess.appCviColors.Navy100,
                style = ThemeAccess.typography.cardTitle
            )
            Text(
                text = stringResource(R.string.read_here),
                color = ThemeAccess.colors.linkColor,
                style = ThemeAccess.typography.link
            )
        }
        // Toggling is reported through onCheckedChange, separately from the row's onReadClick.
        GreenSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * Same shell as SafetyGuidelinesCard, with a single title and a trailing chevron instead of a
 * switch.
 */
@Composable
fun TermsRowCard(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ThemeAccess.shapes.Round15)
            .background(ThemeAccess.appCviColors.White)
            .border(1.dp, ThemeAccess.appCviColors.Sand100, ThemeAccess.shapes.Round15)
            .clickableOnce(indication = ripple(), onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 19.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f).padding(end = 16.dp),
            color = ThemeAccess.appCviColors.Navy100,
            style = ThemeAccess.typography.cardTitle
        )
        // A null contentDescription keeps the decorative chevron out of accessibility services.
        Image(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null
        )
    }
}

/**
 * Callers supply navigation; Hilt supplies the view model unless one is passed in.
 */
@Composable
fun TermsAndConditionsScreen(
    onBackPress: () -> Unit,
    onTermsClick: () -> Unit,
    onLicensesClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TermsAndConditionsViewModel = hiltViewModel()
) {
    // Collection runs only while the lifecycle is at least STARTED, so the switch reflects the
    // latest cached flag when the screen is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    var checked by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // getTop returns whole pixels for the current density, matching the pixel units used for endY
    // below.
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(this) }
    // The 52 dp top bar in pixels. For example, at density 2.75 this is 143 px, and with a 66 px
    // status bar the gradient ends at 209 px.
    val topBarHeight = with(density) { 52.dp.toPx() }

    TopBarScaffold(
        showBackButton = true,
        title = stringResource(R.string.terms_and_safety),
        backgroundColor = Color.Transparent,
        // The gradient spans the status bar and the top bar.
        modifier = modifier.background(
            androidx.compose.ui.graphics.Brush.verticalGradient(
                colors = listOf(
                    ThemeLocals.LocalAppCviColors.current.White,
                    ThemeLocals.LocalAppCviColors.current.GradientEnd
                ),
                startY = 0f,
                endY = statusBarHeight + topBarHeight
            )
        ),
        onBackPressed = onBackPress
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues)
        ) {
            // The switch position comes from the view model's cached accepted flag, and a toggle
            // stores the new flag there.
            SafetyGuidelinesCard(
                checked = state,
                onCheckedChange = { updateFrontPageWashSafety(viewModel, it) },
                onReadClick = onTermsClick
            )
            // Taps on this row call onLicensesClick.
            TermsRowCard(
                text = stringResource(R.string.terms_and_conditions),
                onClick = onLicensesClick
            )
        }
    }
}
