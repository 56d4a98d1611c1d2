package app.assistance2

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The assistance navigation coordinator, as the assistance tab's view model sees it: the
 * navigation events it sends.
 */
interface ChartCanvasDraw {
    val eventsReadOnly: MutableSharedFlow<Any?>
}
