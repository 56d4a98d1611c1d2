package app.dispatch8;

/** The data a {@link ChartPointerHandler} is built on; {@link #DEFAULT} when none is given. */
public final class ChartUiData {
    public static final ChartUiData DEFAULT = new ChartUiData();
}
