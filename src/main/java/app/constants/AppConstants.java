/*
 * Exposes ConstantsDefaults.INSTANCE as Companion, so callers can reach those defaults through the
 * interface type.
 */
package app.constants;

public interface AppConstants {

    public static final ConstantsDefaults Companion = ConstantsDefaults.INSTANCE;
}
