/*
 * ChargingState implementation that adds no members of its own.
 */
package app.workflow;

public final class EmptyStateHandler implements ChargingState {
}
