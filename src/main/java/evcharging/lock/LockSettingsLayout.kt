@file:JvmName("LockSettingsLayout")

package evcharging.lock

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.home.entities.RennoFenChargerAccess
import dk.brarono.evcharging.home.feature.settings.dialogs.lock_settings.DialogAnimationState
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable
import app.ui.components.CommonCardViews
import evcharging.home.ui.ChargerStatusSource

/**
 * An option button
 *
 * @param selected true if the option is the current one
 * @param enabled true if the button should be enabled
 * @param onClick the action to perform when the button is pressed
 */
@Composable
fun lockOptionButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean,
    title: String,
    body: String,
    onClick: ()->Unit
) {
    // 55.dp is passed as the first argument to OKBaseCard.
    CommonCardViews.OKBaseCard(
        55.dp,
        modifier.fillMaxWidth()
    ) {
        // The whole card area is the click target. When enabled is false, selectable ignores taps
        // but still reports the selected state.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .selectable(selected = selected, enabled = enabled, onClick = onClick)
        ) {
            Text(text = title)
            Text(text = body)
        }
    }

}

/**
 * Displays the normal buttons for the dialog
 *
 * @param page the state of the dialog
 * @param alpha the alpha to apply to the entire section
 * @param enabled true if the buttons should be enabled
 * @param dismissAction the action to perform after an action
 * @param actions the actions to perform when buttons are pressed
 */
@Composable
fun lockSettingsButtonsSection(
    page: ChargerStatusSource,
    alpha: Float,
    enabled: Boolean,
    dismissAction: () -> Unit,
    actions: LockSettingsViewModel
) {
    // Read here in composable scope because CompositionLocal values cannot be read inside the
    // non-composable onClick lambdas below.
    val cxt: Context = LocalContext.current
    // With unbounded = true the column may be taller than the space offered, and it stays anchored
    // to the bottom edge.
    Column(
        modifier = Modifier
            .alpha(alpha)
            .wrapContentHeight(align = Alignment.Bottom, unbounded = true)
        , verticalArrangement = Arrangement.Bottom
        , horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Selection compares page.chargerAccess with each option. If chargerAccess matches neither
        // value, no card is marked selected.
        lockOptionButton(
            selected = page.chargerAccess == RennoFenChargerAccess.alwaysLocked,
            enabled = enabled,
            title = stringResource(R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_LOCK_TITLE),
            body = stringResource(R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_LOCK_DESCRIPTION),
            onClick = {
                actions.onLockToggle(cxt, false, dismissAction)
            }
        )
        lockOptionButton(
            selected = page.chargerAccess == RennoFenChargerAccess.alwaysUnlocked,
            enabled = enabled,
            title = stringResource(R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_OPEN_TITLE),
            body = stringResource(R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_OPEN_DESCRIPTION),
            onClick = {
                actions.onLockToggle(cxt, true, dismissAction)
            }
        )
        // Together with the next spacer this leaves 10 + 78 = 88 dp below the second card.
        Spacer(modifier = Modifier.height(10.dp))
        Spacer(modifier = Modifier.height(
            78.dp))
    }
}

/**
 * The main content for the lock settings dialog
 *
 * @param page the state of the dialog
 * @param actions the actions to perform when buttons are pressed
 * @param dismissAction the action to perform after an action
 */
@Composable
fun lockSettingsLayout(
    page: ChargerStatusSource,
    actions: LockSettingsViewModel,
    dismissAction: () -> Unit
) {
    // determine whether to enable the buttons
    val buttonsEnabled = page.status in listOf(available, unavailable)
    // keep track of the current dialog state
    val dialogTransitionState = remember { MutableTransitionState(DialogAnimationState.Collapsed) }.apply {
        // Set on every recomposition, while remember keeps the object. Enabled buttons map to
        // Collapsed (warning hidden, full alpha); disabled map to Expanded. Because the initial
        // state is Collapsed, a first composition with disabled buttons animates into Expanded
        // instead of appearing there at once.
        targetState = if (buttonsEnabled) DialogAnimationState.Collapsed else DialogAnimationState.Expanded
    }
    // One transition drives both the alpha and the warning's visibility, so the fade and the
    // expand or shrink start and finish together over the same 350 ms.
    val transition = updateTransition(dialogTransitionState, label = "dialog-transition")
    // create the alpha animation
    val alpha by transition.animateFloat({ tween(350) }, label = "alpha") {
        // Disabled buttons stay visible at half opacity, 0.5f, rather than disappearing.
        when (it) {
            DialogAnimationState.Collapsed -> 1f
            DialogAnimationState.Expanded -> 0.5f
        }
    }
    // create the layout with controlled content animations
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(350)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // add the warn section
        transition.AnimatedVisibility(
            visible = { it == DialogAnimationState.Expanded },
            enter = expandVertically(tween(350)),
            exit = shrinkVertically(tween(350)),
        ) {
            // Shown only while Expanded, which happens only when the status is neither available
            // nor unavailable.
            lockSettingsWarnSection()
        }
        // add the buttons
        lockSettingsButtonsSection(
            page, alpha, buttonsEnabled, dismissAction, actions
        )
    }
}

/**
 * The warning that a feature can only be enabled if a car is plugged in
 */
@Composable
fun lockSettingsWarnSection() {
    // Bottom-aligned so the warning grows upward from the buttons while the parent animates its
    // size.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .wrapContentHeight(align = Alignment.Bottom)
        , verticalArrangement = Arrangement.Bottom
        , horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Image(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.CenterHorizontally)
            , painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_generel_info_red_bcg)
            , contentDescription = "Info icon"
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.EV_HOME_ME_SETTINGS_LOCK_WARN_PLUGGED_IN)
            , textAlign = TextAlign.Center
            , style = OKTheme.cviTypography.warningText
        )
        Spacer(modifier = Modifier.height(30.dp))
    }
}
