/*
 * Stateless PhoneAction subtype exposing one shared INSTANCE and no data.
 */
package app.action;

public final class CallElement extends PhoneAction {
    public static final CallElement INSTANCE = new CallElement();
}
