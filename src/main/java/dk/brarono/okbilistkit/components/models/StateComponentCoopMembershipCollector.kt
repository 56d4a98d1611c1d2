/*
 * Any non-null membership value, even 0, counts as membership; null clears it before the state is
 * saved.
 */
package dk.brarono.okbilistkit.components.models

internal class StateComponentCoopMembershipCollector(
    private val component: StateComponent
) {
    suspend operator fun invoke(coopMembership: Int?) {
        component.state?.hasCoopMembership = coopMembership != null
        component.handleUpdatedState()
    }
}
