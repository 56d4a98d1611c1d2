package q7

/** The app's argument checks, under their shrunk names. */
object d0 {

    /** Returns [reference], or throws NullPointerException when it is null. */
    @JvmStatic
    fun <T> i(reference: T?): T {
        if (reference == null) {
            throw NullPointerException("null reference")
        }
        return reference
    }
}
