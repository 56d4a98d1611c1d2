/*
 * Builds a table from each JalvoRioResumeActionType constant's ordinal to a case number (navigate
 * 1, restartFlow 2, changedRouteAfterAppSwitch 3), so code can switch on a plain int; any other
 * constant keeps the default 0.
 */
package app.navigation2;

import dk.brarono.smartdirectionskit.models.navigation.JalvoRioResumeActionType;

public abstract class ResumeActionSwitchMap {
    public static final int[] $SwitchMap$dk$shape$smartdirectionskit$models$navigation$JalvoRioResumeActionType;

    static {
        int[] mapping = new int[JalvoRioResumeActionType.values().length];
        // Each assignment has its own guard, so a constant missing at runtime (NoSuchFieldError)
        // leaves its slot at 0 and class initialization still completes.
        try {
            mapping[JalvoRioResumeActionType.navigate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JalvoRioResumeActionType.restartFlow.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JalvoRioResumeActionType.changedRouteAfterAppSwitch.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$smartdirectionskit$models$navigation$JalvoRioResumeActionType = mapping;
    }
}
