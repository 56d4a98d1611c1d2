package tasks

/** Work that finishes with a result; o kind 13 completes it without one (null). */
interface CompletionTask {
    fun complete(result: Any?)
}
