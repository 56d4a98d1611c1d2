package app.diagnostics2

/** The process-wide diagnostics handles. */
object AppContextHolder {

    /** The debug log; CustomApplication.onCreate initialises it and plants its Timber tree. */
    @JvmStatic
    val diagnosticsHolder: DebugLogger = DebugLogger()

    /** The same debug log, under the name the assistance tab's report reads. */
    @JvmStatic
    val debugLogger: DebugLogger
        get() = diagnosticsHolder
}
