package diagnostics

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formats of the diagnostics reports.
 */
object ReportDateFormats {
    /** The date in a report's file name, e.g. 2024-05-31; reports of the same day share a name. */
    val fileDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
