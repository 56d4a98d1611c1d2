/*
 * Abstract provider whose single method returns a PaymentMethod2 destination.
 */
package app.action;

public abstract class NavProvider {
    public abstract PaymentMethod2 getDestination();
}
