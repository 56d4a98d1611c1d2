/*
 * Two app configurations, each paired with its lowercase configuration name.
 */
package dk.brarono.sharedapplication

enum class AppConfiguration(val configurationName: String) {
    consumer("consumer"),
    business("business");
}
