package shape.dk.okbil.pages.find.state_machines

/**
 * Top-level private, so this class is visible only inside this file.
 */
private sealed class InternalState {
    object notReady : InternalState()
    object ready : InternalState()
    object done : InternalState()
}
