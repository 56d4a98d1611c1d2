/*
 * Base logger whose level methods all go through emit. emit takes and clears the thread's one-shot
 * tag, formats the message with String.format when args are given, and appends the stack trace of
 * any throwable. It then passes the result to the subclass's log. The shorthand methods only
 * delegate to the level methods, so overriding a level method also changes the shorthands that
 * call it.
 */
package app.logging2

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

abstract class LogTree {
    /**
     * Called once per emitted entry with an android.util.Log priority, the tag from popTag
     * (possibly null) and the finished message.
     */
    protected abstract fun log(priority: Int, tag: String?, message: String)

    /**
     * Per-thread, so a tag set on one thread never attaches to entries logged on another.
     */
    val tag = ThreadLocal<String>()

    /** Sets the one-shot tag of the next entry logged on this thread. */
    open fun tag(tag: String) {
        this.tag.set(tag)
    }

    open fun wtf(message: String?, vararg args: Any?) {
        emit(Log.ASSERT, null, message, *args)
    }

    open fun debug(message: String?, vararg args: Any?) {
        emit(Log.DEBUG, null, message, *args)
    }

    open fun debug(t: Throwable?) {
        emit(Log.DEBUG, t, null)
    }

    protected open fun popTag(): String? {
        // Removes the value after reading it, so the tag applies to one entry only; returns null
        // when none was set.
        var tag = this.tag.get()
        if (tag != null) {
            this.tag.remove()
        }
        return tag
    }

    open fun error(
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        emit(Log.ERROR, t, message, *args as Array<out Any>)
    }

    open fun warn(t: Exception?, message: String?, vararg args: Any?) {
        emit(Log.WARN, t, message, *args as Array<out Any>)
    }

    open fun info(message: String?, vararg args: Any?) {
        emit(Log.INFO, null, message, *args as Array<out Any>)
    }

    open fun warn(message: String?, vararg args: Any?) {
        emit(Log.WARN, null, message, *args as Array<out Any>)
    }

    open fun error(t: Throwable?) {
        emit(Log.ERROR, t, null)
    }

    open fun error(message: String?, vararg args: Any?) {
        emit(Log.ERROR, null, message, *args as Array<out Any>)
    }

    open fun verbose(t: Throwable?, vararg args: Any?) {
        // The message text is fixed and has no format specifiers, so String.format ignores the
        // passed args.
        emit(Log.VERBOSE, t, "[RetroPromise] error body", *args as Array<out Any>)
    }

    open fun verbose(message: String?, vararg args: Any?) {
        emit(Log.VERBOSE, null, message, *args as Array<out Any>)
    }

    open fun info(t: Throwable?) {
        emit(Log.INFO, t, null)
    }

    open fun warn(t: NullPointerException?) {
        emit(Log.WARN, t, null)
    }

    // Short forms of the methods above, as callers write them.
    fun log(message: String?, vararg args: Any?) = debug(message, *args)

    fun default(message: String?, vararg args: Any?) = debug(message, *args)

    fun debugEvent(message: String?, vararg args: Any?) = debug(message, *args)

    fun logKt(message: String?, vararg args: Any?) = debug(message, *args)

    /** Logs that a state machine entered [state] (its state function's name). */
    fun logState(state: String) = debug("State: %s", state)

    /** Logs that a state machine handles [event] (its event function's name). */
    fun logEvent(event: String) = debug("Event: %s", event)

    fun logFormat(message: String?, vararg args: Any?) = debug(message, *args)

    fun autoStartlog(message: String?, vararg args: Any?) = debug(message, *args)

    fun trackDebug(message: String?, vararg args: Any?) = debug(message, *args)

    fun trackVerbose(message: String?, vararg args: Any?) = verbose(message, *args)

    fun v(message: String?, vararg args: Any?) = verbose(message, *args)

    fun d(message: String?, vararg args: Any?) = debug(message, *args)

    fun d(t: Throwable?) = debug(t)

    fun i(message: String?, vararg args: Any?) = info(message, *args)

    fun e(message: String?, vararg args: Any?) = error(message, *args)

    fun e(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

    fun logError(message: String?, vararg args: Any?) = error(message, *args)

    fun logError(t: Throwable?) = error(t)

    fun warning(message: String?, vararg args: Any?) = warn(message, *args)

    @Suppress("LocalVariableName")
    private fun emit(
        priority: Int,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        // Popped before the empty-message check, so even a swallowed entry uses up the one-shot
        // tag.
        val tag = popTag()
        var message = message
        // A null or empty message with a throwable logs only the stack trace; for example,
        // error(t) produces the trace alone.
        if (message.isNullOrEmpty()) {
            if (t == null) {
                return  // Swallow message if it's null and there's no throwable.
            }
            message = prepareLog(t)
        } else {
            // Formats only when args exist, so a message with a literal % and no args is logged as
            // is instead of being parsed.
            if (args.isNotEmpty()) {
                message = java.lang.String.format(message, *args)
            }
            if (t != null) {
                // When both are given, the trace goes after the formatted text, on a new line.
                message += "\n" + prepareLog(t)
            }
        }
        log(priority, tag, message)
    }

    private fun prepareLog(t: Throwable): String {
        // 256 is only the starting capacity; the buffer grows to fit the whole trace.
        val writer = StringWriter(256)
        val printFx = PrintWriter(writer, false)
        t.printStackTrace(printFx)
        printFx.flush()
        return writer.toString()
    }
}
