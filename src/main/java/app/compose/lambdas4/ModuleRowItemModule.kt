package app.compose.lambdas4

import androidx.compose.runtime.Composable

/**
 * One item of a module row: the composable that draws it. ModularRow lays a list of them out side
 * by side after its leading item content.
 */
typealias ModuleRowItemModule = @Composable () -> Unit
