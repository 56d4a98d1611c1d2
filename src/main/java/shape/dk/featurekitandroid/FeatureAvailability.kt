/*
 * Four availability states a feature can be in, including unknown.
 */
package shape.dk.featurekitandroid

enum class FeatureAvailability {
    ENABLED,
    DISABLED,
    UNAVAILABLE,
    UNKNOWN;

    companion object
}
