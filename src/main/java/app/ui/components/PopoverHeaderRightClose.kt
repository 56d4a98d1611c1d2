/*
 * Lays out a full-width, padded popover header column: a fixed 22dp top gap, an optional centered
 * title slot under showClose, then the caller's spacing gap. The hasTitle flag computed up front
 * drives both the title slot and the extra bottom gap.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer

/**
 * PopoverHeader
 * - 上：22dp 间距
 * - 中：showClose 时，顶部居中显示标题内容
 * - 下：spacing 间距；无标题时再留 18dp
 */
@Composable
fun PopoverHeaderRightClose(
    paddingHorizontal: Dp,
    backgroundColor: Color,
    showClose: Boolean,
    spacing: Dp,
    showTitle: Boolean,
    titleContent: @Composable (String) -> Unit
) {
    val titleText = ""
    // A title needs showTitle and text with at least one non-whitespace character.
    val hasTitle = showTitle && !titleText.isBlank()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = paddingHorizontal)
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VSpacer(22.dp)
        if (showClose) {
            // The title is centered horizontally inside this full-width Box; with no title the Box
            // is empty.
            Box(modifier = Modifier.fillMaxWidth()) {
                if (hasTitle) {
                    Column(
                        modifier = Modifier.align(Alignment.TopCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        titleContent(titleText)
                    }
                }
            }
        }
        VSpacer(spacing)
        // Keeps the header's height up when no title row was drawn, e.g. spacing 12dp gives 22 +
        // 12 + 18 = 52dp in total.
        if (!hasTitle) {
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}
