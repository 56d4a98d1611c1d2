package valuesource

/** A source of one value, read each time [value] is asked. */
fun interface ValueSource {
    fun value(): Any?
}
