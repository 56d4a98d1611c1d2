package composables;

/** Told when the enabled state changes (flags.FlagValueProvider). */
public interface ComposableSingletons {
    void onEnabledChanged(boolean enabled);
}
