/*
 * Gives each SnackbarDuration constant a stable case number (Indefinite 1, Long 2, Short 3),
 * indexed by ordinal, so a switch can branch on them.
 */
package app.compose5;

import androidx.compose.material3.SnackbarDuration;

public abstract class SnackbarDurationMapping {

    public static final int[] $SwitchMap$androidx$compose$material3$SnackbarDuration;

    static {
        // Sized by values() so every ordinal is a valid index; a slot whose assignment throws
        // NoSuchFieldError keeps 0 instead of failing class init.
        int[] mapping = new int[SnackbarDuration.values().length];
        try {
            mapping[SnackbarDuration.Indefinite.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SnackbarDuration.Long.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SnackbarDuration.Short.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$androidx$compose$material3$SnackbarDuration = mapping;
    }
}
