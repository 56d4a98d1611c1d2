/*
 * Holds platform, package and version labels; the platform defaults to android.
 */
package appdata

data class AppData(
    val platform: String = "android",
    val packageName: String = "",
    val versionName: String = ""
)
