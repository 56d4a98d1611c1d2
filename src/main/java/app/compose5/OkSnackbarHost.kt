/*
 * Shows one snackbar at a time at the top of the screen. It slides the snackbar in from above and
 * lets the user swipe it away. OkSnackbarHost keeps the displayed snackbar in its own state, apart
 * from the incoming data, so an outgoing snackbar can animate out before the next one appears.
 * AnimatedSnackbar runs the slide and swipe motion, and OkSnackbarUI draws the card. A shared show
 * flag drives visibility: it turns true when a snackbar's timer starts and false before every
 * dismiss, and each dismiss waits a short delay so the exit animation can play.
 */
package app.compose5

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.snackbar.OkSnackbarVisuals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun AnimatedSnackbar(
    modifier: Modifier,
    state: DismissState,
    visible: Boolean,
    snackbarUI: @Composable () -> Unit
) {
    // The offset is negative, so the snackbar enters from and leaves toward a point 500dp above
    // its resting place, converted to pixels for the current density.
    val slideOffset = -with(LocalDensity.current) { 500.dp.toPx() }.toInt()
    val enterTransition: EnterTransition = slideInVertically(spring(.75f, Spring.StiffnessLow)) { slideOffset }
    val slideExitTransition: ExitTransition = slideOutVertically(spring(.75f, Spring.StiffnessLow)) { slideOffset }
    // Swiped snackbars leave at once instead of sliding back up
    val exitTransition: ExitTransition = slideOutVertically(tween(0)) { 0 }

    // This is true once a swipe has begun in either direction. Deriving it means a recomposition
    // happens only when the boolean flips.
    val dismissSnack by remember(state) { derivedStateOf { state.dismissDirection != null } }

    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = enterTransition,
        exit = if (dismissSnack) exitTransition else slideExitTransition,
    ) {
        SwipeToDismiss(state = state, background = {}) {
            snackbarUI.invoke()
        }
    }


}

/**
 * Custom snackbar host
 *
 * @param modifier
 * @param data [SnackbarHostState.currentSnackbarData] data
 */
@Composable
fun OkSnackbarHost(modifier: Modifier, data: SnackbarData?) {
    val scope: CoroutineScope = rememberCoroutineScope()


    // This is seeded with the first data and lags behind later data, so the old snackbar stays on
    // screen during its exit.
    val shownSnack: MutableState<SnackbarData?> = remember { mutableStateOf(data)}
    val currentSnackbar: SnackbarData? = shownSnack.value

    val show: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Keying on the snackbar gives each one a fresh dismiss state, so a new snackbar doesn't start
    // in the swiped-away position of the previous one.
    val swipeState: DismissState = key(currentSnackbar) {
        rememberDismissState (
            confirmStateChange = {
                when (it) {
                    DismissValue.Default -> Unit
                    else -> {
                        // A finished swipe hides the snackbar and dismisses it 500 ms later.
                        // Returning true accepts the new dismiss value.
                        show.value = false
                        scope.launch {
                            delay(500)
                            currentSnackbar?.dismiss()
                        }
                    }
                }
                true
            }
        )
    }

    if (currentSnackbar != null){
        Box (Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
            AnimatedSnackbar(
                modifier = modifier.align(Alignment.TopCenter),
                visible = show.value,
                state = swipeState,
            ) { OkSnackbarUI(data = currentSnackbar) }
        }
    }

    // When a different snackbar arrives while one is shown, the old one is hidden, dismissed after
    // 500 ms, and then replaced. If nothing is shown, the new data is taken at once. Null data
    // with nothing shown changes nothing.
    LaunchedEffect(shownSnack.value, data) {
        if (currentSnackbar != data){
            when {
                currentSnackbar != null -> {
                    show.value = false
                    delay(500)
                    currentSnackbar.dismiss()
                    shownSnack.value = data
                }
                data != null -> {
                    shownSnack.value = data
                }
            }
        }
    }

    val a11yManager: AccessibilityManager? = LocalAccessibilityManager.current
    // Keying on the shown snackbar cancels this timer whenever the snackbar is replaced.
    LaunchedEffect(currentSnackbar) {
        if (currentSnackbar == null) return@LaunchedEffect
        var timeout = when (currentSnackbar.visuals.duration) {
            SnackbarDuration.Short -> 4000L
            // Long.MAX_VALUE makes the delay below run until the effect is cancelled.
            SnackbarDuration.Long -> 10000L
            SnackbarDuration.Indefinite -> Long.MAX_VALUE
        }
        a11yManager?.let {
            // Accessibility settings may lengthen the timeout. The flags declare that the content
            // has icons and text but no controls.
            timeout = it.calculateRecommendedTimeoutMillis(timeout, true, true, false)
        }
        show.value = true
        delay(timeout)

        // Wait until the snackbar is no longer being swiped
        snapshotFlow { swipeState.dismissDirection }
            .first { it == null }

        // The snackbar is hidden first, and dismissed only after 600 ms so the slide-out can
        // finish.
        show.value = false
        delay(600)
        currentSnackbar.dismiss()
    }

}

/**
 * Snackbar content with icon and dismiss button
 */
@Composable
fun OkSnackbarUI(data: SnackbarData){
    // The cast throws for any other visuals type, so every snackbar sent here must carry
    // OkSnackbarVisuals.
    val okSnackbarVisuals = data.visuals as OkSnackbarVisuals

    OkSnackbarCard(
        okSnackbarVisuals.message, okSnackbarVisuals.subtitle,
        iconRes = okSnackbarVisuals.iconRes, onClick = { data.dismiss() },
        modifier = Modifier.padding(start = 20.dp, end = 20.dp)
    )
}
