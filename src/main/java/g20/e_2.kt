package g20

import app.logging2.Logger2

/**
 * The app's log front under its shrunk name: [a] is the forest, and each entry goes on to
 * Logger2's planted trees.
 */
class e_2 private constructor() {
    companion object a {
        /** A debug entry. */
        @JvmStatic
        fun k(message: String) = Logger2.debug(message)

        /** An error entry with its cause. */
        @JvmStatic
        fun e(t: Throwable, message: String) = Logger2.error(t, message)

        /** An error entry with only its cause. */
        @JvmStatic
        fun n(t: Throwable) = Logger2.error(t)
    }
}
