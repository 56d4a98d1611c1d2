// Stand-in for the limit type of a bundled Firestore query (com.google.firestore.bundle.BundledQuery
// .LimitType in firebase-firestore, not served here). The app names it by its binary name
// BundledQuery$LimitType, which this top-level class carries: FIRST keeps the first documents of
// the query's order, LAST the last ones; the lookup by number is what protobuf enum verifiers use.
package com.google.firestore.bundle;

public enum BundledQuery$LimitType {
    FIRST(0),
    LAST(1);

    private final int number;

    BundledQuery$LimitType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /** The limit type with this number, or null when none has it. */
    public static BundledQuery$LimitType forNumber(int value) {
        for (BundledQuery$LimitType type : values()) {
            if (type.number == value) {
                return type;
            }
        }
        return null;
    }
}
