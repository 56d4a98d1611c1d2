package app.dispatch8;

import pointer.PointerHandler;

/** Makes the handler for the given data and range (flags.FlagValueProvider). */
public interface ChartRangeFactory {
    PointerHandler createChartHandler(ChartUiData data, ChartRange range);
}
