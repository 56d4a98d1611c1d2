/*
 * Shows an EV-station icon in a popup anchored to the top end, fading it in and out as expanded
 * changes. A MutableTransitionState carries visibility for both the composition check and
 * AnimatedVisibility, so the Popup stays composed until the fade-out ends. Tapping the icon
 * surface or dismissing the popup calls onDismissRequest. The caller owns expanded and must set it
 * to false for the popup to close.
 */
package arrival

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EvStation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import kotlin.math.roundToInt
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun ArrivalSortingEvPopup(expanded: Boolean, onDismissRequest: () -> Unit) {
    // It starts false, so the first time expanded is true the popup animates in from hidden.
    val popupState = remember { MutableTransitionState(false) }
    // This is reassigned on every recomposition. Changing it starts the transition that
    // AnimatedVisibility plays.
    popupState.targetState = expanded

    // Keep the popup composed until its exit animation has finished
    if (popupState.currentState || popupState.targetState || !popupState.isIdle) {
        // The vertical offset comes from 40.dp and is rounded to whole pixels because IntOffset
        // takes ints.
        Popup(
                alignment = Alignment.TopEnd,
                offset = IntOffset(0, td_2.e(40.dp).roundToInt()),
                onDismissRequest = onDismissRequest,
                properties = PopupProperties()
        ) {
            // This shares popupState, so when the fade-out ends the state is idle with
            // currentState false, and the check above removes the Popup.
            AnimatedVisibility(
                    visibleState = popupState,
                    enter = fadeIn(),
                    exit = fadeOut()
            ) {
                ArrivalButtonPopupContent(Modifier, onDismissRequest)
            }
        }
    }
}

/**
 * The opt-in is needed for the clickable Surface overload, which makes the whole notched surface
 * dismiss the popup when tapped.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ArrivalButtonPopupContent(modifier: Modifier, onDismissRequest: () -> Unit) {
    val background = OKTheme.colors.uiColors.surface
    val border = BorderStroke(
            0.5.dp,
            color = OKTheme.colors.uiColors.outline
    )
    Surface(
            modifier = modifier,
            border = border,
            shape = NotchedShape,
            elevation = 16.dp,
            color = background,
            onClick = onDismissRequest
    ) {
        // contentDescription is null, so accessibility services get no label for this icon.
        Icon(
                imageVector = Icons.Filled.EvStation,
                contentDescription = null,
                modifier = Modifier.padding(12.dp)
        )
    }
}
