/*
 * Renders a horizontal swipe-to-confirm control: a 60dp track holding a draggable handle, a
 * centred label and two animated overlays. SwipeConfirmButton owns the SwipeableState and starts
 * two effects. One restarts whenever the settled anchor changes, the other whenever the external
 * holder changes. It then hands the state and two derived flags to SwipeConfirmButtonWithoutState,
 * which writes a track measurement into a shared float state that sets the far swipe anchor and
 * scales the label fade.
 */
@file:JvmName("SwipeConfirmButtonKt")

package app.compose.lambdas

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.compose.ui.MultiLambda
import app.theme.ThemeLocals
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeConfirmButton(
  text: String,
  swipeConfirmButtonState: AbstractHolder,
  modifier: Modifier = Modifier,
  icon: ImageVector = Icons.Rounded.Done,
  onSwipe: () -> Unit,
) {
  // Starts at anchor 0, the resting position; anchor 1 is the swiped end declared in the swipeable
  // modifier below.
  val swipeableState =
    remember { SwipeableState(0) }

  val swipeConfirmButtonStateByState =
    swipeableState.currentValue

  // Keyed on the settled anchor, so the effect restarts each time the handle settles on 0 or 1;
  // the block is rebuilt only when onSwipe changes.
  LaunchedEffect(swipeConfirmButtonStateByState, block = remember(onSwipe) {
      SwitchingSuspendLambda(swipeableState, onSwipe, null, 0)
  })

  // Restarts whenever the holder passed in changes, giving the block both the holder and the swipe
  // state.
  LaunchedEffect(swipeConfirmButtonState, block = remember(swipeConfirmButtonState) {
      CoroutineBranch(swipeConfirmButtonState, swipeableState, 0)
  })

  // isEnabled is true for every holder except Disabled, and loading is true only for Completed.
  SwipeConfirmButtonWithoutState(
      swipeableState,
    text,
    swipeConfirmButtonState != SwipeButtonStates.Disabled,
    swipeConfirmButtonState == SwipeButtonStatesAlt.Completed,
    icon,
    modifier
  )
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeConfirmButtonWithoutState(
  swipeableState: SwipeableState<Int>,
  text: String,
  isEnabled: Boolean,
  loading: Boolean,
  icon: ImageVector,
  modifier: Modifier
) {
  val density = LocalDensity.current

  // Shared with the layout callback below; starting at 1F keeps the far anchor distinct from 0 and
  // the label divisor non-zero before the first layout pass.
  val maxHeight =
    remember { mutableFloatStateOf(1F) }

  val buttonColors = ThemeLocals.LocalThemeColors.current.ctaColors

  // The two flags are exact opposites: the prompt shows only when the button is neither enabled
  // nor loading, and the icon overlay shows otherwise.
  val iconVisible = isEnabled || loading
  val dragPromptVisible = !isEnabled && !loading

  // When enabled, the handle animates out to alpha 0 and scale 0.5; otherwise it animates to alpha
  // 1 and scale 1, over 300 ms.
  val alphaTarget = if (isEnabled) 0F else 1F
  val alpha: Float by animateFloatAsState(
      targetValue = alphaTarget,
      animationSpec = tween(
          durationMillis = 300,
          easing = FastOutSlowInEasing
      ), label = "alpha"
  )

  val swipeableSize = 46.dp

  val iconOffsetPadding = 7.dp

  val totalWidth =
    l5_2.g(
        modifier
            .height(60.dp)
            .fillMaxWidth(),
        12
    )
        .background(Color(0xFFEDEDED))
        .onGloballyPositioned(
            remember(density) {
                // Receives 62 (the 16dp inset plus the 46dp handle, as a dp value), the density
                // and the shared state, so the measured track size can be written back into
                // maxHeight.
                LayoutLambda(
                    (16.dp + swipeableSize).value,
                    0,
                    density,
                    maxHeight
                ) as (LayoutCoordinates) -> Unit
            }
        )

  val dragPromptTransitionHandler =
    fadeIn()

  val dragPromptTransitionHandler2 =
    fadeOut()

  val iconTransitionHandler: EnterTransition =
    fadeIn() + scaleIn(initialScale = 0.5F)

  val iconTransitionHandler2: ExitTransition =
    fadeOut() + scaleOut(targetScale = 0F)

  Box(
      totalWidth,
      contentAlignment = Alignment.CenterEnd
  ) {
    AnimatedVisibility(
        visible = dragPromptVisible,
        enter = dragPromptTransitionHandler,
        exit = dragPromptTransitionHandler2,
        content = {
            SwipeButtonLambda(
                swipeableState, buttonColors.Accent.value.toLong(), 0).invoke(this, currentComposer, 0)
        },

        )
    // zIndex 1 draws this overlay above the label and handle, which are declared after it.
    AnimatedVisibility(
        visible = iconVisible,
        modifier = Modifier.zIndex(1F),
        enter = iconTransitionHandler,
        exit = iconTransitionHandler2,
        content = {
            SwipeConfirmCardLambda(isEnabled, loading, this@Box, icon).invoke(this, currentComposer, 0)
        }
    )

    val centeredTextHeight =
      AppTheme.cviTypography.buttonLabel

    // The label fades three times faster than the handle travels: with a measured value of 300 px
    // and an offset of 50 px, alpha is 1 - 150/300 = 0.5, and it reaches 0 a third of the way
    // across. The 60dp horizontal padding keeps the text clear of the 7dp inset plus the 46dp
    // handle.
    val widthFraction =
      Modifier
          .fillMaxWidth()
    // The label fades out as the handle is dragged towards the end
    Text(
    text, widthFraction.alpha(1 - swipeableState.offset.value * 3 / maxHeight.floatValue.coerceAtLeast(1F)).padding(60.dp, 0.dp), AppTheme.appCviColors.White, style = centeredTextHeight, textAlign = TextAlign.Center
    )

    val topStart = Modifier.align(Alignment.CenterStart)

    // Inset on the start, top and bottom sides only, so the handle rests 7dp from the start edge
    // of the track.
    val iconOffsetPadding1 = topStart.padding(
    iconOffsetPadding,
    iconOffsetPadding,
    0.dp,
    iconOffsetPadding
)

    val offset =
      remember(swipeableState) {
          // Remembered per swipe state so the same offset lambda is reused across recompositions.
          SwipeOffsetLambda(swipeableState, 0)
      }

    val swipeableSizeIcon = iconOffsetPadding1
        .offset(offset)
        .alpha(alpha)
        .scale(scale = 0.5F + alpha * 0.5F)
    val thresholds =
      remember { { _: Int, _: Int -> MultiLambda(4)(Unit) as ThresholdConfig } }
    // The swiped anchor sits at the measured value in pixels; until the layout callback writes
    // one, it is only 1 px from rest.
    drawIconBox(
     swipeableSizeIcon.swipeable(
        swipeableState,
        // Anchors: resting at the start (0) and swiped across the measured width (1)
        mapOf(0F to 0, maxHeight.floatValue to 1),
        orientation = Orientation.Horizontal,
        thresholds = thresholds
    )
)
  }
}
