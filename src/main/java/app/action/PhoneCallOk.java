/*
 * Stateless PhoneAction subtype exposing one shared INSTANCE and no data.
 */
package app.action;

public final class PhoneCallOk extends PhoneAction {
    public static final PhoneCallOk INSTANCE = new PhoneCallOk();
}
