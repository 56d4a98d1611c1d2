package app.dispatch8;

import pointer.PointerHandler;

/** A handler over the data and (possibly null) range it was made with. */
public final class ChartPointerHandler implements PointerHandler {
    public final ChartUiData data;
    public final ChartRange range;

    public ChartPointerHandler(ChartUiData data, ChartRange range) {
        this.data = data;
        this.range = range;
    }
}
