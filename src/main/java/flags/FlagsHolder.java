/*
 * Holds two shared defaults: an HttpStackHelper built with 23, and a FlagValueProvider with 0,
 * whose zza takes the default branch.
 */
package flags;

import app.net.HttpStackHelper;

public final class FlagsHolder {
    public static final HttpStackHelper defaultFlagSet = new HttpStackHelper(23);
    public static final FlagValueProvider defaultFlags = new FlagValueProvider(0);
}
