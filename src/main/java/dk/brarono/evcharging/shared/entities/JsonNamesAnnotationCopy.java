/*
 * Mirrors JsonNamesAnnotation member for member: a JsonNames implementation whose identity is its
 * names array alone.
 */
package dk.brarono.evcharging.shared.entities;

import java.util.Arrays;

import kotlinx.serialization.json.JsonNames;

public final class JsonNamesAnnotationCopy implements JsonNames {
    public final String[] names;

    @Override
    public final Class annotationType() {
        return JsonNames.class;
    }

    public JsonNamesAnnotationCopy(String[] strArr) {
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
        // A null obj fails instanceof and yields false. Any JsonNames with element-wise equal
        // names, including a JsonNamesAnnotation, yields true: ["id","stationId"] matches
        // ["id","stationId"] but not ["stationId","id"].
        if (obj instanceof JsonNames) {
            return Arrays.equals(names(), ((JsonNames) obj).names());
        }
        return false;
    }
}
