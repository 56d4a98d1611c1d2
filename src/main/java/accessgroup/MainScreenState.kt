/*
 * Wraps the current AccessGroupState, such as Content, for the main screen.
 */
package accessgroup

import app.bindingadapters.AccessGroupState

data class MainScreenState(
    val state: AccessGroupState
)
