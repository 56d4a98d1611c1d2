package app.workflow;

/**
 * A workflow state; its implementations (EmptyStateHandler) carry their own members.
 */
public interface ChargingState {
}
