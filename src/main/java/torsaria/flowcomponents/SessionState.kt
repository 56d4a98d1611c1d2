/*
 * Closed set of singleton session states, covering in progress, expiry, stopping, termination and
 * extension, so a when over them can be exhaustive.
 */
package torsaria.flowcomponents

sealed class SessionState {
    object inProgress: SessionState()
    object expired: SessionState()
    object terminated: SessionState()
    object expiredWhileAwaitingCallback: SessionState()
    object stopping: SessionState()
    object stopped: SessionState()
    object extending: SessionState()
    object extended: SessionState()
}
