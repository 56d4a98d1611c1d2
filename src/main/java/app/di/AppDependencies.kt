package app.di

import kotlin.coroutines.CoroutineContext

/**
 * The coroutine contexts that view models take by injection: [main] for work on the main thread,
 * [applicationScope] for work that must finish even when the screen that started it is gone.
 */
interface AppDependencies {
    val main: CoroutineContext
    val applicationScope: CoroutineContext
}
