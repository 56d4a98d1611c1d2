/*
 * Provides one shared instance of an Offset subclass that declares no members.
 */
package consumption.overview;

import app.bindingadapters.Offset;

public final class EmptyYearOffset extends Offset {
    public static final EmptyYearOffset INSTANCE = new EmptyYearOffset();
}
