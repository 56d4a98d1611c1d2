package app.di2;

/**
 * Keeps one ChartRange reference, set once at construction.
 */
public final class ComponentHolder {

    public final ChartRange component;

    public ComponentHolder(ChartRange chartRange) {
        component = chartRange;
    }
}
