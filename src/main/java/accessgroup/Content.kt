/*
 * An AccessGroupState subtype carrying the access groups to display.
 */
package accessgroup

import app.bindingadapters.AccessGroupState

data class Content(
    val evAccessGroupsUI: List<EVAccessGroupUI>
) : AccessGroupState()
