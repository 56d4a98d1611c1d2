package consumption.overview;

import app.bindingadapters.Offset;

/**
 * Provides one shared instance of an Offset subclass that declares no members.
 */
public final class ZeroOffset extends Offset {
    public static final ZeroOffset INSTANCE = new ZeroOffset();
}
