package app.logging

/**
 * The crash reporter's log, as its callers name it (their firebaseCrashlyticsLogger): each line
 * goes into the report of the next crash.
 */
interface AuthInterceptorProvider {
    fun log(message: String)
}
