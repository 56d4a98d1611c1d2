package app.tasks

/** Work handed to a runnable to be done later, on the thread that runs it. */
fun interface DeferredTask {
    fun execute()
}
