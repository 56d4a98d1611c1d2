package app.dispatch8;

/** The range a {@link ChartPointerHandler} is limited to; a handler without one has none (null). */
public interface ChartRange {
}
