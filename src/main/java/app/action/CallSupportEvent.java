/*
 * Stateless SelectionOption subtype offering one shared INSTANCE for reuse.
 */
package app.action;

public final class CallSupportEvent extends SelectionOption {
    public static final CallSupportEvent INSTANCE = new CallSupportEvent();
}
