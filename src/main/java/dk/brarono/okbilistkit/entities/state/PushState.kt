/*
 * Defines the push permission states as serializable singletons, whose distinct rawValue integers
 * 1 to 3 StateMigration stores as a plain Int.
 */
package dk.brarono.okbilistkit.entities.state

import kotlinx.serialization.Serializable

@Serializable
sealed class PushState(val rawValue: Int) {
    @Serializable
    object allowed : PushState(1)

    @Serializable
    object disallowed : PushState(2)

    @Serializable
    object unknown : PushState(3)
}
