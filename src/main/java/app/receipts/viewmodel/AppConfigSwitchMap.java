/*
 * Builds a lookup table once, at class load, indexed by AppConfiguration ordinal. The consumer
 * slot holds 1, the business slot holds 2, and every other slot stays 0. If a constant is missing
 * at run time, its NoSuchFieldError is caught and only that slot stays 0.
 */
package app.receipts.viewmodel;

import dk.brarono.sharedapplication.AppConfiguration;

// Switch table mapping AppConfiguration ordinals to case numbers.
public abstract class AppConfigSwitchMap {
    public static final int[] $SwitchMap$dk$shape$sharedapplication$AppConfiguration;

    static {
        int[] map = new int[AppConfiguration.values().length];
        try {
            map[AppConfiguration.consumer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AppConfiguration.business.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dk$shape$sharedapplication$AppConfiguration = map;
    }
}
