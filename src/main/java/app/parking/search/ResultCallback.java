package app.parking.search;

import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback that passes one value taken from a ParkingSamples item to a one-argument
 * callback and returns Unit. The value passed depends on kind. When the item is not of the
 * expected subtype, the callback is skipped without any error.
 */
public final class ResultCallback implements Function0 {

    // 0 passes the item itself, 1 a history item's result, any other value a result item's title.
    public final int kind;

    public final Function1 callback;
    public final ParkingSamples item;

    /**
     * Always sets kind 0, so the item itself is passed. Note that the argument order differs from
     * the three-argument constructor.
     */
    public ResultCallback(final Function1 callback, final ParkingSamples state) {
        this.kind = 0;
        this.callback = callback;
        this.item = state;
    }

    public ResultCallback(ParkingSamples item, Function1 callback, int kind) {
        this.kind = kind;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            }
            // If the item is not a HistoryItem, the callback is never called, but Unit is still
            // returned.
            case 1: {
                ParkingSamples state = this.item;
                if (state instanceof HistoryItem) {
                    PlacesSearchResult result = ((HistoryItem) state).getResult();
                    this.callback.invoke(result);
                }
                return Unit.INSTANCE;
            }
            // Passes the autocomplete title of a ResultItem. For any other item type, nothing is
            // passed.
            default: {
                ParkingSamples state = this.item;
                if (state instanceof ResultItem) {
                    String title = ((ResultItem) state).getResult().getAutocomplete().getTitle();
                    this.callback.invoke(title);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
