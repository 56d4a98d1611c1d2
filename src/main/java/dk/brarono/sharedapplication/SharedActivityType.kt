/*
 * Three activity kinds: brandedLaunchActivity, otherActivity and unknown.
 */
package dk.brarono.sharedapplication

enum class SharedActivityType {
    brandedLaunchActivity,
    otherActivity,
    unknown
}
