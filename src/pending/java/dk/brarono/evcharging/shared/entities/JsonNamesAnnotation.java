package dk.brarono.evcharging.shared.entities;

import java.util.Arrays;

import yz.r_2;

public final class JsonNamesAnnotation implements r_2 {
    public final String[] names;

    @Override
    public final Class annotationType() {
        return r_2.class;
    }

    /**
     * The array is stored as given, not copied. names() returns that same array, so changing its
     * contents later changes equality and the hash.
     */
    public JsonNamesAnnotation(String[] strArr) {
        this.names = strArr;
    }

    @Override
    public final String[] names() {
        return this.names;
    }

    @Override
    public final String toString() {
        return unnamed.StringConcat.concat("@kotlinx.serialization.json.JsonNames(names=", Arrays.toString(this.names), ")");
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.names) ^ 397397176;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof r_2) {
            // Matches any r_2 by names alone, so this can equal a JsonNamesAnnotationCopy with the
            // same names.
            return Arrays.equals(names(), ((r_2) obj).names());
        }
        return false;
    }
}
