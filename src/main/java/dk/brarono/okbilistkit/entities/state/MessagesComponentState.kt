/*
 * A serializable holder for message ids, whose list defaults to empty and is never null.
 */
package dk.brarono.okbilistkit.entities.state

import kotlinx.serialization.Serializable

@Serializable
data class MessagesComponentState(var newMessageIds: List<String> = arrayListOf())
