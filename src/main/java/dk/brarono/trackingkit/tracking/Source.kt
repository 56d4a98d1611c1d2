/*
 * Tracking sources; only androidAuto has a name suffix, and appFlow's is null.
 */
package dk.brarono.trackingkit.tracking

enum class Source(val namePostFix: String? = null) {
    appFlow(),
    androidAuto("AndroidAuto"),
}
