package sdk.app

import shape.dk.okbil.CustomApplication

/**
 * Returns the application's package name for [Kind.APP_NAME], otherwise its version name.
 */
class AppInfoSupplier(
    private val application: CustomApplication,
    private val kind: Int
) : () -> String {

    override fun invoke(): String {
        // Every kind except APP_NAME falls through to the version name, queried with no extra
        // flags.
        return when (kind) {
            Kind.APP_NAME -> application.packageName
            else -> application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
        }
    }

    object Kind {
        const val APP_NAME = 0
    }
}
