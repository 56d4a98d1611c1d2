/*
 * Module-internal state with three data-free cases: notReady, ready and done.
 */
package shape.dk.okbil.pages.find.state_machines

internal sealed class InternalState {
    object notReady : InternalState()
    object ready : InternalState()
    object done : InternalState()
}
