/*
 * Pairs two height providers that are read on demand rather than captured once.
 */
package app.compose.widgets

import androidx.compose.ui.unit.Dp

data class ContainerSize(val availableHeight: () -> Dp, val headerHeight: () -> Dp)
