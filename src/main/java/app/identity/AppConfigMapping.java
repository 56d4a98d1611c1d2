/*
 * Builds a table indexed by AppConfiguration ordinal so a switch can branch on it: consumer reads
 * 1, business 2 and any other value 0. A missing constant is caught and leaves its slot at 0.
 */
package app.identity;

import dk.brarono.sharedapplication.AppConfiguration;

// switch table for AppConfiguration
public abstract class AppConfigMapping {
    public static final int[] $SwitchMap$dk$shape$sharedapplication$AppConfiguration;

    static {
        int[] ordinals = new int[AppConfiguration.values().length];
        try {
            ordinals[AppConfiguration.consumer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppConfiguration.business.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$sharedapplication$AppConfiguration = ordinals;
    }
}
