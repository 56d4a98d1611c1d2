package completion

/**
 * Told when one awaited piece of work has finished (an animation that has ended, …), so the
 * holder can count it or go on with what waited on it.
 */
fun interface CompletionCallback {
    fun onComplete()
}
