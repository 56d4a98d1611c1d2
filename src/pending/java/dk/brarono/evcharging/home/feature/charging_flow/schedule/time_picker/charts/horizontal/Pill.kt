/*
 * Draws a draggable pill card above one grid part of a horizontal chart, showing SwitchingCompose
 * for the selected index. During a drag a float offset tracks the pill's centre, clamped between
 * the first part and the last selectable part. That offset is snapped down to a multiple of
 * stepCount and stored as indexToSelect, which alone decides where the card is drawn. onDrag fires
 * on every move and onSelected only when the index changes, and the starting state is re-seeded
 * from gridCount.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalDragOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.advancedShadow
import com.google.android.gms.internal.mlkit_vision_barcode.B
import com.google.android.gms.internal.mlkit_vision_barcode.e
import java.util.Date

@Composable
internal fun Pill(
    selectedMomentDate: Date?,
    gridCount: Int,
    perGridWidth: Dp,
    getSelectedItemData: (date: Date?) -> Unit,
    getLastSelectableIndex: () -> Int,
    stepCount: Int,
    modifier: Modifier = Modifier,
    onSelected: (value: Int) -> Unit,
    onDrag: (position: Float) -> Unit
) {
    val barPadding = HorizontalBarPadding.e()
    val pillWidth = 66.dp
    val onePartWidth = perGridWidth.e()
    // Half the pill's width counted in grid parts, subtracted later to turn the pill's centre into
    // a part index; a pill of 66 and a part of 20 give 1.65.
    val onePillPartWidth = (pillWidth.e() / onePartWidth) / 2f
    val initialPillWidth = pillWidth.e()
    // Example: gridCount 10, part 20, padding 8, pill 66 gives 10 * 20 + 8 + 33 = 241.
    val initialPillOffset = gridCount * onePartWidth + barPadding + initialPillWidth / 2f

    // Remembered without keys, so later arguments reach this state only through the effect below.
    val pillOffset = remember {
        mutableFloatStateOf(initialPillOffset)
    }
    val componentSize = remember { mutableFloatStateOf(0f) }
    val selectedTime = remember {
        mutableStateOf(selectedMomentDate?.let { B(it) })
    }

    val indexToSelect = remember {
        mutableIntStateOf(Math.max(gridCount, 0))
    }

    // Resets both the index and the offset whenever the starting offset changes, since the
    // remembered states above ignore new arguments.
    LaunchedEffect(key1 = initialPillOffset) {
        val countIndex = Math.max(gridCount, 0)
        val newOffset  = initialPillOffset
        indexToSelect.value = countIndex
        pillOffset.value = newOffset
    }

    // selectedTime follows selectedMomentDate only while the pill sits exactly at its starting
    // offset; once a drag has moved it, new dates are not applied.
    LaunchedEffect(pillOffset.value, initialPillOffset, selectedMomentDate) {
        if (selectedMomentDate != null && pillOffset.value == initialPillOffset) {
            selectedTime.value = B(selectedMomentDate)
        }
    }

    // Read once on first composition, while the drag below calls getLastSelectableIndex again for
    // its bounds.
    val getLastIndex = remember { getLastSelectableIndex() }
    val dragging = remember { mutableStateOf(false) }
    val haptic = LocalHapticFeedback.current

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged {
                componentSize.value = it.width.toFloat()
            },
        contentAlignment = Alignment.BottomStart
    ) {

        Card(
            modifier = Modifier
                // Places the pill over the selected grid part
                .offset {
                    // The centre of the selected part minus half the pill: a part of 20 dp, index
                    // 3 and a pill of 66 dp give 60 + 10 - 33 = 37 dp.
                    IntOffset(
                        x = (perGridWidth * indexToSelect.value + perGridWidth / 2 - pillWidth / 2).roundToPx(),
                        y = 0
                    )
                }
                .advancedShadow(OKTheme.shadows.level10)
                .width(pillWidth)
                .height(38.dp)
                .pointerInput(key1 = stepCount) {
                    awaitEachGesture {
                        val down = awaitFirstDown()
                        // A press while the pill is on the remembered last index ends the gesture
                        // without any drag.
                        if (indexToSelect.value == getLastIndex) {
                            return@awaitEachGesture
                        } else {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            dragging.value = true

                            var currentIndex = indexToSelect.value
                            val lastSelectableIndex = getLastSelectableIndex()
                            val minimumOffset = barPadding + initialPillWidth / 2
                            // Centre offsets at part 0 and at the last selectable part; maxOf
                            // keeps the maximum no lower than the minimum, so coerceIn always gets
                            // a valid range.
                            val maximumOffset = maxOf(minimumOffset, minimumOffset + lastSelectableIndex * onePartWidth)
                            do {
                                // Null once the pointer lifts or the drag is cancelled, which ends
                                // the loop.
                                val interaction = awaitHorizontalDragOrCancellation(down.id) ?: break
                                val firstChange = interaction.positionChange()
                                interaction.consume()

                                pillOffset.value = (pillOffset.value + firstChange.x).coerceIn(minimumOffset, maximumOffset)

                                // Grid part under the pill's centre, snapped to whole steps
                                val partIndex = ((pillOffset.value - barPadding) / onePartWidth - onePillPartWidth).toInt()
                                // A step of at least 1 keeps the division below from failing when
                                // stepCount is 0 or negative.
                                val step = maxOf(stepCount, 1)
                                // Rounds down to a step multiple, then bounds the result to
                                // 0..lastSelectableIndex; part 7 with step 3 gives 6.
                                indexToSelect.value = maxOf(0, minOf(partIndex / step * step, lastSelectableIndex))

                                // onDrag receives the pill's leading edge, which is its centre
                                // minus half its width.
                                val currentOffset = pillOffset.value - initialPillWidth / 2
                                onDrag(currentOffset)

                                // The selection haptic and onSelected fire only when the snapped
                                // index changes, not on every move.
                                if (currentIndex != indexToSelect.value) {
                                    currentIndex = indexToSelect.value
                                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                    onSelected(indexToSelect.value)
                                }

                            } while (interaction.pressed)
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            dragging.value = false
                        }
                    }
                },
            shape = ScaledPathShape,
            colors = CardDefaults.cardColors(
                containerColor = OKTheme.colors.palette.pillContainer
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            content = {
                SwitchingCompose(
                    progress = indexToSelect.value,
                    selectedTime = selectedTime.value,
                    getSelectedItemData = getSelectedItemData
                )
            }
        )
    }
}

/**
 * Pill outline: the full rectangle plus a centred triangle hanging below its bottom edge, 30
 * percent of the width wide and 0.386 of that tall.
 */
private object ScaledPathShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        val width = size.width
        val height = size.height

        val arrowWidth = width * 0.3f
        val arrowHeight = arrowWidth * 0.386f

        // The triangle's right base corner; a width of 100 gives an arrow 30 wide, corners at 65
        // and 35, and the tip at 50, about 11.6 below.
        val test = (width + arrowWidth) / 2f
        path.apply {
            moveTo(0f, 0f)
            lineTo(width, 0f)
            lineTo(width, height)
            lineTo(test, height)
            lineTo(test - arrowWidth / 2f, height + arrowHeight)
            lineTo(test - arrowWidth, height)
            lineTo(0f, height)
            close()
        }
        return Outline.Generic(path)
    }

}
