/*
 * Callback the coordinator invokes once a user flow path ends.
 */
package dk.brarono.okbilistkit.components.models.user.flow

public interface UserCoordinatorStatusComponentInterface {
    public fun userCoordinatorStatusComplete()
}
