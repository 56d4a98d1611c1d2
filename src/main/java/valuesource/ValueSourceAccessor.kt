package valuesource

/** Reads the current value of [source]; built lazily over it. */
class ValueSourceAccessor<T>(val source: ValueSource<T>) {
    val value: T get() = source.value()
}
