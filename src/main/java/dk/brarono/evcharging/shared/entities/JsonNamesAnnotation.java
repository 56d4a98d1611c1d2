/*
 * Implements JsonNames as a plain class, so a names array can stand where that annotation is
 * expected. equals and hashCode depend only on the names, and the hash constant matches
 * JsonNamesAnnotationCopy's.
 */
package dk.brarono.evcharging.shared.entities;

import java.util.Arrays;

import kotlinx.serialization.json.JsonNames;

public final class JsonNamesAnnotation implements JsonNames {
    public final String[] names;

    @Override
    public final Class annotationType() {
        return JsonNames.class;
    }

    public JsonNamesAnnotation(String[] strArr) {
        // The array is kept as given, so later changes by the caller alter names(), equals and
        // hashCode.
        this.names = strArr;
    }

    @Override
    public final String[] names() {
        return this.names;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.names) + ")";
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.names) ^ 397397176;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof JsonNames) {
            // Matches any JsonNames by names alone, so this can equal a JsonNamesAnnotationCopy with the
            // same names.
            return Arrays.equals(names(), ((JsonNames) obj).names());
        }
        return false;
    }
}
