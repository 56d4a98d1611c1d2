package accessgroup

import app.bindingadapters.AccessGroupState

/** The access-group screen's states that carry no data. */
object AccessGroupStates {
    /** The access groups are being loaded. */
    object Loading : AccessGroupState()
}
