package coroutinescope

/**
 * The app's names for the kotlinx.coroutines scope and dispatcher types.
 */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher

/** A launched coroutine's job, as the app keeps it to cancel it later. */
typealias CoroutineJobHandle = kotlinx.coroutines.Job
