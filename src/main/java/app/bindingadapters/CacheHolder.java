/*
 * Holds a zero int constant, and initializing the class builds one HashMap.
 */
package app.bindingadapters;

import java.util.HashMap;

public abstract class CacheHolder {

    public static final int code = 0;

    static {
        new HashMap<>();
    }
}
