package actions;

import java.util.HashSet;

/**
 * Holds the set of entries made when the class is initialized; flags.FlagValueProvider reads
 * {@link #entries} when it is enabled so that this initialization has run.
 */
public final class ActionsSection {
    public static final HashSet entries = new HashSet();

    private ActionsSection() {
    }
}
