package consumption.overview;

import app.bindingadapters.Offset;

/**
 * Provides one shared instance of an Offset subclass that declares no members.
 */
public final class YearRangeOffset extends Offset {
    public static final YearRangeOffset INSTANCE = new YearRangeOffset();
}
