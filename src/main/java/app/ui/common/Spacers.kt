package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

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
