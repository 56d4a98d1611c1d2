package app.diagnostics

/**
 * A log tag with a fixed message prefix: callers check [tag] with Log.isLoggable and log their
 * message through [prefix].
 */
class PrefixedLogger(@JvmField val tag: String, private val messagePrefix: String?) {

    /** The message with the prefix in front; without a prefix, the message as it is. */
    fun prefix(message: String): String = if (messagePrefix == null) message else messagePrefix + message
}
