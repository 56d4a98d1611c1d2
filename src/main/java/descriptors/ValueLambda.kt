package descriptors

/**
 * A lambda that hands back the [value] it was made with, whatever it is called with (a Lottie
 * dynamic property's callback gets the frame info and answers the fixed value, such as a colour
 * filter). [kind] names the call site it was made for (5: a colour filter property).
 */
class ValueLambda(private val value: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(frameInfo: Any?): Any? = value
}
