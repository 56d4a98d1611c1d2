package transform

/**
 * The value transform FlowMapper kind 19 hands to ld_2.b with a load state: the loaded value is
 * carried over as it is, so only the state's wrapper is rebuilt (no caller constructs kind 19).
 */
object LoadStateTransform : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
