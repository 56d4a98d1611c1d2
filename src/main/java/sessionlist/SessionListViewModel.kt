package sessionlist

import app.common.LoadingState2
import app.common.ValueProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The sessions list page: [services] holds where its sessions come from, and [state] the list as
 * loaded.
 */
class SessionListViewModel(val services: Services) {
    /** The page's sources: [sessionsSource] holds the sessions repository. */
    class Services(val sessionsSource: Any?)

    val state = MutableStateFlow<ValueProvider<*>>(LoadingState2())
}
