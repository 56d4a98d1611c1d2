/*
 * Composable content whose branch is picked by kind. Kind 0 calls the payload composable once for
 * each day item, with that item's value. Any other kind counts placeholder slots, derives extra
 * bar padding and a 14 sp text style, and passes them with the label to ChartDetailContent inside
 * a full-size BoxWithConstraints. items and payload must hold the types that kind implies, or the
 * casts fail.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.collections.immutable.ImmutableList as ChartItemList
import dk.brarono.common.designsystem.theme.AppTheme
import app.logging2.Logger2 as Logger

/**
 * Composable content: kind 0 emits the day info items, other kinds the price chart label area.
 */
class ChartContentLambda3(
    private val items: List<*>,
    private val kind: Int,
    private val payload: Any?,
) {
    @Composable
    operator fun invoke() {
        if (this.kind == 0) {
            //noinspection unchecked
            val items = this.items as ArrayList<DayInfoData>
            //noinspection unchecked
            val content = this.payload as @Composable (Any?) -> Unit
            items.forEach {
                content(it.value)
            }
        } else {
            //noinspection unchecked
            val items = this.items as ChartItemList
            val label = this.payload as String

            // Keyed on items, so the count is recomputed only when the list changes, not on every
            // recomposition.
            val emptySlotItemsCount = remember(items) {
                items.count { it.isPlaceholder }
            }
            // This logs on every recomposition of this branch.
            Logger.log("emptySlotItemsCount: $emptySlotItemsCount")

            // Compute measurements and pixel values at composition level
            val textMeasurer = rememberTextMeasurer()
            // This style is rebuilt on each composition from the theme's body style with the
            // color, size, weight and line height overridden.
            val textStyle = AppTheme.cviTypography.body.copy(
                color = AppTheme.appCviColors.Navy100,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp
            )
            // Fewer empty slots give less extra padding
            val barExtraPaddingDp = when {
                // For example, 0 or 1 empty slots give 1 dp, 2 to 4 give 3 dp, and 5 or more give
                // 8 dp.
                emptySlotItemsCount < 2 -> 1.dp
                emptySlotItemsCount in 2..4 -> 3.dp
                else -> 8.dp
            }

            BoxWithConstraints(
                modifier = Modifier.fillMaxSize()
            ) {
                ChartDetailContent(
                    barExtraPaddingDp,
                    textMeasurer,
                    label,
                    textStyle
                )
            }
        }
    }
}
