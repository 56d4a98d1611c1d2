package app.tooltip

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The tooltip whose content is being composed, so that content inside a [Tooltip] can reach the
 * state that shows it (to close it, say). Outside a tooltip there is none.
 */
val LocalTooltipHandler = staticCompositionLocalOf<TooltipState2?> { null }
