/*
 * Holds a set of alternative JSON names as an object implementing the JsonNames annotation, so it
 * can stand in wherever that annotation type is expected.
 */
package dk.brarono.oknetwork.error;

import java.util.Arrays;

import kotlinx.serialization.json.JsonNames;

public final class JsonNamesImpl implements JsonNames {
    public final String[] jsonNames;

    /**
     * No copy is made: the field, names() and the caller all share one array.
     */
    public JsonNamesImpl(String[] strArr) {
        this.jsonNames = strArr;
    }

    @Override
    public final Class annotationType() {
        return JsonNames.class;
    }

    /**
     * Compares only the names arrays with Arrays.equals, so order and length must match, e.g.
     * ["a","b"] differs from ["b","a"].
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof JsonNames)) {
            return false;
        }
        JsonNames jsonNames = (JsonNames) obj;
        return Arrays.equals(names(), jsonNames.names());
    }

    @Override
    public final int hashCode() {
        // Annotation contract: (127 * "names".hashCode()) ^ hash of the member's value
        return Arrays.hashCode(this.jsonNames) ^ 0x17afccb8;
    }

    @Override
    public final String[] names() {
        return this.jsonNames;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.jsonNames) + ")";
    }
}
