package providers

import android.content.Context

/**
 * The context that code without a Compose or Android context of its own reads; the station
 * popover's previews set it to the preview's context before building their cells.
 */
object ContextProvider {
    lateinit var context: Context
}
