package app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A vertical gap of [height] (Kotlin form of VSpacerKt.VSpacer; a null modifier means none). */
@Composable
fun VSpacer(height: Dp, modifier: Modifier? = Modifier) {
    Spacer(Modifier.height(height).then(modifier ?: Modifier))
}

/** A horizontal gap of [width] (Kotlin form of HSpacerKt.HSpacer; a null modifier means none). */
@Composable
fun HSpacer(width: Dp, modifier: Modifier? = Modifier) {
    Spacer(Modifier.width(width).then(modifier ?: Modifier))
}

/** A vertical gap of this height. */
@Composable
fun Dp.VSpacer() = VSpacer(height = this)

/** A horizontal gap of this width. */
@Composable
fun Dp.HSpacer() = HSpacer(width = this)

/** A vertical gap of this many dp. */
@Composable
fun Int.VSpacer() = VSpacer(height = dp)

/** A horizontal gap of this many dp. */
@Composable
fun Int.HSpacer() = HSpacer(width = dp)
