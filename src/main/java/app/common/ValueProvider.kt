package app.common

abstract class ValueProvider<out T> {
    /**
     * Returns a value only for ChargerLoaded instances. Every other subclass yields null.
     */
    @Suppress("UNCHECKED_CAST")
    open val value: T?
        get() = (this as? ChargerLoaded<T>)?.value

    /**
     * The loaded value, or null while loading or after a failure.
     */
    fun getOrNull(): T? = value
}
