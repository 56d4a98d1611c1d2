package hz

/**
 * A failure handler of the app's shrunk coroutine code: [j] is handed the failure that ended the
 * work it watches.
 */
fun interface q1_2 {
    fun j(cause: Throwable)
}
