/*
 * Runs a WidgetCountRefreshJob with argument 0 and the activity context on the IO dispatcher,
 * suspending the caller until run returns.
 */
package shape.dk.okbil.pages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.widget.refresh2.WidgetCountRefreshJob

internal suspend fun MainActivity.refreshWidgetCounts() {
    withContext(Dispatchers.IO) {
        WidgetCountRefreshJob(0, context).run()
    }
}
