package coroutinescope

/**
 * A promise's value callback that runs [action] once the value arrives; the value itself is not
 * read. The EV charging popover's purchase (kind 1) closes the popover this way on success.
 */
class CallbackLambda(
    private val action: () -> Unit,
    private val continuation: Any?,
    private val kind: Int
) {
    operator fun invoke(value: Any?) {
        action()
    }
}
