package sdk.app

/**
 * The app's registration with the Shape Plus services: its name and API key there, and the
 * environment whose hosts it talks to (`<environmentName>-killswitch.plus.brarono.dk`); the app
 * registers with the production environment.
 */
data class AppEnvironment(
    val appName: String,
    val apiKey: String,
    val environmentName: String = "prod",
)
