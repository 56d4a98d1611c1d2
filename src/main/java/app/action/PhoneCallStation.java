/*
 * Stateless PhoneAction subtype offering one shared INSTANCE for reuse.
 */
package app.action;

public final class PhoneCallStation extends PhoneAction {
    public static final PhoneCallStation INSTANCE = new PhoneCallStation();
}
