package app.consumption3;

/**
 * Wraps one BrareRixApi, fixed at construction and never reassigned.
 */
public final class WidgetHolder {
    public final BrareRixApi state;

    public WidgetHolder(BrareRixApi state) {
        this.state = state;
    }
}
