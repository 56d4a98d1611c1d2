/*
 * An uncaught-exception handler that walks the throwable and its causes; if any stack frame in
 * that chain belongs to a com.facebook class, it analyzes the original exception and saves one
 * crash report. The wrapped default handler, when present, is called afterwards in every case.
 */
package app.reporting

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

class FacebookCrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?):
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        var current: Throwable? = e
        var previous: Throwable? = null
        // The identity check ends the walk when a throwable is its own cause.
        outer@ while (current != null && current !== previous) {
            val trace = current.stackTrace
            for (element in trace) {
                if (element.className.startsWith("com.facebook")) {
                    ExceptionAnalyzer.execute(e)
                    InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
                    break@outer
                }
            }
            previous = current
            current = current.cause
        }
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        var installed: FacebookCrashHandler? = null
    }
}
