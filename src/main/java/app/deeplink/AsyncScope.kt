package app.deeplink

/**
 * Where a deep-link lookup runs: [async] starts [block] off the caller's path, and [branchKey] is
 * the app's key for the Branch link API.
 */
interface AsyncScope {
    val branchKey: String

    fun async(block: () -> Unit)
}
