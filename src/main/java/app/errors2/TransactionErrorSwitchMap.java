/*
 * Maps each TransactionError300MapperType ordinal to a switch case number: generic gives 1, wash
 * gives 2, and others give 0. A constant missing at runtime raises NoSuchFieldError, which is
 * caught, leaving its slot at 0.
 */
package app.errors2;

import definitions.TransactionError300MapperType;

public abstract class TransactionErrorSwitchMap {
    public static final int[] $SwitchMap$definitions$TransactionError300MapperType;

    static {
        int[] values = new int[TransactionError300MapperType.values().length];
        try {
            values[TransactionError300MapperType.generic.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[TransactionError300MapperType.wash.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$definitions$TransactionError300MapperType = values;
    }
}
