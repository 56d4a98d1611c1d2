package lambdas

/**
 * A state holder's task runner, chosen by kind. Kind 7 is the EV flow holder's: it runs the task
 * where it is handed over, so a flow set is read back at once.
 */
class IndexedLambda(private val kind: Int) : (() -> Unit) -> Any? {
    override fun invoke(task: () -> Unit): Any? = when (kind) {
        7 -> task()
        else -> throw IllegalArgumentException("no task runner of kind $kind")
    }
}
