package app.diagnostics2

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale

/**
 * The app's debug log: the latest log entries (DebugLogTree hands them in), kept in memory and
 * written to [logFile] in the app's files folder on [refreshLogFile]. Tapping the assistance tab
 * [tapThreshold] times mails that file to support (MainViewModel). [init] must run first
 * (CustomApplication.onCreate); entries logged before it are kept and written with the rest.
 */
class DebugLogger {

    /** The application context, set by [init]. */
    lateinit var context: Context
        private set

    /** Taps on the assistance tab that send the debug log. */
    val tapThreshold: Int = 10

    /** The file the log is written to; null until [init]. */
    var logFile: File? = null
        private set

    private val entries = ArrayDeque<String>()

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun init(context: Context) {
        this.context = context
        logFile = File(context.filesDir, LOG_FILE_NAME)
    }

    /** Adds an entry; the oldest is dropped once [MAX_ENTRIES] are held. */
    fun append(priority: Int, tag: String?, message: String) {
        val line = timeFormat.format(Date()) + " " + priorityLetter(priority) + "/" + (tag ?: "-") + ": " + message
        synchronized(entries) {
            entries.addLast(line)
            while (entries.size > MAX_ENTRIES) {
                entries.removeFirst()
            }
        }
    }

    /** Writes the held entries to [logFile], replacing what it held. Does nothing before [init]. */
    fun refreshLogFile() {
        val file = logFile ?: return
        val text = synchronized(entries) { entries.joinToString("\n") }
        file.writeText(text)
    }

    private fun priorityLetter(priority: Int): String = when (priority) {
        android.util.Log.VERBOSE -> "V"
        android.util.Log.DEBUG -> "D"
        android.util.Log.INFO -> "I"
        android.util.Log.WARN -> "W"
        android.util.Log.ERROR -> "E"
        else -> "A"
    }

    private companion object {
        const val LOG_FILE_NAME = "debug_log.txt"
        const val MAX_ENTRIES = 2000
    }
}
