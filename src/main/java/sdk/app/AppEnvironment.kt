package sdk.app

/** The app's registration with the Shape Plus services: its name and API key there. */
data class AppEnvironment(
    val appName: String,
    val apiKey: String,
)
