/*
 * Marker interface with no members; WaitForReadyStateMachine takes an instance as its EV-charging
 * delegate.
 */
package shape.dk.okbil.pages.find.state_machines

interface ReadyEVChargingInterface
