package eu.quamera.pia

/**
 * Checks [condition] where assertions are enabled (debug and test runs); release runs skip it.
 */
fun assertDebug(condition: Boolean, message: String) {
    assert(condition) { message }
}

/**
 * As [assertDebug], with the class of [source] named in the message.
 */
fun assertDebug(source: Any, condition: Boolean, message: String) {
    assert(condition) { "${source.javaClass.name}: $message" }
}
