package app.coroutines

/** What the recommended-payment popover shows: the spinner while loading, then the method list. */
enum class State {
    LOADING,
    CONTENT,
}
