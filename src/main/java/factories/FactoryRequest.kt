package factories

/**
 * A creation put off until it is asked for: the factory and the argument it is to be called with.
 */
class FactoryRequest(val factory: Factory, val argument: Any?) {

    /** Makes an instance from one argument. */
    fun interface Factory {
        fun create(argument: Any?): Any?
    }
}
