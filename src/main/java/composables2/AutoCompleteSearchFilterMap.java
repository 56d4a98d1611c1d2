/*
 * Holds a table, filled once when the class loads, that turns an AutoCompleteSearchFilter ordinal
 * into a switch case number. PlaceName gives 1, Address gives 2, and every other constant gives 0.
 */
package composables2;

import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter;

public abstract class AutoCompleteSearchFilterMap {
    public static final int[] $SwitchMap$dk$shape$okbilistkit$components$models$places_search$AutoCompleteSearchFilter;

    // Maps each filter's ordinal to its switch case index
    static {
        int[] ordinals = new int[AutoCompleteSearchFilter.values().length];
        // Catching NoSuchFieldError leaves the slot at 0 if that constant is missing at run time,
        // so class loading does not fail.
        try {
            ordinals[AutoCompleteSearchFilter.PlaceName.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AutoCompleteSearchFilter.Address.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dk$shape$okbilistkit$components$models$places_search$AutoCompleteSearchFilter = ordinals;
    }
}
