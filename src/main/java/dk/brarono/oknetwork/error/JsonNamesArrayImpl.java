/*
 * Implements the JsonNames annotation interface as a plain object holding alternative JSON names,
 * with equality, hash and text form built the way annotation instances build them.
 */
package dk.brarono.oknetwork.error;

import java.util.Arrays;

import kotlinx.serialization.json.JsonNames;

public final class JsonNamesArrayImpl implements JsonNames {
    public final String[] jsonNames;

    /**
     * The array is stored as passed in and names() returns that same array, so later changes by
     * the caller show through.
     */
    public JsonNamesArrayImpl(String[] strArr) {
        this.jsonNames = strArr;
    }

    @Override
    public final Class annotationType() {
        return JsonNames.class;
    }

    /**
     * Equal to any JsonNames, including a real annotation instance, whose names match element by
     * element.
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
