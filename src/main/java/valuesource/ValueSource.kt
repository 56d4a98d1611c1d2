package valuesource

/** A source of one value, read each time [value] is asked. */
fun interface ValueSource<T> {
    fun value(): T
}
