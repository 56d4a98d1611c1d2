package valuesource

/** Reads the current value of [source]; built lazily over it. */
class ValueSourceAccessor(val source: ValueSource) {
    val value: Any? get() = source.value()
}
