/*
 * Shared static HashMap, created empty with an initial capacity of zero.
 */
package app.bindings;

import java.util.HashMap;

public abstract class DataBindingMap {
    public static final HashMap bindingMap = new HashMap(0);
}
