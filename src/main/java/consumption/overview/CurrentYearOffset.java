/*
 * Provides one shared instance of an Offset subclass that declares no members.
 */
package consumption.overview;

import app.bindingadapters.Offset;

public final class CurrentYearOffset extends Offset {
    public static final CurrentYearOffset INSTANCE = new CurrentYearOffset();
}
