/*
 * Lists the three screen states of the messages list, each naming the view ids that belong to it
 * through ViewIdsProvider.
 */
package shape.dk.okbil.pages.messages

import animation.ViewIdsProvider
import dk.ok.android.obrono.R

sealed class State(override val viewIds: IntArray) : ViewIdsProvider {
    object CONTENT : State(intArrayOf(
        R.id.list_messages
    ))

    object EMPTY : State(intArrayOf(
        R.id.list_messages_empty_state
    ))

    object ERROR : State(intArrayOf(
        R.id.list_messages_error
    ))
}
