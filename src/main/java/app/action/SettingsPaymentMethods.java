/*
 * Stateless SettingsAction subtype offering one shared INSTANCE, no fields.
 */
package app.action;

public final class SettingsPaymentMethods extends SettingsAction {
    public static final SettingsPaymentMethods INSTANCE = new SettingsPaymentMethods();
}
