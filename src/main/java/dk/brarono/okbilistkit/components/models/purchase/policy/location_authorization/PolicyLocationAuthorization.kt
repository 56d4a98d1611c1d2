/*
 * Outcome values that both location authorization components place in their returned promises.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization

enum class PolicyLocationAuthorization {
    approved,
    denied
}
