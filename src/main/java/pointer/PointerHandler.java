package pointer;

/** What flags.FlagValueProvider's factories make (app.dispatch8.ChartPointerHandler). */
public interface PointerHandler {
}
