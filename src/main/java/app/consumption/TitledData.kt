package app.consumption

/**
 * data is typed Any?, so callers must cast it to the type they expect.
 */
interface TitledData {
    val data: Any?

    val title: String

    fun isEnabled(): Boolean
}
