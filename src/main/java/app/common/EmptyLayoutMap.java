/*
 * Static HashMap created with zero initial capacity; no entries are put into it here.
 */
package app.common;

import java.util.HashMap;

public abstract class EmptyLayoutMap {
    public static final HashMap layoutIds = new HashMap(0);
}
