package shape.dk.okbil.pages.frontpage

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * The business front page header's place, for Modifier.offset: [topOffset] (a Dp the screen reads
 * when the offset is taken) below the top, moved up by what the nested scroll has taken from the
 * header ([BusinessNestedScrollConnection.headerOffsetPx], 0 to -headerHeightPx).
 */
fun BusinessNestedScrollConnection.headerOffset(topOffset: () -> Any?, density: Density): IntOffset =
    IntOffset(0, with(density) { (topOffset() as Dp).roundToPx() } + headerOffsetPx.roundToInt())
