package app.di2;

/**
 * Keeps one AppComponent reference, set once at construction.
 */
public final class ComponentHolder {

    public final AppComponent component;

    public ComponentHolder(AppComponent chartRange) {
        component = chartRange;
    }
}
