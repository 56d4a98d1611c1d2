package dk.brarono.okdevicekit.entities

/**
 * Sealed, so a when over these three cases needs no else branch.
 */
sealed class AppDeprecation {
    object newAppIdBlock : AppDeprecation()

    /**
     * This app is deprecated.
     *
     * @property [customUrl] Optional custom URL, null if none was given.
     */
    class deprecated(
        val customUrl: String? = null
    ) : AppDeprecation()

    /**
     * This app is blocked.
     *
     * @property message The block message.
     */
    class blocked(
        val message: String?
    ) : AppDeprecation()
}
