/*
 * Builds a lookup table from each RennoFenScheduleDismissConfirmation ordinal to a case number:
 * dismissCreateInputCable maps to 1, dismissCreate to 2 and dismissEdit to 3. Switch statements
 * can then branch on these fixed numbers.
 */
package app.charging.schedule;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.RennoFenScheduleDismissConfirmation;

public abstract class DismissConfirmationSwitchMap {
    public static final int[] $SwitchMap$dk$shape$evcharging$home$feature$charging_flow$schedule$RennoFenScheduleDismissConfirmation;

    static {
        // Sized from the enum's own values, so every ordinal has a slot; any constant not set
        // below stays 0.
        int[] mapping = new int[RennoFenScheduleDismissConfirmation.values().length];
        // Catching NoSuchFieldError lets the table still build if a constant is absent at runtime;
        // that slot then stays 0.
        try {
            mapping[RennoFenScheduleDismissConfirmation.dismissCreateInputCable.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RennoFenScheduleDismissConfirmation.dismissCreate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RennoFenScheduleDismissConfirmation.dismissEdit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$home$feature$charging_flow$schedule$RennoFenScheduleDismissConfirmation = mapping;
    }
}
