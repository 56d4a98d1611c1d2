/*
 * Renders a two-option pill toggle that switches arrival sorting between fuel and EV. A highlight
 * Spacer sits behind a Row of two ArrivalButton icons, and its horizontal bias is animated so it
 * glides under whichever option is selected. Each button fades its icon tint between a brand color
 * and the inactive color, and it shrinks while pressed. A tap plays haptic feedback and passes the
 * chosen ArrivalSorting to onSelected. The toggle keeps no selection of its own, so the highlight
 * moves only after the caller passes the new value back in as arrivalSorting.
 */
package arrival

import android.view.MotionEvent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EvStation
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import dk.brarono.feature.common.frontpage.ArrivalSorting
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.coloredShadow

@Composable
fun ArrivalSortingButtons(
    arrivalSorting: ArrivalSorting,
    modifier: Modifier = Modifier,
    onSelected: (ArrivalSorting) -> Unit
) {
    // Read here during composition because composition locals cannot be read inside the
    // non-composable onClick lambdas below.
    val haptic = LocalHapticFeedback.current
    val bgColor = OkThemeAccess.colors.uiColors.controlBackground
    Box(
        modifier = modifier
            .background(
                color = bgColor,
                shape = CircleShape
            )
            .padding(3.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Slides the highlight to the left for Fuel and to the right otherwise
        val direction by animateFloatAsState(
            if (arrivalSorting == ArrivalSorting.Fuel) -1f else 1f,
            animationSpec = spring(0.75f)
        )
        // The highlight is 44x34dp, the same size as each button, so it covers exactly one option.
        // A horizontal bias of -1 puts it at the start and 1 puts it at the end, and the spring
        // passes through the values in between. A vertical bias of 0.5 puts it halfway between the
        // centre and the bottom of any extra height.
        Spacer(
            Modifier
                .align(BiasAlignment(direction, 0.5f))
                .width(44.dp)
                .height(34.dp)
                .coloredShadow(
                    alpha = 0.16f,
                    borderRadius = 49.dp,
                    shadowRadius = 20.dp
                )
                .background(
                    color = OkThemeAccess.colors.uiColors.surface,
                    shape = CircleShape
                )
                .border(
                    0.5.dp,
                    OkThemeAccess.colors.uiColors.controlBackground,
                    CircleShape
                )
        )
        // There is no width set here, so the Row wraps its two buttons. Fuel comes first so that
        // it lines up with bias -1 of the highlight.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            // Haptic feedback runs before onSelected, so the user feels the tap even if the caller
            // then ignores the selection.
            ArrivalButton(
                arrivalSorting == ArrivalSorting.Fuel,
                OkThemeAccess.brandColors.fuel,
                content = { tint ->
                    Icon(
                        imageVector = Icons.Filled.LocalGasStation,
                        contentDescription = null,
                        tint = tint
                    )
                },
                modifier = Modifier,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onSelected(ArrivalSorting.Fuel)
                }
            )
            // Any value other than Fuel moves the highlight right, but this icon takes the EV
            // color only when the value is exactly EV.
            ArrivalButton(
                arrivalSorting == ArrivalSorting.EV,
                OkThemeAccess.signalColors.ev,
                content = { tint ->
                    Icon(
                        imageVector = Icons.Filled.EvStation,
                        contentDescription = null,
                        tint = tint
                    )
                },
                modifier = Modifier,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onSelected(ArrivalSorting.EV)
                }
            )
        }
    }
}

/**
 * Tints content with color when selected, or with the theme's inactive color otherwise, and
 * animates the change. Press feedback comes from a spring on the scale.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ArrivalButton(
    selected: Boolean,
    color: Color,
    content: @Composable (Color) -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val targetColor = if (selected) color else OKTheme.colors.uiColors.contentInactive
    val animatedColor by animateColorAsState(targetColor)
    // This is the scale target: 1 at rest and 0.9 while a finger is down.
    var pressScale by remember { mutableFloatStateOf(1f) }
    // The spring uses damping 0.5 for a visible bounce, stiffness 1500 and a visibility threshold
    // of 0.001. It is wrapped in remember so the same spec instance is kept across recompositions.
    val scale by animateValueAsState(
        pressScale,
        Float.VectorConverter,
        remember { spring(0.5f, 1500f, 0.001f) },
        label = ""
    )
    // onClick is empty because the filter below returns true for every event and so consumes them
    // all. The click is raised from ACTION_UP instead.
    IconButton(
        onClick = {},
        modifier = modifier
            .width(44.dp)
            .height(34.dp)
            .scale(scale)
            // Shrinks while pressed and fires the click on release
            .pointerInteropFilter { event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> pressScale = 0.9f
                    MotionEvent.ACTION_UP -> {
                        pressScale = 1f
                        onClick()
                    }
                    // A cancelled gesture restores the scale without calling onClick.
                    MotionEvent.ACTION_CANCEL -> pressScale = 1f
                }
                // Returning true claims every MotionEvent, including moves, which the when block
                // ignores.
                true
            }
    ) {
        // Passing the animated color lets the caller's icon fade between tints instead of jumping.
        content(animatedColor)
    }
}
