/*
 * Implements the kotlinx.serialization JsonNames annotation as a plain object that holds a names
 * array, with its equality, hash and text all built from that array's contents.
 */
package dk.brarono.evcharging.remote.entities;

import java.util.Arrays;

import kotlinx.serialization.json.JsonNames;

/**
 * Runtime instance of the {@code JsonNames} annotation.
 */
public final class JsonNamesAnnotation implements JsonNames {
    public final String[] names;

    public JsonNamesAnnotation(String[] strArr) {
        // The array is kept as given and not copied, so later changes to it change equality and
        // the hash.
        this.names = strArr;
    }

    @Override
    public final boolean equals(Object other) {
        // Any JsonNames, not only this class, counts as equal when its names match element by
        // element.
        if (!(other instanceof JsonNames)) {
            return false;
        }
        JsonNames jsonNames = (JsonNames) other;
        return Arrays.equals(names(), jsonNames.names());
    }

    public final int hashCode() {
        return Arrays.hashCode(this.names) ^ 397397176;
    }

    public final String[] names() {
        return this.names;
    }

    public final String toString() {
        return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.names) + ")";
    }

    public final Class annotationType() {
        return JsonNames.class;
    }
}
