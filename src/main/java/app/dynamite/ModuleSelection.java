package app.dynamite;

/**
 * Which version of a module a {@link ModuleVersionPolicy} chose: selection 1 picks the preferred
 * version, -1 the fallback, and 0 (the default) neither. The versions looked at are kept beside it.
 */
public class ModuleSelection {
    public int preferredVersion = 0;
    public int fallbackVersion = 0;
    public int selection = 0;
}
