package app.logging2

/**
 * [Logger2] under its shrunk name: [a] is the forest of planted trees, with the calls that callers
 * make on it under their short names.
 */
class e_2 private constructor() {

    class Forest internal constructor() {
        /** Logs a formatted message. */
        fun a(message: String?, vararg args: Any?) = Logger2.AutoStartLogger.debug(message, *args)

        /** Logs a throwable's stack trace. */
        fun d(t: Throwable?) = Logger2.AutoStartLogger.debug(t)

        /** Logs a message. */
        fun k(message: String?, vararg args: Any?) = Logger2.AutoStartLogger.debug(message, *args)
    }

    companion object {
        @JvmField
        val a = Forest()
    }
}
