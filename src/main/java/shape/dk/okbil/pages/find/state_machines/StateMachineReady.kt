/*
 * Two-value flag WaitForReadyStateMachine uses to record its external stateMachineReady event.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class StateMachineReady {
    object ready : StateMachineReady()
    object notReady : StateMachineReady()
}
