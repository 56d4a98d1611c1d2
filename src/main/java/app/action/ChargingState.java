package app.action;

/**
 * Abstract base of the app-switch analytics actions (AppStoreSwitch); only subclasses can be instantiated.
 */
public abstract class ChargingState {
}
